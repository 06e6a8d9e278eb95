/*
 * Gives fragments an activity-style findViewById that searches the fragment's own view, and
 * forwards every click the fragment listens to into the abstract Click.
 */
package com.brinevik.xyb.ui.common;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the AndroidAnnotations fragments (@EFragment): the generated subclass inflates the
 * layout, looks its views up through findViewById and calls initView once they are there; clicks
 * go to Click.
 */
public abstract class BaseNewFragment extends Fragment implements View.OnClickListener {

    public View findViewById(int id) {
        // Returns null before the view is created or after it is destroyed, since getView is null
        // then.
        return getView() == null ? null : getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    public abstract void initView();

    public abstract void Click(View v);

    @Override
    public void onClick(View v) {
        Click(v);
    }
}
