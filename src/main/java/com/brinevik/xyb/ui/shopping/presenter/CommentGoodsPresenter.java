/*
 * Adds nothing to BaseUpImagePresenter except its own reference to the view, which it also hands
 * to the superclass constructor.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.shopping.contract.CommentGoodsContract;

public class CommentGoodsPresenter extends BaseUpImagePresenter<CommentGoodsContract.View> implements CommentGoodsContract.Presenter {
    private CommentGoodsContract.View view;
    public CommentGoodsPresenter(CommentGoodsContract.View view){
        super(view);
        this.view=view;
    }
}
