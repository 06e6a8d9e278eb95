/*
 * Loads one order by id through the presenter and fills every view in onSuccess, which also keeps
 * the entity and the parsed clothes list. All clicks are ignored until that first load has stored
 * the entity. Treatment state, courier and refund each go through a dialog to a presenter call.
 * Every successful update or refund loads the order again, so the screen always redraws from
 * server data and is never patched locally.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.contract.DetailShopAgmentCureContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.DetailShopAgmentCurePresenter;
import com.brinevik.xyb.ui.find.bean.ClothingInfoEntity;
import com.brinevik.xyb.ui.find.bean.OrderAgmentCureEntity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店的救治订单详情: 寄件人、衣物、金额、救治状态和快递; 门店改救治状态、填寄回的快递、退款
 * ("agmentcure_id" 为订单 id)
 */
public class DetailShopAgmentCureActivity extends BaseActivity<DetailShopAgmentCurePresenter>
        implements DetailShopAgmentCureContract.View {
    @BindView(R.id.txt_Addressee_info)
    TextView txt_Addressee_info;
    @BindView(R.id.txt_adress)
    TextView txt_adress;
    @BindView(R.id.txt_clothes_info)
    TextView txt_clothes_info;
    @BindView(R.id.txt_clothes_num)
    TextView txt_clothes_num;
    @BindView(R.id.txt_clothes_mony)
    TextView txt_clothes_mony;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_express_info)
    TextView txt_express_info;
    @BindView(R.id.txt_agment)
    TextView txt_agment;
    @BindView(R.id.txt_orderNum)
    TextView txt_orderNum;
    @BindView(R.id.txt_orderTime)
    TextView txt_orderTime;
    @BindView(R.id.txt_receiveTime)
    TextView txt_receiveTime;
    @BindView(R.id.txt_backTime)
    TextView txt_backTime;
    @BindView(R.id.txt_orderStatus)
    TextView txt_orderStatus;
    @BindView(R.id.txt_clothes_coupons)
    TextView txt_coupons;
    @BindView(R.id.photo_layout)
    PostPhotoLayout photo_layout;
    @BindView(R.id.lay_status)
    LinearLayout lay_status;
    @BindView(R.id.lay_express)
    LinearLayout lay_express;

    /**
     * Index plus one is the treatment state code: 未收到 is 1, 救治中 is 2 and 已寄回 is 3. Both onSuccess
     * and the state picker rely on this order.
     */
    private static final String[] TREAT_STATES = {"未收到", "救治中", "已寄回"};
    private long orderId;
    private OrderAgmentCureEntity entity;
    /**
     * Replaced on each load with the list parsed from the order's clothes JSON; this is the list
     * the clothes page receives.
     */
    private List<ClothingInfoEntity> clothes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_shop_agment_cure);
        ButterKnife.bind(this);
        createPresenter(new DetailShopAgmentCurePresenter(this));
        // Defaults to -1 when the extra is missing, and the value is sent to the presenter as
        // given.
        orderId = getIntent().getLongExtra("agmentcure_id", -1);
        presenter.getData(orderId);
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.lay_status, R.id.lay_express, R.id.re_clothes, R.id.txt_ContactUser, R.id.txt_xyt_customer, R.id.right_text})
    public void onMyClik(View view) {
        // entity is null until the first successful load, so taps before then do nothing.
        if (entity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.lay_status://救治状态
                mDialog.ShowPickerView(this, txt_status, Arrays.asList(TREAT_STATES), new MyDialog.Dialogvalue<String>() {
                    @Override
                    public void ensure(String s) {
                        // Sends the picked label's code; for example 救治中 is at index 1, plus 1
                        // gives 2. The two courier fields are null here, so only the state is
                        // sent.
                        presenter.postUpdate(entity.getShopId(), orderId, null, null, Arrays.asList(TREAT_STATES).indexOf(s) + 1);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.lay_express://寄回的快递: 先填快递公司, 再填单号
                // The first dialog's callback holds the company name and sends it together with
                // the number from the second dialog. Cancelling either dialog sends nothing.
                mDialog.setEditPhoneDialog("快递公司", "", "下一步", "请输入快递公司", entity.getCourierName(), true, new MyDialog.Dialogvalue<String>() {
                    @Override
                    public void ensure(final String name) {
                        mDialog.setEditPhoneDialog("快递单号", "", "确定", "请输入快递单号", entity.getCourierOrderId(), true, new MyDialog.Dialogvalue<String>() {
                            @Override
                            public void ensure(String id) {
                                // -1 is passed for the state here, while the state picker passes 1
                                // to 3 with null courier fields.
                                presenter.postUpdate(entity.getShopId(), orderId, id, name, -1);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.re_clothes://衣物信息 (只看)
                // Posted as sticky before the next screen starts, so the list is still there when
                // that screen subscribes.
                EventBus.getDefault().postSticky(clothes);
                startActivity(new Intent(this, AddClothingInfoActivity.class).putExtra("type", 1));
                break;
            case R.id.txt_ContactUser:
                AppUtils.toRongIM(entity.getUserId(), entity.getUserName(), this, true);
                break;
            case R.id.txt_xyt_customer:
                AppUtils.toRongCustomerIM(this, "救治客服", "8888888");
                break;
            case R.id.right_text://退款
                mDialog.setEditCheckDialog(true, new MyDialog.Dialogvalue<String>() {
                    @Override
                    public void ensure(String reason) {
                        // The refund reason from the dialog is sent with the shop and order ids,
                        // and success reloads the order.
                        presenter.postCancelOrder(entity.getShopId(), orderId, reason);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
        }
    }

    @Override
    public void onSuccess(OrderAgmentCureEntity entity) {
        this.entity = entity;
        // text() makes a null name or mobile show as empty instead of the word null.
        txt_Addressee_info.setText(text(entity.getName()) + "   " + text(entity.getMobile()));
        txt_adress.setText(entity.getAddress());
        // An empty or missing clothes string gives an empty list instead of being parsed.
        clothes = TextUtils.isEmpty(entity.getClothes()) ? new ArrayList<ClothingInfoEntity>()
                : GsonUtils.gosnUtils().getGson().<List<ClothingInfoEntity>>fromJson(entity.getClothes(),
                new TypeToken<List<ClothingInfoEntity>>() {}.getType());
        StringBuilder sb = new StringBuilder();
        // Items are separated by a full-width semicolon. Each item is its brand, type, color and
        // info run together with no separator, and null parts are left out.
        for (ClothingInfoEntity c : clothes) {
            if (sb.length() > 0) sb.append("；");
            sb.append(text(c.getBrand())).append(text(c.getType()))
                    .append(text(c.getColor())).append(text(c.getInfo()));
        }
        txt_clothes_info.setText(sb);
        txt_clothes_num.setText("共" + entity.getClothesNum() + "件");
        txt_clothes_mony.setText("¥" + entity.getTotalPrice());
        txt_coupons.setText(TextUtils.isEmpty(entity.getCouponMoney()) ? "未使用优惠券" : "优惠券抵扣" + entity.getCouponMoney() + "元");
        // Only codes 1 to 3 index TREAT_STATES; for example 3 shows 已寄回. A 0 or any other value
        // falls back to 未收到 instead of going out of bounds.
        txt_status.setText(entity.getTreatState() >= 1 && entity.getTreatState() <= 3 ? TREAT_STATES[entity.getTreatState() - 1] : "未收到");
        // Decided by the courier number alone: with no number the line reads 未填写, even if a
        // company name is stored.
        txt_express_info.setText(TextUtils.isEmpty(entity.getCourierOrderId()) ? "未填写" : entity.getCourierName() + " " + entity.getCourierOrderId());
        txt_agment.setText(entity.getShopName());
        txt_orderNum.setText("订单编号：" + entity.getOrderId());
        txt_orderTime.setText("下单时间：" + text(entity.getAddTime()));
        txt_receiveTime.setText("收货时间：" + text(entity.getReceiveTime()));
        txt_backTime.setText("寄回时间：" + text(entity.getBackTime()));
        txt_orderStatus.setText("订单状态：" + orderState(entity.getOrderState()));
        photo_layout.setPostData(entity.getPics(), 3);
    }

    /**
     * Keeps string concatenation and setText from showing null for fields the server left out.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Maps the order state code to its label; a code outside -1 to 3 gives an empty label.
     */
    private static String orderState(int state) {
        switch (state) {
            case -1:
                return "已退款";
            case 0:
                return "已关闭";
            case 1:
                return "待付款";
            case 2:
                return "已支付";
            case 3:
                return "已完成";
        }
        return "";
    }

    @Override
    public void onUpdateSuccess(ResultEntity entity, String message) {
        // Appends 成功 to the presenter's message, then reloads so the new state and courier are
        // shown.
        showToast(message + "成功");
        presenter.getData(orderId);
    }

    @Override
    public void onCancelOrderSuccess(ResultEntity entity) {
        showToast("退款成功");
        presenter.getData(orderId);
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }
}
