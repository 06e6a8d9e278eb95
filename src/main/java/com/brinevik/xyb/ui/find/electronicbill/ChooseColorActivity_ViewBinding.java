/*
 * Connects ChooseColorActivity to its layout: it looks up the recycle view into the activity's
 * field and routes taps on the right text through a debouncing listener to onMyClik. unbind
 * reverses both and may run only once.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;

public class ChooseColorActivity_ViewBinding implements Unbinder {
    private ChooseColorActivity target;

    private View view2131296986;

    public ChooseColorActivity_ViewBinding(ChooseColorActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseColorActivity_ViewBinding(final ChooseColorActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "method 'onMyClik'");
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClik(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseColorActivity target = this.target;
        // A second unbind throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131296986.setOnClickListener(null);
        view2131296986 = null;
    }
}
