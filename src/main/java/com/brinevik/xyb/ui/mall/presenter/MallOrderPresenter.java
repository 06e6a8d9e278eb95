/*
 * Drives the mall order confirmation screen through two server calls. getMallOrder posts the
 * chosen goods, address, coupons, discount card and bonus flag to the order calculation endpoint
 * and hands the returned MallOrderDataBean to the view. toPay takes such a bean, checks it, and
 * posts an order generation request whose OrderBean goes back to the view. Both methods report
 * errors through view.onFailure, and toPay re-enables the pay button on every path it reaches,
 * including both server callbacks.
 */
package com.brinevik.xyb.ui.mall.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.OrderBean;
import com.brinevik.xyb.ui.mall.bean.CouponData;
import com.brinevik.xyb.ui.mall.bean.InvoiceBean;
import com.brinevik.xyb.ui.mall.bean.MallOrderDataBean;
import com.brinevik.xyb.ui.mall.contract.MallOrderContract;

public class MallOrderPresenter extends BaseCommonPresenter<MallOrderContract.View> implements MallOrderContract.Presenter {
    /**
     * The view used by every callback; it is set once in the constructor.
     */
    private MallOrderContract.View view;

    public MallOrderPresenter(MallOrderContract.View view) {
        this.view = view;
    }

    @Override
    public void getMallOrder(String goodsId, long addressId, long couponId, double amountMax, boolean isPeriod, long postageCouponId, int isDeduction) {
        JsonObject obj = new JsonObject();
        obj.addProperty("goodsList", goodsId);
        // A zero addressId or postageCouponId means none was chosen, so that key is left out; the
        // other fields are always sent, even when zero.
        if (addressId != 0) {
            obj.addProperty("addressId", addressId);
        }
        if (postageCouponId != 0) {
            obj.addProperty("fareCouponId", postageCouponId);
        }
        obj.addProperty("discountCard", isPeriod);
        obj.addProperty("userCouponId", couponId);
        obj.addProperty("couponPrice", amountMax);
        obj.addProperty("useBonus", isDeduction);
        sendRequest_new("mall/order/calculate", obj, MallOrderDataBean.class, new HttpResponseCallBack<MallOrderDataBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(MallOrderDataBean bean) {
                view.getDataSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onFailure(errorMes);
            }
        });
    }

    @Override
    public void toPay(MallOrderDataBean dataBean, String goodsId, TextView zfBtn, int isDeduction, boolean isPeriod, long postageCouponId, final InvoiceBean invoiceBean) {
        // Both checks below stop before any request and re-enable the pay button so the user can
        // submit again.
        if (TextUtils.isEmpty(goodsId)) {
            view.onFailure("商品信息获取失败，请返回后重新提交");
            zfBtn.setEnabled(true);
            return;
        }
        // The address must exist, its id must be non-empty, and that id must not parse to 0; an id
        // of "0" is rejected here the same way a missing address is.
        if (dataBean.getAddress() == null || TextUtils.isEmpty(dataBean.getAddress().getAddressId()) || Long.parseLong(dataBean.getAddress().getAddressId()) == 0) {
            view.onFailure("请填写收货地址");
            zfBtn.setEnabled(true);
            return;
        }
        JsonObject obj = new JsonObject();
        CouponData couponData = dataBean.getCoupon();
        // Coupon values come from the calculated bean, not from the arguments; with no coupon or
        // an empty coupon id, userCouponId and couponPrice are both sent as 0.
        if (couponData != null && !TextUtils.isEmpty(couponData.getUserCouponId())) {
            obj.addProperty("userCouponId", couponData.getUserCouponId());
            obj.addProperty("couponPrice", couponData.getMoney());
        } else {
            obj.addProperty("userCouponId", 0);
            obj.addProperty("couponPrice", 0);
        }
        obj.addProperty("addressId", dataBean.getAddress().getAddressId());
        obj.addProperty("payChannel", 1);
        // payChannel is always 1, and payWay is 1 when dataBean.isAli() is true, otherwise 2.
        obj.addProperty("payWay", dataBean.isAli() ? 1 : 2);
        obj.addProperty("goodsList", goodsId);
        if (invoiceBean != null) {
            obj.addProperty("invoice", invoiceBean.getInvoice());
            obj.addProperty("invoiceType", invoiceBean.getInvoiceType());
            obj.addProperty("invoiceTitle", invoiceBean.getInvoiceTitle());
            obj.addProperty("invoiceNumber", invoiceBean.getInvoiceNumber());
            obj.addProperty("invoiceContent", invoiceBean.getInvoiceContent());
        }
        // Unlike the calculation request, discountCard is added only when true, and remark only
        // when it has text.
        if (isPeriod) {
            obj.addProperty("discountCard", true);
        }
        if (!TextUtils.isEmpty(dataBean.getRemark())) {
            obj.addProperty("remark", dataBean.getRemark());
        }
        if (postageCouponId != 0) {
            obj.addProperty("fareCouponId", postageCouponId);
        }
        obj.addProperty("useBonus", isDeduction);
        sendRequest_new("mall/order/generate", obj, view, OrderBean.class, new HttpResponseCallBack<OrderBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(OrderBean bean) {
                // The same isAli flag that chose payWay is passed to the view with the order;
                // zfBtn is null-checked here before it is re-enabled.
                view.getPayInfoSuccess(bean, dataBean.isAli());
                if (zfBtn != null)
                    zfBtn.setEnabled(true);
            }


            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onFailure(errorMes);
                if (zfBtn != null)
                    zfBtn.setEnabled(true);
            }
        });
    }
}
