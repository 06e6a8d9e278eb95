/*
 * Purchase screen for the expert service with an amount field. A click on confirm_btn opens
 * PayWayActivity.
 */
package com.brinevik.xyb.ui.svip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;

/*
 *
 * 购买专家式服务
 * */
public class PayActivity extends BaseActivity {
    private EditText ed_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);

        // Looked up directly in onCreate, right after the layout is set, rather than in initView.
        ed_money = (EditText)findViewById(R.id.ed_money_view);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        // Only confirm_btn is handled here; any other view is ignored.
        if(v.getId()==R.id.confirm_btn){
            startActivity(new Intent(PayActivity.this,PayWayActivity.class));
        }
    }
}
