/*
 * Connects CollectClothesActivity to its layout: the recycler and the two LinearLayouts go into
 * the activity's fields, and taps on lay_toOpen go through a debouncing listener to OnMyClik.
 * unbind nulls those fields, detaches the listener and may run only once.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;

public class CollectClothesActivity_ViewBinding implements Unbinder {
    private CollectClothesActivity target;

    private View view2131296879;

    public CollectClothesActivity_ViewBinding(CollectClothesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectClothesActivity_ViewBinding(final CollectClothesActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_clothing_info_recycle, "field 'recyclerView'", RecyclerView.class);
        // lay_toOpen is both a field and a click source, so the same found view is cast into the
        // field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.lay_toOpen, "field 'lay_toOpen' and method 'OnMyClik'");
        target.lay_toOpen = Utils.castView(view, R.id.lay_toOpen, "field 'lay_toOpen'", LinearLayout.class);
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMyClik(p0);
            }
        });
        target.lay_top = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'lay_top'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollectClothesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.lay_toOpen = null;
        target.lay_top = null;

        // The listener is removed from the saved view, since the activity's lay_toOpen field was
        // already nulled above.
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
    }
}
