/*
 * Confirms a clothing-collection order before it is sent. The screen gets its data from a sticky
 * UpCollectBean event: it shows the customer details, counts the pieces and totals the price, then
 * keeps that total as the base for any discount. Picking a discount label rewrites the
 * actual-price field. Submitting strips photos from the items, serializes them to JSON and hands
 * every field to the presenter. On success it stores the customer's phone, address and name
 * locally, opens the receipt web page, posts the result on EventBus and finishes.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinevik.xyb.R;
import com.brinevik.xyb.db.DbUtils;
import com.brinevik.xyb.db.bean.AdressListBean;
import com.brinevik.xyb.db.bean.NameListBean;
import com.brinevik.xyb.db.bean.PhoneListBean;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddClothingInfoEntity;
import com.brinevik.xyb.ui.find.bean.UpCollectBean;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillBean;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.find.electronicbill.contract.CollectClothesContract;
import com.brinevik.xyb.ui.find.electronicbill.presenter.CollectClothesPresenter;
import com.brinevik.xyb.util.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SureClothesInfoActivity extends BaseActivity<CollectClothesPresenter> implements CollectClothesContract.View {

	private TextView              txt_customerName;
	private TextView              txt_customerPhone;
	private TextView              txt_adress;
	private TextView              txt_totalPrice;
	private EditText               ed_card;
	private TextView              txt_num;
	private TextView txt_discount;
	private TextView              txt_payWay, txt_userName;
	private TextView              txt_submit;
	private UpCollectBean         bean;
	/**
	 * list holds the discount labels and list1 the payment-method labels that the two pickers
	 * show.
	 */
	private List<String>          list,list1;
	/**
	 * Order total rounded to one decimal; every discount is applied to this value, never to the
	 * edited price.
	 */
	private float                 mPrice;
	/**
	 * Discount digits sent on submit: empty for no discount, and null until a discount is first
	 * picked.
	 */
	private String                discount;
	private EditText               ed_realyPrice;
	/**
	 * Total piece count across all items, sent as a string on submit.
	 */
	private int                   sum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sure_add_colthes_layout);
		ButterKnife.bind(this);
		createPresenter(new CollectClothesPresenter(this));
		// Because getData is a sticky subscriber, an UpCollectBean posted earlier is delivered
		// when the activity registers here.
		EventBus.getDefault().register(this);

		list = new ArrayList<>();
		list.add("无折扣");
		list.add("95折");
		list.add("9折");
		list.add("85折");
		list.add("8折");
		list.add("75折");
		list.add("7折");
		list.add("65折");
		list.add("6折");
		list.add("55折");
		list.add("5折");
		list1 = new ArrayList<>();
		list1.add("未付款");
		list1.add("微信支付");
		list1.add("支付宝支付");
		list1.add("现金支付");
		list1.add("POS机支付");
		list1.add("会员卡支付");
	}

	@Override
	public void initView() {
		txt_customerName = (TextView) findViewById(R.id.txt_name);
		txt_customerPhone = (TextView) findViewById(R.id.txt_phone);
		txt_adress = (TextView) findViewById(R.id.txt_adress);
		txt_num = (TextView) findViewById(R.id.txt_num);
		txt_totalPrice = (TextView) findViewById(R.id.txt_totalPrice);
		ed_card = (EditText) findViewById(R.id.ed_card);
		txt_discount = (TextView) findViewById(R.id.txt_discount);
		ed_realyPrice = (EditText) findViewById(R.id.ed_realyPrice);
		txt_payWay = (TextView) findViewById(R.id.txt_payWay);
		txt_userName = (TextView) findViewById(R.id.txt_userName);
		txt_submit = (TextView) findViewById(R.id.send_idle_submit);
	}

	@Override
	public void bindEvent() {
		txt_discount.setOnClickListener(this);
		txt_payWay.setOnClickListener(this);
		txt_submit.setOnClickListener(this);
		txt_discount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Turn a label such as "95折" or "9折" into the rate 0.95 / 0.9
				float acc;
				// Labels are parsed by length. "9折" has two characters, so the first digit gives
				// 0.9. "95折" takes the first two digits, giving 0.95. "无折扣" gives a rate of 1 and
				// an empty discount.
				if(s.length()==2){
					acc = Float.parseFloat("0."+s.subSequence(0,1).toString());
					discount = s.subSequence(0,1).toString();
				}else {
					if(!s.toString().equals("无折扣")){
						acc = Float.parseFloat("0." + s.subSequence(0, 2).toString());
						discount = s.subSequence(0,2).toString();
					}else {
						discount = "";
						acc = 1;
					}
				}
				// Example: with mPrice 120.0 and "85折", 120 × 0.85 = 102, which is formatted as
				// "102.0".
				BigDecimal b1 = new BigDecimal(mPrice);
				BigDecimal b = b1.multiply(new BigDecimal(acc));
				// Locale.CHINA formats with a dot decimal separator, so the text parses as a plain
				// number.
				String  pric = String.format(Locale.CHINA,"%.1f",b);
				ed_realyPrice.setText(pric);
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.txt_discount:
				// Both pickers write the chosen label into the clicked view. For payment, the
				// value sent is the view's tag when it is set, otherwise null.
				mDialog.ShowPickerView(this, (TextView) view, list,null);
				break;
			case R.id.txt_payWay:
				mDialog.ShowPickerView(this, (TextView) view, list1,null);
				break;
			case R.id.send_idle_submit:
				// Photos are cleared on the bean's own items before serialization, so the JSON
				// sent carries no photo lists.
				for (AddClothingInfoEntity addClothingInfoEntity : bean.getData()) {
					addClothingInfoEntity.setPhoto_list(null);
				}
				// The card number is optional. Only a non-empty trimmed value longer than 32
				// characters blocks the submission.
				if(!TextUtils.isEmpty(ed_card.getText().toString().trim())) {
					if (ed_card.getText().toString().trim().length() > 32) {
						showToast("会员卡号不能超过32个字");
						return;
					}
				}
				// Sends the picked discount and payment, the possibly hand-edited actual price,
				// the original total mPrice and the JSON of the items.
				presenter.PostColthesInfo(ed_card.getText().toString().trim(),bean.getName(),bean.getPhone(),bean.getAddress(),sum+"",discount,txt_payWay.getTag()!=null?String.valueOf(txt_payWay.getTag()):null,ed_realyPrice.getText().toString(),String.valueOf(mPrice),bean.getTime(),
						txt_userName.getText().toString().trim(), GsonUtils.gosnUtils().getGson().toJson(bean.getData()),bean.getShopId());
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailure(String error) {
			showToast(error);
	}

	@Override
	public void OnSuccess(ResultEntity s) {
		// Each non-empty customer value is saved with a where clause that matches that value.
		// Single quotes are doubled so the value stays inside the SQL literal.
		if (!TextUtils.isEmpty(bean.getPhone())) {
			DbUtils.saveOrUpdate(new PhoneListBean(bean.getPhone()), "phone = '" + bean.getPhone().replace("'", "''") + "'");
		}
		if (!TextUtils.isEmpty(bean.getAddress())) {
			DbUtils.saveOrUpdate(new AdressListBean(bean.getAddress()), "address = '" + bean.getAddress().replace("'", "''") + "'");
		}
		if (!TextUtils.isEmpty(bean.getName())) {
			DbUtils.saveOrUpdate(new NameListBean(bean.getName()), "name = '" + bean.getName().replace("'", "''") + "'");
		}
		ElectronicBillBean electronicBillBean = new ElectronicBillBean();
		electronicBillBean.setOrderId(s.getOrderId());
		electronicBillBean.setCustomerMobile(bean.getPhone());
		// The receipt URL carries the new order id and the application's current shop id.
		String url = "http://www.laundry-app.example/web/order/receipt/index.html?isApp=1&orderId=" + s.getOrderId() + "&shopId="
				+ XYBApplication.getInstance().getShopId();
		startActivity(new Intent(this, WebDetailElectronicActivity.class)
				.putExtra("title", "详情页")
				.putExtra("type", 1)
				.putExtra("url", url)
				.putExtra("data", electronicBillBean)
		);
		// The result is set before finish so the caller receives RESULT_OK.
		setResult(RESULT_OK);
		// The same result entity is marked with a refresh text and broadcast to other EventBus
		// subscribers.
		s.setRefrsh("销毁收衣界面");
		EventBus.getDefault().post(s);
		finish();
	}

	@Override
	public void OnSuccessShop(ShopListInfoEntity data) {

	}

	/**
	 * Runs on the main thread because it writes to views.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void getData(UpCollectBean bean) {
		this.bean = bean;
		if (TextUtils.isEmpty(bean.getName())) {
			txt_customerName.setText(getString(R.string.customer_name, "--"));
		} else {
			txt_customerName.setText(getString(R.string.customer_name, bean.getName()));
		}
		if (TextUtils.isEmpty(bean.getAddress())) {
			txt_adress.setText(getString(R.string.clothes_address, "--"));
		} else {
			txt_adress.setText(getString(R.string.clothes_address, bean.getAddress()));
		}
		if (TextUtils.isEmpty(bean.getPhone())) {
			txt_customerPhone.setText(getString(R.string.customer_phone, "--"));
		} else {
			txt_customerPhone.setText(getString(R.string.customer_phone, bean.getPhone()));
		}
		BigDecimal localBigDecimal1 = new BigDecimal(0);
		// Resetting to zero stops a redelivered event from adding to the previous count.
		sum = 0;
		for (AddClothingInfoEntity bean1 : bean.getData()) {
			// Quantities and prices are parsed as integers, so a non-integer string throws
			// NumberFormatException. Example: 2 × 15 plus 1 × 30 gives a total of 60 and a sum of
			// 3.
			BigDecimal localBigDecimal2 = new BigDecimal(Integer.parseInt(bean1.getNum()));
			localBigDecimal1 = localBigDecimal1.add(localBigDecimal2.multiply(new BigDecimal(Integer.parseInt(bean1.getPrice()))));
			sum += Integer.parseInt(bean1.getNum());
		}
		txt_num.setText(getString(R.string.clothes_num1,String.valueOf(sum)));
		txt_totalPrice.setText(getString(R.string.total_amount,String.valueOf(localBigDecimal1)));
		String  pric = String.format(Locale.CHINA,"%.1f",localBigDecimal1);
		// mPrice is parsed back from the rounded string, so the base price and the displayed
		// "60.0" match exactly.
		mPrice = Float.parseFloat(pric);
		ed_realyPrice.setText(pric);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching the activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
