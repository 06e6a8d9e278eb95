/*
 * A Rong chat fragment that finds its input extension bar and lets the host activity show or hide
 * it.
 */
package com.brinevik.xyb.ui.common.im;

import android.os.Bundle;
import android.view.View;

import com.brinevik.xyb.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;

public class NewConversationFragment extends ConversationFragment {
    private static final String TAG = "ConversationFragment";
    private RongExtension mRongExtension;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The extension is found and bound before super.onViewCreated runs. Calling setCanAsk
        // before the view exists would throw NullPointerException.
        mRongExtension = (RongExtension) view.findViewById(R.id.rc_extension);
        mRongExtension.setFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public void setCanAsk(boolean canAsk) {
        if (canAsk) {
            mRongExtension.setVisibility(View.VISIBLE);
        }else{
            mRongExtension.setVisibility(View.GONE);
        }
    }
}
