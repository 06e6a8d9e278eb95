/*
 * Lets a user create or edit the shop profile used for electronic bills. On create it asks the
 * presenter for existing shop data, and OnSuccessShop fills the form from the first returned shop
 * and sets shopId, which switches the screen into edit mode. Save checks lengths in checkData,
 * then calls presenter.AddShopInfo, after a confirm dialog when editing; the presenter answers
 * through OnSuccess or onFailure. The description is turned into HTML with readable characters
 * before it is previewed or saved, and a layout listener hides a bottom bar while the soft
 * keyboard is open.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.find.electronicbill.contract.InputShopContract;
import com.brinevik.xyb.ui.find.electronicbill.presenter.InputShopPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.view.MyDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputShopInfoActivity extends BaseActivity<InputShopPresenter> implements InputShopContract.View {

    @BindView(R.id.ed_shopName)
    EditText ed_shopName;
    @BindView(R.id.ed_shopAdress)
    EditText ed_shopAdress;
    @BindView(R.id.ed_shopNum)
    EditText ed_shopNum;
    @BindView(R.id.ed_shopPhone)
    EditText ed_shopPhone;
    @BindView(R.id.ed_shopTime)
    EditText ed_shopTime;
    @BindView(R.id.ed_des)
    EditText ed_des;
    @BindView(R.id.txt_preview)
    TextView txt_preview;
    @BindView(R.id.txt_save)
    TextView txt_save;
    @BindView(R.id.lay_)
    LinearLayout lay_;
    @BindView(R.id.lay_shopNum)
    LinearLayout lay_shopNum;

    /**
     * Screen title from the launching intent; when empty, a prompt to complete the shop info is
     * shown, and it is set on the title bar only once an existing shop has loaded.
     */
    private String Title = "";
    /**
     * Stays -1 until OnSuccessShop reads a shop id; any other value makes save an edit that needs
     * confirmation and sends this id to AddShopInfo.
     */
    private long shopId = -1;  //-1表示新增

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inputshopinfo_layout);

        // The presenter must exist before getShopInfo runs; its answer comes back through
        // OnSuccessShop, which writes to the bound views.
        createPresenter(new InputShopPresenter(this));
        presenter.getShopInfo();

        Title = getIntent().getStringExtra("title");
        // Binding must come before onkeylisen, which attaches a listener to ed_des.
        ButterKnife.bind(this);
        onkeylisen();
        // Written on every open, whether or not a shop is saved afterwards.
        SharedPreferenceUtils.putString("key_isOpenShop", "已点击", this);
        if(TextUtils.isEmpty(Title)) {
            mDialog.showPromptDialog("为更好使用电子收衣功能，请先完善店铺信息", "确定", false);
        }
    }


    @OnClick({R.id.txt_preview, R.id.txt_save,R.id.right_img})
    public void onMyClik(View view) {
        final String s = ed_des.getText().toString();
        // Html.toHtml writes characters above the ASCII range as &#N; references;
        // parseUnicodeToStr puts the real characters back, so shopRead holds HTML markup with
        // readable text, used by both preview and save.
        final String shopRead=parseUnicodeToStr(Html.toHtml(new SpannableString(s)));
        switch (view.getId()) {
            case R.id.txt_preview:  //模板预览
                // Field values are URL-encoded before they go into the query string, so '&',
                // '=' or spaces in them do not change how the link is parsed.
                AppUtils.toWebViewActivity(InputShopInfoActivity.this, "模板预览", "http://www.receipt-service.example/web/order/receipt/demo.html?xyt?&xyt&shopName=xyt="
                        + Uri.encode(ed_shopName.getText().toString().trim())+"&xyt&shopAddress=xyt="+Uri.encode(ed_shopAdress.getText().toString().trim())+"&xyt&shopMobile=xyt="
                        + Uri.encode(ed_shopPhone.getText().toString().trim())+"&xyt&businessTime=xyt="+Uri.encode(ed_shopTime.getText().toString().trim())+"&xyt&shopRead=xyt="+Uri.encode(shopRead));
                break;
            case R.id.txt_save: //保存修改
                if(checkData()){
                    // Edit path: the user must confirm first, and the shop number loses its
                    // display-only suffix before it is sent.
                    if(shopId!=-1)//修改
                        mDialog.showMateriaDialog(null, "确定修改当前信息吗？", null, 0, 0, R.color.c009dff, R.color.c009dff, 0, "取消", "确定", true, new MyDialog.MateriaCallBack() {
                            @Override
                            public void prompt() {
                            }

                            @Override
                            public void cancel() {
                                // Cancelling only dismisses the loading dialog; nothing is sent.
                                mDialog.dismissLoadingDialog();
                            }

                            @Override
                            public void ensure(Object obj) {
                                presenter.AddShopInfo(ed_shopName.getText().toString().trim(), ed_shopAdress.getText().toString().trim(), ed_shopPhone.getText().toString().trim(),
                                        ed_shopTime.getText().toString().trim(), ed_shopNum.getText().toString().replace("(不可更改)", "").trim(), shopRead, shopId);
                            }
                        });
                    else//新增
                        presenter.AddShopInfo(ed_shopName.getText().toString().trim(), ed_shopAdress.getText().toString().trim(), ed_shopPhone.getText().toString().trim(),
                                ed_shopTime.getText().toString().trim(), ed_shopNum.getText().toString().trim(), shopRead, shopId);

                }
                break;
            case R.id.right_img:    //帮助
                AppUtils.toWebViewActivity(InputShopInfoActivity.this, "帮助", "http://www.receipt-service.example/web/order/receipt/h.html?");
                break;
        }
    }


    /**
     * Each field may be empty; only a trimmed value longer than its limit fails, e.g. a
     * 33-character name against the limit of 32. The first failing check shows its toast and
     * returns false, so at most one message appears per save. Lengths count UTF-16 chars.
     */
    private boolean checkData() {
        if(!TextUtils.isEmpty(ed_shopName.getText().toString().trim()) && ed_shopName.getText().toString().trim().length()>32) {
            showToast("店铺名称不能超过32个字");
            return false;
        }
        if(!TextUtils.isEmpty(ed_shopAdress.getText().toString().trim()) && ed_shopAdress.getText().toString().trim().length()>64){
            showToast("地址不能超过64个字");
            return false;
        }
        if(!TextUtils.isEmpty(ed_shopPhone.getText().toString().trim()) && ed_shopPhone.getText().toString().trim().length()>32) {
            showToast("服务电话不能超过32个字");
            return false;
        }
        if(!TextUtils.isEmpty(ed_shopTime.getText().toString().trim()) && ed_shopTime.getText().toString().trim().length()>32) {
            showToast("营业时间不能超过32个字");
            return false;
        }
        if(!TextUtils.isEmpty(ed_shopTime.getText().toString().trim()) && ed_shopTime.getText().toString().trim().length()>32) {
            showToast("营业时间不能超过32个字");
            return false;
        }
        return true;
    }


    /**
     * Detects the soft keyboard by comparing the visible window frame with the root view height on
     * every layout pass of ed_des's tree.
     */
    public void onkeylisen() {

        ed_des.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // Example: a 1920-pixel root with the visible frame ending at 1100 gives a
                // difference of 820, above 1920/3 = 640, so lay_ is hidden; with the keyboard
                // closed the difference is near zero and lay_ shows again.
                boolean isKeyboardShown = heightDifference > screenHeight / 3;
                if (isKeyboardShown) {
                    lay_.setVisibility(View.GONE);
                } else {
                    lay_.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Left empty: setup happens in onCreate and clicks go through onMyClik.
     */
    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onFailure(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void OnSuccess(ResultEntity resultEntity, String msg) {
        // msg carries a result tag: the add tag opens the bill list before finishing; the update
        // tag only finishes.
        if ("添加成功".equals(msg)) {
            // The result value and the trimmed shop name are stored app-wide as the current shop
            // before the screen closes.
            XYBApplication.getInstance().setShopInfoEntity(new ShopListInfoEntity.ShopInfoEntity(resultEntity.getResult(), ed_shopName.getText().toString().trim()));
            showToast("店铺添加成功");
            Intent intent = new Intent(this, ElectronicBillActivity.class);
            startActivity(intent);
            finish();
        } else if ("修改成功".equals(msg)) {
            XYBApplication.getInstance().setShopInfoEntity(new ShopListInfoEntity.ShopInfoEntity(resultEntity.getResult(), ed_shopName.getText().toString().trim()));
            showToast("店铺修改成功");
            finish();
        }

    }


    @Override
    public void OnSuccessShop(ShopListInfoEntity shopListInfoEntity) {
        // Only the first shop in the list is used; a null entity or an empty list leaves the form
        // blank and shopId at -1, so the screen stays in add mode.
        if(shopListInfoEntity!=null && shopListInfoEntity.getList().size()!=0){
            shopId = shopListInfoEntity.getList().get(0).getShopId();
            ed_shopName.setText(shopListInfoEntity.getList().get(0).getShopName());
            ed_shopAdress.setText(shopListInfoEntity.getList().get(0).getShopAddress());
            ed_shopPhone.setText(shopListInfoEntity.getList().get(0).getShopMobile());
            ed_shopTime.setText(shopListInfoEntity.getList().get(0).getBusinessTime());
            // The suffix is for display only; the field is disabled below, and the suffix is
            // removed before the number is passed to AddShopInfo.
            ed_shopNum.setText(shopListInfoEntity.getList().get(0).getTradeNo()+"(不可更改)");
            // The stored description is HTML, as saved from shopRead, so it is parsed back into
            // styled text.
            ed_des.setText(Html.fromHtml(shopListInfoEntity.getList().get(0).getShopRead()));
        }
        // Edit mode: the shop number becomes read-only and grey, and the save label and title
        // change.
        if(shopId!=-1){
            titleBar.setTitleContent(Title);
            txt_save.setText("保存修改");
            ed_shopNum.setEnabled(false);
            ed_shopNum.setTextColor(getResources().getColor(R.color.seach_content));
            lay_shopNum.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Replaces each decimal numeric character reference with the char it encodes, e.g. "&#24215;"
     * becomes the single char 24215. Codes above 65535 become a surrogate pair. An empty
     * reference "&#;" makes parseInt fail with
     * NumberFormatException.
     */
    public String parseUnicodeToStr(String str) {
        Pattern pattern = Pattern.compile("&#\\d*;");
        Matcher m = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // The whole match minus "&#" and ";" is parsed as a decimal code point;
            // appendReplacement copies the text before the match, then the decoded character.
            m.appendReplacement(sb, new String(Character.toChars(Integer.parseInt(m.group(0).replaceAll("(&#)|;", "")))));
        }
        // Copies the text after the last match; with no matches the input comes back unchanged.
        m.appendTail(sb);
        return sb.toString();
    }
}
