// Stand-in for the Sobot customer-service chat screen (the Sobot SDK and its chat server can't be
// had here): it shows that the chat is unavailable.
package com.brinevik.xyb.ui.kefu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class SobotChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("客服会话暂不可用");
        setContentView(text);
    }
}
