/*
 * Shows the goods of one order, grouped by brand, and sends a refund request with a reason picked
 * from a fixed list. onCreate reads the order id and the serialized brand list from the intent. It
 * then builds nested adapters: each brand row holds a second list with that brand's goods. Tapping
 * re_cancel fills txt_content through a picker, and txt_sure hands the order id, reason and button
 * to the presenter. A nonzero result opens a notice dialog whose confirm closes the screen, and
 * the result is posted on EventBus as an order list refresh for tab 0.
 */
package com.brinevik.xyb.ui.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.shopping.bean.OrderBrandList;
import com.brinevik.xyb.ui.shopping.bean.OrderGoodsList;
import com.brinevik.xyb.ui.shopping.contract.ApplyRefundContract;
import com.brinevik.xyb.ui.shopping.presenter.ApplyRefunfPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyRefundActivity extends BaseActivity<ApplyRefunfPresenter> implements ApplyRefundContract.View{

    private TextView txt_content;
    private CustomerListView listView;
    private TextView mSure;
    private RelativeLayout re_cancel;
   /**
    * Refund reasons shown in the picker; the list is rebuilt on every tap of re_cancel, so it
    * holds exactly seven entries each time.
    */
   private List<String> list1;
    /**
     * Order id from the "order_id" extra; getStringExtra replaces the empty default with null when
     * the extra is absent.
     */
    private String OrderId="";
    private ArrayList<OrderBrandList> orderBrandList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_refund_layout);
        createPresenter(new ApplyRefunfPresenter(this));
        OrderId=getIntent().getStringExtra("order_id");
        // The "data" extra must be an ArrayList of OrderBrandList; any other serialized type makes
        // this cast throw ClassCastException.
        orderBrandList = (ArrayList<OrderBrandList>) getIntent().getSerializableExtra("data");
        // Outer adapter with one row per brand; its convert reads the brand from orderBrandList by
        // position rather than from item.
        MyBaseAdapter goodsAdapter  = new MyBaseAdapter(this, orderBrandList, R.layout.item_supplier_goods_layout) {
            @Override
            public void convert(ViewHolder holder, Object item, int position, int index) {
                RelativeLayout re_supplier= (RelativeLayout) holder.findViewById(R.id.re_supplier);
                TextView txt_supplierNum= (TextView) holder.findViewById(R.id.txt_supplierNum);
                CustomerListView list_goods= (CustomerListView) holder.findViewById(R.id.list_goods);
                txt_supplierNum.setText(orderBrandList.get(position).getBrandName());
                // re_supplier is hidden in every brand row.
                re_supplier.setVisibility(View.GONE);

                ArrayList<OrderGoodsList> orderGoodsList=orderBrandList.get(position).getOrderGoodsList();
                // Inner adapter for the goods of brand number position; in its convert, index
                // selects the goods row, while position is still the captured outer brand index.
                list_goods.setAdapter(new MyBaseAdapter(ApplyRefundActivity.this, orderGoodsList, R.layout.item_shopping_order_center_layout) {
                    @Override
                    public void convert(ViewHolder holder, Object item, int index, int position1) {
                        ImageView img_goods = (ImageView) holder.findViewById(R.id.img_goods);
                        TextView txt_goodsName = (TextView) holder.findViewById(R.id.txt_goodsName);
                        TextView txt_standards = (TextView) holder.findViewById(R.id.txt_standards);
                        TextView txt_totalPrice = (TextView)holder. findViewById(R.id.txt_totalPrice);
                        // The image is loaded only when a thumbnail URL exists, at 65 dp square
                        // converted to pixels; otherwise img_goods is left as it was.
                        if (!TextUtils.isEmpty(orderBrandList.get(position).getOrderGoodsList().get(index).getThumbUrl())){
                            ImageUtil.loadImage(ApplyRefundActivity.this, orderBrandList.get(position).getOrderGoodsList().get(index).getThumbUrl(), AppUtils.dip2px(ApplyRefundActivity.this,65), AppUtils.dip2px(ApplyRefundActivity.this,65), img_goods);
                        }
                        txt_goodsName.setText(orderBrandList.get(position).getOrderGoodsList().get(index).getGoodsName());
                        // Joins unit and quantity with "*", e.g. unit "box" and num 3 show as
                        // "box*3".
                        txt_standards.setText(orderBrandList.get(position).getOrderGoodsList().get(index).getUnit()+"*"+orderBrandList.get(position).getOrderGoodsList().get(index).getNum());
                        txt_totalPrice.setText("￥"+orderBrandList.get(position).getOrderGoodsList().get(index).getSellPrice());

                    }
                });
            }
        };
        // listView is assigned only in initView, so that method must have run before this line or
        // setAdapter is called on null.
        listView.setAdapter(goodsAdapter);
    }


    @Override
    public void initView() {
        re_cancel=(RelativeLayout)findViewById(R.id.re_cancel);
        txt_content=findViewById(R.id.txt_content);
        listView=(CustomerListView) findViewById(R.id.list_goods);
        mSure=findViewById(R.id.txt_sure);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.re_cancel:
                list1 = new ArrayList<>();
                list1.add("不想买了");
                list1.add("商品没错（颜色。尺寸错误）");
                list1.add("地址写错");
                list1.add("忘记使用优惠券/礼品卡");
                list1.add("预售商品发货时间太长");
                list1.add("重复下单/误下单");
                list1.add("其他原因");
                mDialog.ShowPickerView(this,txt_content,list1,null);
                break;
            case  R.id.txt_sure:
                // The reason is trimmed, so blank or whitespace-only text counts as no reason and
                // only a toast is shown.
                if (!TextUtils.isEmpty(txt_content.getText().toString().trim())){
                    // The button is disabled before the request to block repeat submits, and the
                    // same view goes to the presenter with the id and reason.
                    mSure.setEnabled(false);
                    presenter.postData(OrderId,txt_content.getText().toString().trim(),mSure);
                }else {
                    showToast("请选择退款的原因");
                }
                break;
        }
    }

    @Override
    public void onSuccess(ResultEntity data) {
        // Any nonzero result counts as success; a zero result leaves the screen unchanged with no
        // message.
        if (data.getResult() != 0){
            mDialog.showPromptDialog_white("退款已申请成功", "您的退款申请已受理，我们将在24小时内将款项原路返回，请您耐心等待！", "我知道了", false, dialogvalue);
            // The response entity itself becomes the EventBus event, tagged as an order list
            // refresh for tab 0.
            data.setRefrsh("刷新订单列表");
            data.setTabNum(0);
            EventBus.getDefault().post(data);
        }
    }
    /**
     * Dialog callback: confirm closes the activity, cancel does nothing and the screen stays open.
     */
    private MyDialog.Dialogvalue dialogvalue = new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object o) {
            finish();
        }

        @Override
        public void cancel() {

        }
    };
    @Override
    public void onFailure(String message) {
        showToast(message);
    }
}
