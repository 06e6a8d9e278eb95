/*
 * Backs the shopping cart screen. getDataList loads the cart and a paged list of recommended
 * goods, the two delete methods remove cart entries by an id string, and upDataList changes one
 * entry's quantity. Each request posts a small JSON body and reports its outcome through a
 * matching view callback. For deletes and edits, the server's OkEntity result must equal 1 to
 * count as success; any other value becomes a fixed failure message.
 */
package com.brinevik.xyb.ui.mall.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.mall.bean.CarListBean;
import com.brinevik.xyb.ui.mall.bean.CommendedDataBean;
import com.brinevik.xyb.ui.mall.contract.ShoppingCarListContract;

public class ShoppingCarListPresenter extends BaseCommonPresenter<ShoppingCarListContract.View> implements ShoppingCarListContract.Presenter {
    /**
     * Set once in the constructor and used by all callbacks.
     */
    private ShoppingCarListContract.View view;

    public ShoppingCarListPresenter(ShoppingCarListContract.View view) {
        this.view = view;
    }

    @Override
    public void getDataList(int mPage) {
        // The cart itself is fetched only for the first page, and later pages request only more
        // recommendations. On page 1 the two requests run independently, so either may answer
        // first.
        if (mPage == 1) {
            JsonObject obj = new JsonObject();
            sendRequest_new("mall/cart/list", obj, CarListBean.class, new HttpResponseCallBack<CarListBean>() {
                @Override
                public void onRequestStart() {
                }

                @Override
                public void onRequestSuccess(CarListBean bean) {
                    view.getListSuccess(bean);
                }

                @Override
                public void onRequestFailed(String errorMes, String errorNo) {
                    // Both loads in this method report errors through onNetFailure, not onFailure.
                    view.onNetFailure(errorMes);
                }
            });
        }


        JsonObject obj1 = new JsonObject();
        obj1.addProperty("pageNo", mPage);
        // Recommendations are requested six per page with type 3, and mPage selects the page.
        obj1.addProperty("pageSize", 6);
        obj1.addProperty("type", 3);
        sendRequest_new("mall/goods/commendList", obj1, CommendedDataBean.class, new HttpResponseCallBack<CommendedDataBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(CommendedDataBean bean) {
                view.getGoodsListSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onNetFailure(errorMes);
            }
        });
    }

    @Override
    public void DelGoods(String selectedGoodsStr) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ids", selectedGoodsStr);
        sendRequest_new("mall/cart/del", obj, OkEntity.class, new HttpResponseCallBack<OkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(OkEntity bean) {
                if (bean.getResult() == 1) {
                    view.delGoodsSuccess();
                } else {
                    view.onFailure("删除商品失败");
                }
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onFailure(errorMes);
            }
        });
    }

    @Override
    public void DelInvalidGoods(String id) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ids", id);
        sendRequest_new("mall/cart/del", obj, OkEntity.class, new HttpResponseCallBack<OkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(OkEntity bean) {
                if (bean.getResult() == 1) {
                    view.delInvalidGoodsSuccess();
                } else {
                    view.onFailure("删除商品失败");
                }
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onFailure(errorMes);
            }
        });
    }

    /**
     * Only cartId and num are sent; index and isAdd are not sent and are handed back unchanged to
     * view.upDataCar on success.
     */
    @Override
    public void upDataList(String cartId, final int num, final int index, final boolean isAdd) {
        JsonObject obj = new JsonObject();
        obj.addProperty("cartId", cartId);
        obj.addProperty("num", num);
        sendRequest_new("mall/cart/edit", obj, OkEntity.class, new HttpResponseCallBack<OkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(OkEntity bean) {
                // The view is told to update only after the server confirms with result 1; on any
                // other result or a request error it gets a failure message instead.
                if (bean.getResult() == 1) {
                    view.upDataCar(num, index, isAdd);
                } else {
                    view.onFailure("添加失败");
                }
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onFailure(errorMes);
            }
        });
    }
}
