/*
 * Declares the paired interfaces for the wash friends circle screen. Presenter lists the requests:
 * a detail by circle id, a paged list by user, deleting a circle, following and unfollowing,
 * deleting a comment, praising and commenting. View lists the callbacks that report how those
 * requests end. Several View callbacks carry an identifier or a list position, such as position in
 * focusSuccess and unFocusSuccess. onFailure receives only an error code string.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.WashFriendsCircleListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.find.bean.WashFriendsCircleEntity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

/**
 * 描述：洗衣朋友圈
 */

public interface WashFriendsCircleContract {
    /**
     * Numeric ids are passed as long, except in deleteCilcle, which takes the circle id as a
     * String, matching onDeleteCircleSuccess in View.
     */
    interface Presenter extends BasePresenter {
        //获取洗衣朋友圈详情
        void getDataInfo(long circleId);
        //获取洗衣朋友圈列表
        void getDataList(long userId, int pageNo);
        //删除洗衣朋友圈动态
        void deleteCilcle(String circleId);
        //发送关注
        void sendFocus(long userId, int position);
        //取消关注

        void sendUnFocus(long userId, int position);
        //删除评论

        void deleteConment(long commentId, int position, int type);

        //点赞

        void sendPraise(int circleId, long cicrId, int type);

        //评论

        void sendComment();


    }

    interface View extends BaseView {
        //获取数据成功
        void getDataSuccess(WashFriendsCircleEntity entity);
        //获取洗衣朋友圈列表
        void getListSuccess(WashFriendsCircleListEntity entity);
        //删除评论成功
        void onDeleteSuccess(int commentId, int type);
        //删除洗衣朋友圈动态成功
        void onDeleteCircleSuccess(String circleId);
        //关注成功
        void focusSuccess(long userId, int position);
        //取消关注成功

        void unFocusSuccess(int position);

        //点赞成功
        void praiseSuccess(OkEntity entity, int commentId);

        //点赞成功2

        void noPraiseSuccess(AddOkEntity entity, int commentId, long circleId);
        //失败
        void onFailure(String errorCode);

        //H5弹窗
        void showH5Dialog(HttpDialogBean entity);

    }
}
