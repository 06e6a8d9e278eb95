/*
 * Lets the user choose receipt or invoice details for an order, checks them, and hands them back
 * through EventBus. The form starts from an InvoiceBean passed in the intent or, failing that, one
 * the presenter loads and delivers to onSuccess. setData replays that bean through the same
 * selection methods the clicks use. Three fields hold the choice: type (receipt or invoice),
 * checkType (1 to 4, as in the class comment) and contentType. On submit, onChecked validates the
 * text for the current checkType and builds a new InvoiceBean, which the activity posts before it
 * finishes.
 */
package com.brinevik.xyb.ui.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.mall.bean.InvoiceBean;
import com.brinevik.xyb.ui.mall.contract.OpenInvoiceContract;
import com.brinevik.xyb.ui.mall.presenter.OpenInvoicePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 开票信息 类型有收据和发票两种 --增值税种类有两种 --------后台Type ---------Title ---------Number
 * 收据类型 1 电子收据 (如果是电子收据 后台的Number为收票人邮箱) 2 纸质收据 空 发票类型 3 个人 空 4 单位 纳税人识别号
 */
public class OpenInvoiceActivity extends BaseActivity<OpenInvoicePresenter> implements OpenInvoiceContract.View {
    private TextView txt_Receipt;
    private TextView txt_Invoice;//切换
    private TextView txt_type;//收据类型（收据，发票）
    private TextView txt_type1;//电子收据、个人
    private TextView txt_type2;//纸质收据、单位
    private TextView txt_info;//发票信息
    private TextView txt_info1;//发票信息抬头
    private TextView ed_info1;
    private TextView txt_info2;//收票人邮箱、纳税人识别号
    private TextView ed_info2;
    private LinearLayout lay_info_button;
    private TextView txt_content;//发票内容
    private TextView txt_content1;//商品明细
    private TextView txt_content2;//商品类别
    private TextView txt_showContent;//注释内容
    private ImageView img_submit;//保存
    private InvoiceBean bean;
    private InvoiceBean beanData;

    /**
     * Starts at 1 to match type 1. setCheckReceipt and setCheckInvoice reset it to 1 or 3, and
     * setType1 or setType2 then move it within the chosen kind.
     */
    private int checkType = 1;//收据类型
    /**
     * Set in onClick and setData, not by the setCheck methods.
     */
    private int type = 1;//切换：1 收据  2 发票
    /**
     * onChecked saves any value other than 2 as goods detail.
     */
    private int contentType = 1;//发票内容：1 商品明细 2 商品类别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoce_layout);
        // Runs before the presenter is used below.
        createPresenter(new OpenInvoicePresenter(this));
        // A bean passed under this key takes priority and skips the presenter request; without it
        // the form waits for onSuccess to fill it.
        beanData = (InvoiceBean) getIntent().getSerializableExtra("openInviceData");
        if (beanData != null) {
            setData(beanData);
        } else {
            presenter.getData();
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        txt_Receipt = findViewById(R.id.txt_Receipt);
        txt_Invoice = findViewById(R.id.txt_Invoice);
        txt_type = findViewById(R.id.txt_type);
        txt_type1 = findViewById(R.id.txt_type1);
        txt_type2 = findViewById(R.id.txt_type2);
        txt_info = findViewById(R.id.txt_info);
        txt_info1 = findViewById(R.id.txt_info1);
        ed_info1 = findViewById(R.id.ed_info1);
        txt_info2 = findViewById(R.id.txt_info2);
        ed_info2 = findViewById(R.id.ed_info2);
        lay_info_button = findViewById(R.id.lay_info_button);
        txt_content = findViewById(R.id.txt_content);
        txt_content1 = findViewById(R.id.txt_content1);
        txt_content2 = findViewById(R.id.txt_content2);
        txt_showContent = findViewById(R.id.txt_showContent);
        img_submit = findViewById(R.id.img_submit);
    }

    @Override
    public void bindEvent() {
        // The activity itself handles clicks for all seven controls; the two info text fields get
        // no listener.
        txt_Receipt.setOnClickListener(this);
        txt_Invoice.setOnClickListener(this);
        txt_type1.setOnClickListener(this);
        txt_type2.setOnClickListener(this);
        txt_content1.setOnClickListener(this);
        txt_content2.setOnClickListener(this);
        img_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_submit:
                // On failure onChecked has already shown a toast and the screen stays open; on
                // success bean holds the freshly built result posted to subscribers.
                if (onChecked()) {
                    EventBus.getDefault().post(bean);
                    finish();
                }
                break;
            case R.id.txt_Invoice:
                type = 2;
                setCheckInvoice();
                break;
            case R.id.txt_Receipt:
                type = 1;
                setCheckReceipt();
                break;
            case R.id.txt_content1:
                setContent1();
                break;
            case R.id.txt_content2:
                setContent2();
                break;
            case R.id.txt_type1:
                setType1();
                break;
            case R.id.txt_type2:
                setType2();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the form for receipts: relabels both type buttons and the second info label, selects
     * the first button and defaults the content to goods detail. Text already typed in the info
     * fields is kept.
     */
    private void setCheckReceipt() {
        txt_Receipt.setBackgroundResource(R.drawable.peceiptofinvoice);
        txt_Invoice.setBackgroundResource(R.drawable.peceiptofinvoice_un);

        txt_type1.setText("电子收据");
        txt_type2.setText("纸质收据");
        txt_info2.setText("收票人邮箱");
        ed_info2.setHint("用来接收电子收据邮件，请填写");

        txt_type1.setBackgroundResource(R.drawable.category);
        txt_type2.setBackgroundResource(R.drawable.category_un);
        lay_info_button.setVisibility(View.VISIBLE);

        setContent1();
        checkType = 1;
    }

    /**
     * Mirror of setCheckReceipt for invoices, except that it defaults the content to goods
     * category and hides lay_info_button.
     */
    private void setCheckInvoice() {
        txt_Receipt.setBackgroundResource(R.drawable.peceiptofinvoice_un);
        txt_Invoice.setBackgroundResource(R.drawable.peceiptofinvoice);

        txt_type1.setText("个人");
        txt_type2.setText("单位");
        txt_info2.setText("纳税人识别号");
        ed_info2.setHint("请填写");

        txt_type1.setBackgroundResource(R.drawable.category);
        txt_type2.setBackgroundResource(R.drawable.category_un);
        lay_info_button.setVisibility(View.GONE);

        setContent2();
        checkType = 3;
    }

    private void setType1() {
        txt_type1.setBackgroundResource(R.drawable.category);
        txt_type2.setBackgroundResource(R.drawable.category_un);
        // The kind is read from the button's current label, so setCheckReceipt or setCheckInvoice
        // must have set the labels first. With any other label only the backgrounds change and
        // checkType stays as it was.
        if ("电子收据".equals(txt_type1.getText().toString())) {
            checkType = 1;
            // lay_info_button is shown for checkType 1 and 4 and hidden for 2 and 3, the same
            // split onChecked uses to require and save ed_info2.
            lay_info_button.setVisibility(View.VISIBLE);
        } else if ("个人".equals(txt_type1.getText().toString())) {
            checkType = 3;
            lay_info_button.setVisibility(View.GONE);
        }

    }

    private void setType2() {
        txt_type1.setBackgroundResource(R.drawable.category_un);
        txt_type2.setBackgroundResource(R.drawable.category);
        if ("纸质收据".equals(txt_type2.getText().toString())) {
            checkType = 2;
            lay_info_button.setVisibility(View.GONE);
        } else if ("单位".equals(txt_type2.getText().toString())) {
            checkType = 4;
            lay_info_button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used by the content clicks and also as the receipt default from setCheckReceipt.
     */
    private void setContent1() {
        contentType = 1;
        txt_content1.setBackgroundResource(R.drawable.category);
        txt_content2.setBackgroundResource(R.drawable.category_un);
        txt_showContent.setText("收据内容将显示商品详细信息和内容");
    }

    private void setContent2() {
        contentType = 2;
        txt_content1.setBackgroundResource(R.drawable.category_un);
        txt_content2.setBackgroundResource(R.drawable.category);
        txt_showContent.setText("收据内容将显示本单商品所属类别（如：洗涤材料、皮护材料等）及价格信息");
    }

    @Override
    public void onSubmitFailure(String msg) {
        showToast(msg);
    }

    /**
     * Receives the bean the presenter loaded; setData ignores null.
     */
    @Override
    public void onSuccess(InvoiceBean iBean) {
        setData(iBean);
    }

    /**
     * Restores a saved choice in a fixed order. setCheckInvoice or setCheckReceipt first sets the
     * labels and defaults, setType1 or setType2 then relies on those labels, and the content
     * choice comes last. Example: invoice 发票, type 单位, content 商品明细 gives checkType 3 then 4, and
     * contentType 2 then 1. An empty invoice value changes nothing. An unrecognised one still
     * applies the content choice.
     */
    private void setData(InvoiceBean iBean) {
        if (iBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(iBean.getInvoice())) {
            if ("发票".equals(iBean.getInvoice())) {
                type = 2;
                setCheckInvoice();
                if ("个人".equals(iBean.getInvoiceType())) {
                    setType1();
                } else if ("单位".equals(iBean.getInvoiceType())) {
                    setType2();
                }
                ed_info1.setText(iBean.getInvoiceTitle());
                ed_info2.setText(iBean.getInvoiceNumber());
            } else if ("收据".equals(iBean.getInvoice())) {
                type = 1;
                setCheckReceipt();
                if ("电子收据".equals(iBean.getInvoiceType())) {
                    setType1();
                } else if ("纸质收据".equals(iBean.getInvoiceType())) {
                    setType2();
                }
                ed_info1.setText(iBean.getInvoiceTitle());
                ed_info2.setText(iBean.getInvoiceNumber());
            }
            if ("商品明细".equals(iBean.getInvoiceContent())) {
                setContent1();
            } else if ("商品类别".equals(iBean.getInvoiceContent())) {
                setContent2();
            }
        }
    }

    /**
     * Stops at the first missing field with a toast and returns false. The title is required for
     * all four kinds, the email as well for kind 1 and the tax number for kind 4. Trimmed
     * whitespace counts as empty.
     */
    private boolean onChecked() {
        if (checkType == 1) {
            if (TextUtils.isEmpty(ed_info1.getText().toString().trim())) {
                showToast("请填写收票抬头");
                return false;
            } else if (TextUtils.isEmpty(ed_info2.getText().toString().trim())) {
                showToast("请填写收票人邮箱");
                return false;
            }
        } else if (checkType == 2) {
            if (TextUtils.isEmpty(ed_info1.getText().toString().trim())) {
                showToast("请填写收票抬头");
                return false;
            }
        } else if (checkType == 3) {
            if (TextUtils.isEmpty(ed_info1.getText().toString().trim())) {
                showToast("请填写发票抬头");
                return false;
            }
        } else if (checkType == 4) {
            if (TextUtils.isEmpty(ed_info1.getText().toString().trim())) {
                showToast("请填写发票抬头");
                return false;
            } else if (TextUtils.isEmpty(ed_info2.getText().toString().trim())) {
                showToast("请填写纳税人识别号");
                return false;
            }
        }
        // A new bean is created only after validation passes.
        bean = new InvoiceBean();
        //发票或收据
        if (type == 2) {
            bean.setInvoice("发票");
        } else {
            bean.setInvoice("收据");
        }
        if (checkType == 1) {
            bean.setInvoiceType("电子收据");
        } else if (checkType == 2) {
            bean.setInvoiceType("纸质收据");
        } else if (checkType == 3) {
            bean.setInvoiceType("个人");
        } else if (checkType == 4) {
            bean.setInvoiceType("单位");
        }
        bean.setInvoiceTitle(ed_info1.getText().toString().trim());
        // Kinds 2 and 3 store an empty number even if ed_info2 still holds text from another kind.
        // For example, checkType 2 with title A and leftover text x gives 收据, 纸质收据, title A and an
        // empty number.
        if (checkType == 2 || checkType == 3) {
            bean.setInvoiceNumber("");
        } else {
            bean.setInvoiceNumber(ed_info2.getText().toString().trim());
        }
        if (contentType == 2) {
            bean.setInvoiceContent("商品类别");
        } else {
            bean.setInvoiceContent("商品明细");
        }

        return true;
    }
}
