/*
 * Lets the user apply to return or exchange one ordered item. It loads the item's details by the
 * order-goods id from the intent, then gathers the type, quantity, reason text, photos and, for an
 * exchange, an address. Submitting uploads the photos through the base class, and onUpSuccess
 * passes the uploaded image string with the fields of detailEntity to PostData. type (1 for
 * return, 2 for exchange) controls whether the address block shows, whether an address may be
 * picked and which success dialog appears. Picked addresses arrive as AddressEntity events, and
 * confirming the success dialog posts the String event that AfterSaleActivity answers by
 * refreshing its list.
 */
package com.brinevik.xyb.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseUpImageActivity;
import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.find.agentcure.ShippingListAddressActivity;
import com.brinevik.xyb.ui.find.bean.AddressEntity;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleDetailEntity;
import com.brinevik.xyb.ui.shopping.contract.ApplyAfterSaleContract;
import com.brinevik.xyb.ui.shopping.presenter.ApplyAfterSalePresenter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.MyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyAfterSaleActivity extends BaseUpImageActivity<ApplyAfterSalePresenter> implements ApplyAfterSaleContract.View {
    private TextView txt_reture_goods, txt_change_goods, txt_goodsName, txt_goodsPrice, txt_goodsNum, ed_name, ed_phone, txt_adress, txt_submit, txt_clothesNum, txt1;
    private EditText content_edit;
    private ImageView img_goods, img_jian, img_add;
    /**
     * 1 for return (the default) and 2 for exchange; back() and change() set it, and it is sent as
     * the last argument of PostData.
     */
    private int type = 1;
    private String orderGoodsId;
    /**
     * -1 stands for no address; onSuccess sets it from the saved user address when that id is
     * non-zero, and getAddressInfo overwrites it with a picked address.
     */
    private long addressId = -1;
    private RelativeLayout lay_adress, re_choose_adress;
    private LinearLayout lay_info;
    private AfterSaleDetailEntity detailEntity;
    /**
     * Keep the chosen address text so change() can fill the fields again after the user switches
     * between return and exchange.
     */
    private String Name = "", Phone = "", Adress = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter(new ApplyAfterSalePresenter(this));
        // presenter, set by createPresenter, runs the image upload through upImageView; this
        // second instance handles GetData and PostData.
        presenter_new = new ApplyAfterSalePresenter(this);
        HttpUtil.ossInfoRequest();
        // Receives AddressEntity events in getAddressInfo; it is balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        orderGoodsId = getIntent().getStringExtra("id_order_goods");
        // Loads the item details; detailEntity stays null until onSuccess, so pressing add or
        // submitting before then has no effect.
        presenter_new.GetData(orderGoodsId);

    }

    @Override
    protected void onUpSuccess(String imgs) {
        // Without loaded details no application can be built, so the upload result is dropped and
        // the loading dialog is closed.
        if (detailEntity == null) {
            dismissLoadingDialog();
            return;
        }
        // The quantity is parsed from txt_clothesNum, which onSuccess and the plus and minus
        // buttons keep as a whole number from 1 up to the purchased count.
        presenter_new.PostData(detailEntity.getOrderId(),
                detailEntity.getGoodsId(),
                detailEntity.getBrandId(),
                detailEntity.getOrderGoodsId(),
                addressId,
                Integer.parseInt(txt_clothesNum.getText().toString().trim()),
                content_edit.getText().toString().trim(),
                imgs,
                type);
    }

    @Override
    protected void onUpFailure(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void initView() {
        txt_reture_goods = (TextView) findViewById(R.id.txt_reture_goods);
        txt_change_goods = (TextView) findViewById(R.id.txt_change_goods);
        img_goods = (ImageView) findViewById(R.id.img_goods);
        txt_goodsName = (TextView) findViewById(R.id.txt_goodsName);
        txt_goodsPrice = (TextView) findViewById(R.id.txt_goodsPrice);
        txt_goodsNum = (TextView) findViewById(R.id.txt_goodsNum);

        content_edit = (EditText) findViewById(R.id.content_edit);

        ed_name = (TextView) findViewById(R.id.ed_name);
        ed_phone = (TextView) findViewById(R.id.ed_phone);
        txt_adress = (TextView) findViewById(R.id.txt_adress);
        txt_submit = (TextView) findViewById(R.id.txt_submit);

        lay_adress = (RelativeLayout) findViewById(R.id.lay_adress);
        re_choose_adress = (RelativeLayout) findViewById(R.id.re_choose_adress);
        img_jian = (ImageView) findViewById(R.id.send_pay_img_reduction);
        img_add = (ImageView) findViewById(R.id.send_pay_img_add);
        txt_clothesNum = (TextView) findViewById(R.id.txt_clothesNum);
        txt1 = (TextView) findViewById(R.id.txt1);
        lay_info = (LinearLayout) findViewById(R.id.lay_info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.apply_after_sale_layout;
    }

    @Override
    public void bindEvent() {
        txt_reture_goods.setOnClickListener(this);
        txt_change_goods.setOnClickListener(this);
        txt_submit.setOnClickListener(this);
        re_choose_adress.setOnClickListener(this);
        img_jian.setOnClickListener(this);
        img_add.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_reture_goods:
                back();
                break;
            case R.id.txt_change_goods:
                change();
                break;
            case R.id.re_choose_adress:
                // Only exchange mode opens the address list; in return mode a tap does nothing.
                if (type == 2) {
                    startActivity(new Intent(ApplyAfterSaleActivity.this, ShippingListAddressActivity.class).putExtra("ShippingType", 1));
                }

                break;
            case R.id.send_pay_img_reduction:
                // Lowers the count with a floor of 1: 3 becomes 2, and 1 stays 1.
                int countJian = Integer.parseInt(txt_clothesNum.getText().toString());
                if (countJian > 1) {
                    countJian--;
                    txt_clothesNum.setText(countJian + "");
                } else {
                    txt_clothesNum.setText("1");
                }
                break;
            case R.id.send_pay_img_add:
                // Without details there is no upper limit yet, so the tap is ignored.
                if (detailEntity == null) {
                    break;
                }
                int countAdd = Integer.parseInt(txt_clothesNum.getText().toString());
                // Raises the count up to the purchased number: with getNum() of 2, 1 becomes 2 and
                // 2 stays 2.
                if (countAdd < detailEntity.getNum()) {
                    countAdd++;
                    txt_clothesNum.setText(countAdd + "");
                } else {
                    txt_clothesNum.setText(detailEntity.getNum() + "");
                }
                break;
            case R.id.txt_submit:
                // Starts the upload of the chosen photos; PostData runs only later, from
                // onUpSuccess, and upload errors reach onUpFailure.
                presenter.upImageView(photoChooseList, false);
                break;
        }
    }

    private void back() {
        setBgReturnGoods();
        type = 1;
        // Return mode hides the address block, but addressId keeps whatever value it had and is
        // still sent.
        lay_info.setVisibility(View.GONE);
    }

    private void change() {
        setBgChangeGoods();
        type = 2;
        lay_info.setVisibility(View.VISIBLE);
        // Refills the address block from Name, Phone and Adress, which stay empty until a saved or
        // picked address sets them.
        txt1.setText("收货地址（该地址是洗衣通回寄给您的地址）");
        ed_name.setText(Name);
        ed_phone.setText(Phone);
        txt_adress.setText(Adress);
    }

    private void setBgReturnGoods() {
        txt_reture_goods.setBackgroundResource(R.drawable.wright_bulue_selector);
        txt_reture_goods.setTextColor(getResources().getColor(R.color.blue_nor));
        txt_change_goods.setBackgroundResource(R.drawable.wright_black_selector);
        txt_change_goods.setTextColor(getResources().getColor(R.color.content_orther));
    }

    private void setBgChangeGoods() {
        txt_change_goods.setBackgroundResource(R.drawable.wright_bulue_selector);
        txt_change_goods.setTextColor(getResources().getColor(R.color.blue_nor));
        txt_reture_goods.setBackgroundResource(R.drawable.wright_black_selector);
        txt_reture_goods.setTextColor(getResources().getColor(R.color.content_orther));
    }

    private MyDialog.Dialogvalue SureOnclik = new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object tag) {
            // This text matches the check in AfterSaleActivity.onRefresh, so the list behind this
            // screen starts refreshing before this one closes.
            EventBus.getDefault().post("刷新售后服务列表");
            finish();
        }

        @Override
        public void cancel() {

        }
    };

    @Override
    public void onPostSuccess(ResultEntity entity) {
        // A result of 0 shows no dialog, so the screen stays open; any other result shows the
        // dialog for the current type.
        if(entity.getResult() != 0){
            if (type == 1) {
                mDialog.showPromptDialog_white("退货已申请成功", "您的退货已受理，我们将24小时内进行处理，请您耐心等待", "我知道了", false, SureOnclik);
            } else {
                mDialog.showPromptDialog_white("换货已申请成功", "您的换货已受理，我们将24小时内进行处理，请您耐心等待", "我知道了", false, SureOnclik);
            }
        }
    }

    @Override
    public void onSuccess(AfterSaleDetailEntity detailEntity) {
        // Kept for the quantity cap in the plus button and for the ids sent by onUpSuccess.
        this.detailEntity = detailEntity;
        if (!TextUtils.isEmpty(this.detailEntity.getUrl())) {
            ImageUtil.loadImage(this, this.detailEntity.getUrl(), img_goods);
        }
        txt_goodsName.setText(this.detailEntity.getGoodsname());
        txt_goodsNum.setText("数量X" + this.detailEntity.getNum());
        // The quantity starts at the full purchased count, for example 3 when the item was bought
        // three times.
        txt_clothesNum.setText(this.detailEntity.getNum() + "");
        txt_goodsPrice.setText("价格：" + this.detailEntity.getSellPrice());
        // Until change() runs, these fields show the detail's brand name and mobile, not the
        // address contact.
        ed_name.setText(detailEntity.getBrandname());
        ed_phone.setText(detailEntity.getMobile());
        // An address id of 0 counts as no saved address: addressId becomes -1 and Name, Phone and
        // Adress keep their current values.
        if (this.detailEntity.getUserAddress().getAddressId() == 0) {
            addressId = -1;
        } else {
            addressId = this.detailEntity.getUserAddress().getAddressId();
            Name = this.detailEntity.getUserAddress().getName();
            Phone = this.detailEntity.getUserAddress().getMobile();
            Adress = this.detailEntity.getUserAddress().getProvince() + "  " + this.detailEntity.getUserAddress().getCity() + "  " + this.detailEntity.getUserAddress().getArea() + "  " + this.detailEntity.getUserAddress().getStreet();
        }
        // The label shows the detail's own province, city, area and address fields, not the saved
        // user address built into Adress above.
        txt_adress.setText(detailEntity.getProvince() + "  " + detailEntity.getCity() + "  " + detailEntity.getArea() + "  " + detailEntity.getAddress());
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddressInfo(AddressEntity addressEntity) {
        // A picked address replaces the saved one in both the fields and addressId, and its id is
        // also stored as the label's tag.
        Name = addressEntity.getName();
        Phone = addressEntity.getMobile();
        ed_name.setText(Name);
        ed_phone.setText(Phone);
        Adress = addressEntity.getProvince() + " " + addressEntity.getCity() + " " + addressEntity.getArea() + " " + addressEntity.getStreet();
        txt_adress.setText(Adress);
        txt_adress.setTag(addressEntity.getAddressId());
        addressId = addressEntity.getAddressId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getPostPhotoLayoutId() {
        return R.id.photo_layout;
    }
}
