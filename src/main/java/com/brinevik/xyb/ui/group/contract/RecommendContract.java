/*
 * Declares a Presenter that pages posts by type and social circle id, follows or unfollows by type
 * and id, fetches banners and asks for a dialog by position code. Posts and banners each have
 * their own failure callback besides onFailure. onAttentionSuccess echoes the type and id and is
 * the only attention callback, shared by follow and unfollow.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.BannerListEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public interface RecommendContract {

    interface Presenter extends BasePresenter {
        void postListRequest(int type, int page, long socialCircleId);
        void addAttentionRequest(int type, long id);
        void cancelAttentionRequest(int type, long id);
        void bannerRequest();
        void getShowDialog(String positionCode);
    }

    interface View extends BaseView {
        void onFailure(String message);
        void onPostListSuccess(PostListEntity entity);
        void onPostListFailure(String message);
        void onBannerSuccess(BannerListEntity entity);
        void onBannerFailure(String message);
        void onAttentionSuccess(int type, long id);
        void showH5Dialog(HttpDialogBean data);
    }

}
