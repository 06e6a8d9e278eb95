/*
 * Loads data for a second-hand listing screen: a paged item list filtered by optional keyword,
 * province, category and sort order, the category list, and a popup dialog. Each list request
 * posts a JsonObject and passes the parsed entity straight to the view. The popup request goes
 * through NewHttpRequestManager and reshapes its response into the dialog fields the view shows.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.recruit.contract.IdleContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

/**
 * Description:二手交易
 */
public class IdlePresenter extends BaseCommonPresenter<IdleContract.View> implements IdleContract.Presenter {

    /**
     * No field is declared in this class, so this sets the view inherited from
     * BaseCommonPresenter, which every callback below reads.
     */
    public IdlePresenter(IdleContract.View view) {
        this.view = view;
    }

    /**
     * 获取二手交易列表
     * @param pageNo    页码
     * @param title     标题
     * @param order     排序方式 1-时间最新、2-价格最低、3-价格最高、4-按热度、5-游览最多
     * @param province  省份
     * @param typeId    分类
     */
    @Override
    public void getListData(int pageNo,String title,String order,String province,String typeId) {
        // Only non-empty filters are added, so a null or "" value leaves its key out of the body;
        // e.g. pageNo 2 with only title "desk" sends pageNo 2, pageSize 10 and title "desk".
        JsonObject object = new JsonObject();
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", 10);//	每页显示条数
        if (!TextUtils.isEmpty(province)) {
            object.addProperty("province", province);//	省份
        }
        if (!TextUtils.isEmpty(title)) {
            object.addProperty("title", title);//	搜索关键词
        }
        if (!TextUtils.isEmpty(typeId)) {
            object.addProperty("typeId", typeId);//	类型id
        }
        if (!TextUtils.isEmpty(order)) {
            object.addProperty("order", order);//	顺序规则 1-时间最新、2-价格最低、3-价格最高、4-按热度、5-游览最多
        }
        sendRequest("xyb/xybIdle/lists", object, EquipmentTransferListEntity.class, new HttpResponseCallBack<EquipmentTransferListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(EquipmentTransferListEntity baseEntity) {
                view.getListSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 获取宝贝分类
     */
    @Override
    public void getTypeList() {
        // The category list takes no filters, so the body is an empty JSON object.
        sendRequest("xyb/xybIdleType/lists", new JsonObject(), JobListModel.class, new HttpResponseCallBack<JobListModel>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(JobListModel model) {
                view.getTypeSuccess(model);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    public void getShowDialog(String code) {
        JsonObject object=new JsonObject();
        object.addProperty("code",code);
        // Instead of the inherited sendRequest, this calls NewHttpRequestManager's singleton
        // directly, with code as the only body field.
        NewHttpRequestManager.getInstance().sendRequest("xiyitong/appIconPopup",object, HttpDialogBean.class,  new HttpResponseCallBack<HttpDialogBean>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(HttpDialogBean baseEntity) {

                // Copies the popup fields into the generic title, content, picture and jump-target
                // fields and sets times, key and jumpType to fixed values. The same object is then
                // handed to showH5Dialog.
                baseEntity.setTitle(baseEntity.getPopupTitle());
                baseEntity.setContent(baseEntity.getPopupContent());
                baseEntity.setTimes(0);
                baseEntity.setKey("1");
                baseEntity.setPic(baseEntity.getPopupPic());
                baseEntity.setJumpType("2");
                baseEntity.setJumpTo(baseEntity.getPopupUrl());
                view.showH5Dialog(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {

            }
        });
    }
}
