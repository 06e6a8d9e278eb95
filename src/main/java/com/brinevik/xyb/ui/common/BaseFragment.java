/*
 * Base fragment that places the subclass layout inside a shared fragment_base frame, with
 * switchable loading, empty, network-error and error views. onCreateView inflates the frame once,
 * caches it in rootView and has initStatusManager add the subclass content into ll_content.
 * onViewCreated then creates the loading dialog and runs init. While the fragment is attached,
 * init calls initTitleBar, initView and bindEvent in that order. A retry tap shows the content
 * view again and calls the onReTry hook.
 */
package com.brinevik.xyb.ui.common;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.statusviewmanager.OnRetryListener;
import com.brinevik.xyb.ui.common.statusviewmanager.StatusLayoutManager;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.widget.TitleBar;

public abstract class BaseFragment<T> extends Fragment implements View.OnClickListener {
    /**
     * 判断Fragment是否被隐藏
     **/
    public boolean isHidden = false;
    /**
     * Set through createPresenter. It is null until a subclass calls that.
     */
    public T presenter;
    /**
     * 标题栏
     */
    public TitleBar titleBar;
    /**
     * 加载的进度条
     */
    public MyDialog myDialog;
    /**
     * 页面变更管理器
     */
    protected StatusLayoutManager statusLayoutManager;
    /**
     * Cached across onCreateView calls, so a recreated view returns the same tree and
     * initStatusManager runs only once.
     */
    View rootView;
    public boolean isPause = false;
    private LinearLayout fl_content;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before init so that initView and bindEvent can already call showLoadingDialog.
        myDialog = new MyDialog(getActivity());
        init(view);
    }

    /**
     * Hook for subclasses, called by the retry listener after the content view is shown. The
     * default does nothing.
     */
    public void onReTry() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates the frame and builds the status manager. Later calls return
        // the cached tree unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base, null);
            initStatusManager(rootView);
        }
        return rootView;
    }

    /**
     * Layout resource id of the page body. It is read once, inside initStatusManager during the
     * first onCreateView.
     */
    public abstract int setContentView();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors show and hide calls from a FragmentTransaction, so subclasses can skip work
        // while hidden.
        this.isHidden = hidden;

    }

    public void init(View contentView) {
        // Skips all setup when the fragment is not attached, because the title bar's back action
        // and getString need the activity.
        if (isAdded()) {
            //设置标题
            initTitleBar(contentView);

            //初始化视图
            initView(contentView);

            //绑定事件
            bindEvent();

        }


    }

    /**
     * 设置标题
     *
     * @param contentView
     */
    private void initTitleBar(View contentView) {
        // The title bar is optional. When present, its left image triggers the host activity's
        // back handling.
        titleBar = (TitleBar) contentView.findViewById(R.id.title_bar);
        if (null != titleBar) {
            titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });




        }
    }

    public void createPresenter(T t) {
        this.presenter = t;
    }

    public void showToast(int id) {
        showToast(getString(id));
    }

    public void showToast(String msg) {
        // A null or empty message is replaced by a fixed network-error text, so failed requests
        // with no message still show a toast.
        if (TextUtils.isEmpty(msg)) {
            msg = "网络异常";
        }
        // No toast is shown once the fragment is detached and getActivity returns null.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


 /**
     * 初始化视图
     */
    public abstract void initView(View contentView);

    /**
     * 绑定事件
     */
    public abstract void bindEvent();

    /**
     * Builds the status manager with the subclass layout as content and img_try as the retry view.
     * On retry it shows content first and then calls onReTry, so the hook can switch to the
     * loading view again.
     */
    private void initStatusManager(View rootView) {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(setContentView()).loadingView(R.layout.view_loading)
                .emptyDataView(R.layout.view_empty_data)
                .netWorkErrorView(R.layout.view_network_error)
                .errorView(R.layout.view_load_error)
                .retryViewId(R.id.img_try).onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        statusLayoutManager.showContent();
                        onReTry();
                    }
                })
                .build();
        // ll_content must be a LinearLayout in fragment_base. The status root is appended to it
        // and starts on the content view.
        fl_content = (LinearLayout)rootView.findViewById(R.id.ll_content);
        fl_content.addView(statusLayoutManager.getRootLayout());
        statusLayoutManager.showContent();
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // Shows the dialog only while the host activity exists and is not finishing. Dismissing
        // does not check this.
        if (null != getActivity()&& !getActivity().isFinishing()) {
            myDialog.showLoadingDialog();
        }
    }

    /**
     * 取消显示框
     */
    public void dismissLoadingDialog() {
        myDialog.dismissLoadingDialog();
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Subtracts the status bar height. For example, 1920 px high with a 72 px status bar gives
        // 1848.
        return (metrics.heightPixels - getStatusBarHeight());
    }

    public int getStatusBarHeight() {
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is used as the status bar height. It can read 0
        // before the window is laid out.
        return rect.top;
    }

    protected boolean mIsVisible = false;


}
