/*
 * Declares the Presenter requests and View callbacks for a screen that receives post lists, red
 * packet and coupon results, dialogs, banners, icon lists, shop info, update info and mall types.
 * The Presenter has seven methods while the View has far more callbacks, so callbacks do not pair
 * one to one with requests here. Failures come through four separate callbacks: onNetFailure,
 * onFailure, requestErroe and onEditFailure.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.AppIconListBean;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.entity.NewHomeInfoBean;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.RedMoneyEntity;
import com.brinevik.xyb.entity.ResultBooleanEntity;
import com.brinevik.xyb.entity.SearchBannerEntity;
import com.brinevik.xyb.entity.UpdateInfoEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.mall.bean.AppTypeList;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

import java.util.List;

public interface HelpContract {
    interface Presenter extends BasePresenter {

        /**
         * Paging takes both a page number and a page size, filtered by a user id and a category
         * id.
         */
        void postListRequest(int page, long userId, long categoryId, int pageSize);
        void getselectionList(int index);
        void getNewMessage();
        void checkToastRedMoney(boolean isCheckCoupon);
        void getLatest();
        void getDialoge();
        void getShopInfo();
    }
    interface View extends BaseView {
        void onNetFailure(String message);
        void onSuccess(PostListEntity data);
        void onFailure(String message);
        void onPostIsNewSuccess(ResultBooleanEntity resultEntity);
        /**
         * 请求优惠券服务失败
         *
         * @param result
         * @param errorMsg
         */
        void requestErroe(String result, String errorMsg);

        /**
         * 领取红包
         *
         * @param redMoneyEntity
         */
        void requestRedMoney(RedMoneyEntity redMoneyEntity);

        /**
         * 查询优惠卷是否存在
         *
         * @param redMoneyEntity
         */
        void requestCheckCoupon(RedMoneyEntity redMoneyEntity);

        /**
         * isSuccess lets one callback report both outcomes, so the View should check it before
         * relying on content.
         */
        void getNewPeopleRedDialog(boolean isSuccess, HttpDialogBean content);

        void getPosstH5(HttpDialogBean content);

        void getH5Success(HomeAvdBean data);


        void indexSuccess(NewHomeInfoBean data);

        /**
         * 获取首页滚动数据
         *
         * @param bannerEntityList
         */
        void onBannerSuccess(List<com.brinevik.xyb.ui.mall.bean.HttpDialogBean> bannerEntityList);

        /**
         * onEditSuccess and onEditFailure form their own pair, apart from onSuccess and onFailure.
         */
        void onEditSuccess();

        void onEditFailure(String message);

        void getH5Dialog(HttpDialogBean data);

        /**
         * 查询小助手
         */
        void showIcon(List<AppIconListBean> list);

        /**
         * 查询首页微博
         */
        void onSearchBannerSuccess(List<SearchBannerEntity> data);

        /**
         * 查询商圈
         * @param data
         */
        void OnSuccessShop(ShopListInfoEntity data);

        /**
         * getLatestSuccess and getMallTypeSuccess receive UpdateInfoEntity and a list of
         * AppTypeList. The Presenter's getLatest takes no arguments, and no Presenter method here
         * takes a mall type.
         */
        void getLatestSuccess(UpdateInfoEntity data);

        void getMallTypeSuccess(List<AppTypeList> data);
    }
}
