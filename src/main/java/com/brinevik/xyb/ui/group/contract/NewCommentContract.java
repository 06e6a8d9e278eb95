/*
 * Declares the Presenter requests and View callbacks for a screen with paged posts, new-message
 * checks, red packet and coupon results, dialogs, icon lists, banners, shop info, update info and
 * edit outcomes. It largely overlaps HelpContract. It adds showNotice, which hands Android layouts
 * and a Context to the Presenter, and icon callbacks that carry a type string, with NewAppList
 * lists for top and bottom icons.
 */
package com.brinevik.xyb.ui.group.contract;

import android.content.Context;
import android.widget.RelativeLayout;

import com.brinevik.xyb.entity.AppIconListBean;
import com.brinevik.xyb.entity.NewHomeInfoBean;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.RedMoneyEntity;
import com.brinevik.xyb.entity.ResultBooleanEntity;
import com.brinevik.xyb.entity.SearchBannerEntity;
import com.brinevik.xyb.entity.UpdateInfoEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.group.NewAppList;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

import java.util.List;

public interface NewCommentContract {

    interface Presenter extends BasePresenter {

        /**
         * Paged by page number and page size, filtered by a type id and a label id.
         */
        void postListRequest(int page, long typeId, long labelId, int pageSize);

        void getNewMessage();
        void checkToastRedMoney(boolean isCheckCoupon);
        void getLatest();
        void getDialoge();
        void getShopInfo();
        void getselectionList(int index);
        /**
         * The only Presenter method here that receives Android views: a top and a bottom
         * RelativeLayout together with a Context.
         */
        void showNotice(RelativeLayout topLayout, RelativeLayout bottomLayout, Context context);
    }

    interface View extends BaseView {

        void onSuccess(PostListEntity entity);
        void onFailure(String message);
        void onPostIsNewSuccess(ResultBooleanEntity resultEntity);
        /**
         * Kept apart from onFailure, so the View can treat a network failure differently from
         * other failures.
         */
        void onNetFailure(String message);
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
         * isSuccess lets one callback report both outcomes, so content should be used only after
         * checking the flag.
         */
        void getNewPeopleRedDialog(boolean isSuccess, HttpDialogBean content);
        void getLatestSuccess(UpdateInfoEntity data);
        void getPosstH5(HttpDialogBean content);

        void getH5Dialog(HttpDialogBean data);

        /**
         * 显示小助手
         */
        void showIcon(List<AppIconListBean> list, String type);

        /**
         * 贝壳小助手新图标
         */

        void showTopIcon(List<NewAppList> list, String type);

        /**
         * Parallels showTopIcon with the same NewAppList list and type string, so the two icon
         * rows arrive through separate callbacks.
         */
        void showBottomIcon(List<NewAppList> list, String type);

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
         * 首页
         * @param data
         */
        void indexSuccess(NewHomeInfoBean data);

        /**
         * 获取首页滚动数据
         * @param bannerEntityList
         */
        void onBannerSuccess(List<com.brinevik.xyb.ui.mall.bean.HttpDialogBean> bannerEntityList);

        /**
         * Like onBannerSuccess, this receives a list of HttpDialogBean; onBannerSuccess spells the
         * same imported class with its full package name.
         */
        void requestH5Banner(List<HttpDialogBean> data);

        //************微信群昵称列表滚动公告***********
        void requestFunActionList(List<HttpDialogBean> data);

        /**
         * onEditSuccess and onEditFailure form their own pair, apart from onSuccess and onFailure.
         */
        void onEditSuccess();

        void onEditFailure(String message);
    }
}
