/*
 * Form screen that either creates a transfer listing or, when an EquipmentTransferEntity arrives
 * under the "eq_data" extra, edits it by pre-filling every field and sending its id as sendId.
 * initView parses the region tree from city.json and finds the views, bindEvent wires the clicks,
 * and onCreate's edit block reads view fields and the photo list that initView sets up. Region
 * choice goes through a three-column picker into the province, city and county fields, while shop
 * state and type come from bottom-sheet list dialogs. submitPost, run on handler message 100,
 * joins either the video URL or the photo URLs, turns the description into HTML with literal
 * characters, and hands every value to the presenter. The reply arrives through sendSuccess or
 * onFailure.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.recruit.presenter.SendEquipmentTransferPresenter;
import com.brinevik.xyb.ui.find.util.GetJsonDataUtil;
import com.brinevik.xyb.ui.me.AuthActivity;
import com.brinevik.xyb.ui.me.CompanyAuthActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.widget.dialog.SelectAuthDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布转让
 */
public class SendEquipmentTransferActivity extends IEquipmentTransferActivity {

    /**
     * Sent as the last argument of presenter.send: 1 while the first radio button is checked, 2
     * for the second; edit mode checks the second button when the stored price is 0.
     */
    private int type = 1;

    private RadioGroup mGadioGroup;
    /**
     * Set only after initJsonData parses the whole region file; together with hasError it gates
     * the region picker, so the picker never opens over empty or half-built lists.
     */
    private boolean isLoaded = false;
    private boolean hasError = false;
    private RadioButton button1, button2;
    /**
     * Parallel picker data: options1Items[p] is a province name, options2Items[p][c] a city in it
     * and options3Items[p][c][d] a district in that city, so the picker's three indices address
     * all three lists.
     */
    private List<String> options1Items;
    private List<ArrayList<String>> options2Items;
    private List<ArrayList<ArrayList<String>>> options3Items;
    private ImageView mClose;

    /**
     * Empty for a new post and the listing id in edit mode, passed to presenter.send unchanged.
     * The region parts below come from the picker or, when editing, from the stored entity, and
     * are sent apart from the displayed address text.
     */
    private String sendId = "";
    private String city = "";
    private String province = "";
    private String county = "";
    private TextView txt_title_num;
    private TextView mStateText, mTypeText;
    private RelativeLayout mAddress, mState;
    private RelativeLayout mTopView;
    private EditText mArea, mDepth, phone, mDescribe, mHeight;
    private EditText mLayer, mMoney, mWide;
    private EditText ed_adress;

    private TextView mGoSetting;
    private SelectAuthDialog selectAuthDialog;
    /**
     * Non-null only in edit mode, when the starting intent carried an "eq_data" extra.
     */
    private EquipmentTransferEntity transferEntity;

    // 100: submit the post, 101: hide the loading dialog
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                submitPost();
            } else if (msg.what == 101) {
                dismissLoadingDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_equipment_transfer);
        createPresenter(new SendEquipmentTransferPresenter(this));

        transferEntity = (EquipmentTransferEntity) getIntent().getSerializableExtra("eq_data");
        // The view fields and photoChooseList used in this block are assigned in initView, so
        // initView has to have run before this point.
        if (transferEntity != null) {
            sendId = transferEntity.getId() + "";
            showPicture();
            titleBar.setTitleContent("修改转让");
            btn_sure.setText("修改");

            mTitle.setText(transferEntity.getTitle());

            // A stored price of 0 selects the second radio button and leaves the price box empty
            // rather than showing "0"; a price of 1500.0 checks the first button and shows
            // "1500.0".
            if(transferEntity.getPrice()==0){
                button2.setChecked(true);
                mPrice.setText("");
            }else {
                button1.setChecked(true);
                mPrice.setText(transferEntity.getPrice() + "");
            }

            mMoney.setText(transferEntity.getRent());
            mArea.setText(transferEntity.getArea());
            mWide.setText(transferEntity.getWide());
            mDepth.setText(transferEntity.getDeep());
            mHeight.setText(transferEntity.getHeight());
            mLayer.setText(transferEntity.getFloor());

            mStateText.setText(transferEntity.getShopState());
            mTypeText.setText(transferEntity.getShopType());
            // The shown region is the three names joined with no separator, the same format
            // ShowPickerView writes; the detailed address goes to ed_adress instead.
            mAddressText.setText(transferEntity.getProvince() + transferEntity.getCity() + transferEntity.getCounty());
            ed_adress.setText(transferEntity.getAddress());
            phone.setText(transferEntity.getMobile());
            // The description is kept as HTML (see submitPost), so it is rendered back to text
            // here.
            mDescribe.setText(Html.fromHtml(transferEntity.getDesc()));

            // Restoring the region parts lets an edit resend them without the user reopening the
            // picker.
            province = transferEntity.getProvince();
            city = transferEntity.getCity();
            county = transferEntity.getCounty();
        }
    }

    private void showPicture() {
        // An empty pics string means no stored media, so the photo area is left as is.
        if ("".equals(transferEntity.getPics())) {
            return;
        }
        // Pics is a comma list and only its first entry decides the media kind: if it ends in
        // ".mp4" or ".MP4" the listing is treated as a video, its path goes to videoPath and the
        // other entries are ignored.
        String[] pictures = transferEntity.getPics().split(",");
        if (pictures[0].endsWith(".MP4") || pictures[0].endsWith(".mp4")) {
            videoPath = pictures[0];
            photoLayout.addVideo(pictures[0]);
        } else {
            // Otherwise each non-empty entry becomes a photo marked as already uploaded; for
            // "a.jpg,,b.jpg" the empty middle piece is skipped and two photos go to both the
            // layout and photoChooseList.
            List<String> photoStr = new ArrayList<>();
            for (String picture : pictures) {
                if (!TextUtils.isEmpty(picture)) {
                    photoStr.add(picture);
                    ChoosePhotoEntity photo = new ChoosePhotoEntity();
                    photo.setUrl(picture);
                    photo.setUpload(true);
                    photoChooseList.add(photo);
                }
            }
            photoLayout.addPhoto(photoStr, AppUtils.getPhotoWidth(this, getScreenWidth()));
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Region data is parsed synchronously on this thread before any view is found, which
        // settles isLoaded and hasError.
        initJsonData();
        // showPicture adds the stored photos of an edited listing to this list and submitPost
        // reads URLs from it.
        photoChooseList = new ArrayList<>();

        mStateText = (TextView) findViewById(R.id.send_equip_text_state);
        mTypeText = (TextView) findViewById(R.id.send_equip_text_type);
        mAddressText = (TextView) findViewById(R.id.send_equip_text_address);

        mAddress = (RelativeLayout) findViewById(R.id.send_equip_add);

        txt_title_num = (TextView) findViewById(R.id.txt_num);
        mArea = (EditText) findViewById(R.id.send_equip_area);
        mDepth = (EditText) findViewById(R.id.send_equip_depth);
        phone = (EditText) findViewById(R.id.send_equip_phone);
        mDescribe = (EditText) findViewById(R.id.send_equip_describe);
        photoLayout = (PostPhotoLayout) findViewById(R.id.send_equip_gridview);
        btn_sure = (TextView) findViewById(R.id.send_equip_submit);
        mHeight = (EditText) findViewById(R.id.send_equip_height);
        mLayer = (EditText) findViewById(R.id.send_equip_layer);
        mMoney = (EditText) findViewById(R.id.send_equip_money);
        mState = (RelativeLayout) findViewById(R.id.send_equip_state);
        mTitle = (EditText) findViewById(R.id.send_equip_title);
        mWide = (EditText) findViewById(R.id.send_equip_wide);
        mClose = (ImageView) findViewById(R.id.goto_close);
        mTopView = (RelativeLayout) findViewById(R.id.send_equip_topview);
        mGoSetting = (TextView) findViewById(R.id.send_equip_certification);
        mGadioGroup = (RadioGroup) findViewById(R.id.send_equip_radio);
        button1 = (RadioButton) findViewById(R.id.send_equip_radio1);
        button2 = (RadioButton) findViewById(R.id.send_equip_radio2);
        mType = (RelativeLayout) findViewById(R.id.send_equip_type);
        mPrice = (EditText) findViewById(R.id.ed_price);
        ed_adress=(EditText) findViewById(R.id.ed_address);//详细地址

        // The top banner with its close button and certification link shows only for user level 0;
        // every other level hides it.
        if (XYBApplication.getInstance().getUserLevel() == 0) {
            mTopView.setVisibility(View.VISIBLE);
        } else {
            mTopView.setVisibility(View.GONE);
        }

        mTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 40, such as "12/40"; nothing here limits input
                // to 40 characters.
                txt_title_num.setText(s.length() + "/40");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void bindEvent() {
        btn_sure.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mState.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mGoSetting.setOnClickListener(this);
        mType.setOnClickListener(this);
        photoLayout.setListener(addPhotoClickListener);
        photoLayout.addPhoto(null, AppUtils.getPhotoWidth(this, getScreenWidth()));

        // Maps the checked id to type: first button gives 1, second gives 2, and any other id
        // leaves type unchanged.
        mGadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.send_equip_radio1:
                        type = 1;
                        break;
                    case R.id.send_equip_radio2:
                        type = 2;
                        break;
                }
            }
        });
    }

    /**
     * 提交数据
     */
    @Override
    public void submitPost() {
        String picture = "";
        // A video URL, when present, is the only media sent and the photo list is ignored.
        if (!TextUtils.isEmpty(videoUrl)) {
            picture = videoUrl;
        } else {
            // Non-null photo URLs are joined with commas and no trailing comma: photos a, null, b
            // give "a,b".
            StringBuilder stringBuilder = new StringBuilder();
            for (ChoosePhotoEntity entity : photoChooseList) {
                if (entity != null) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(entity.getUrl());
                }
            }
            picture = stringBuilder.toString();
            if (photoChooseList.size() == 0) {
                picture = "";
            }
        }

        // Html.toHtml wraps the plain text in paragraph markup and writes non-ASCII characters as
        // decimal references; parseUnicodeToStr turns those back into characters, so the presenter
        // receives HTML with literal text, which onCreate later renders with Html.fromHtml.
        SpannableString spannableString = new SpannableString(mDescribe.getText().toString());

        String describeHtml = Html.toHtml(spannableString);
        String describe = parseUnicodeToStr(describeHtml);
        // Argument order must match the presenter's parameters; state and type are read from the
        // displayed text, so an untouched selector sends whatever its TextView holds.
        presenter.send(phone.getText().toString(), sendId,
                mTitle.getText().toString().trim(), mArea.getText().toString().trim(),
                mMoney.getText().toString().trim(), province, city, county,ed_adress.getText().toString().trim(),
                mPrice.getText().toString().trim(),mWide.getText().toString().trim(),
                mDepth.getText().toString().trim(),mHeight.getText().toString().trim(),
                mLayer.getText().toString().trim(),mStateText.getText().toString().trim(),
                mTypeText.getText().toString().trim(),describe,picture,type);
    }

    public String parseUnicodeToStr(String html) {
        // Only decimal references match; hexadecimal forms like "&#x41;" and named entities like
        // "&amp;" pass through unchanged.
        Pattern p = Pattern.compile("&#\\d*;");
        Matcher m = p.matcher(html);
        StringBuffer sb = new StringBuffer();
        // Each decimal reference such as "&#1234;" becomes one code point. Values above 65535
        // become a surrogate pair. The empty match "&#;" makes
        // parseInt throw NumberFormatException.
        while (m.find()) {
            String emojiCode = m.group(0).replaceAll("(&#)|;", "");
            // A number too long for an int makes parseInt throw, and one above 0x10FFFF makes
            // Character.toChars throw IllegalArgumentException.
            int decodemoji = Integer.parseInt(emojiCode);
            String emojiStr = new String(Character.toChars(decodemoji));
            m.appendReplacement(sb, emojiStr);
        }
        // Copies the text after the last reference; without it everything after the final match
        // would be lost.
        m.appendTail(sb);
        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goto_close:
                mTopView.setVisibility(View.GONE);
                break;
            case R.id.send_equip_add:
                // Taps are ignored until the region data has loaded, and for good after a parse
                // error.
                if (isLoaded && !hasError) {
                    ShowPickerView(mAddressText);
                }
                break;
            case R.id.send_equip_certification:
                // Created on the first tap and reused later; the personal choice opens
                // AuthActivity, the company choice CompanyAuthActivity.
                if (selectAuthDialog == null) {
                    selectAuthDialog = new SelectAuthDialog(this, new SelectAuthDialog.OnClickListener() {
                        @Override
                        public void onClickPersonage() {
                            startActivity(new Intent(SendEquipmentTransferActivity.this, AuthActivity.class));
                        }

                        @Override
                        public void onClickCompany() {
                            startActivity(new Intent(SendEquipmentTransferActivity.this, CompanyAuthActivity.class));
                        }
                    });
                }
                // Showing a dialog while the activity is finishing can fail because its window is
                // being removed, so the show is skipped then.
                if (!isFinishing()) {
                    selectAuthDialog.show();
                }
                break;
            case R.id.send_equip_state:
                showDialog(OptionUtil.getState(), mStateText);
                break;
            case R.id.send_equip_submit:
                // Submission starts in uploadImage; this class's submitPost runs when the handler
                // receives message 100.
                uploadImage();
                break;
            case R.id.send_equip_type:
                showDialog(OptionUtil.getStoreType(), mTypeText);
                break;
        }
    }

    @Override
    public void sendSuccess(AddOkEntity okEntity, String msg) {
        // Summary entity with title, region text (not the detailed address), share URL from the
        // response, first photo URL and price; only the publish branch below posts it.
        EquipmentTransferEntity entity = new EquipmentTransferEntity();
        entity.setTitle(mTitle.getText().toString().trim());
        entity.setAddress(mAddressText.getText().toString().trim());
        entity.setPics("");
        entity.setShareUrl(okEntity.getShareUrl());
        if (photoChooseList != null && !photoChooseList.isEmpty() && !TextUtils.isEmpty(photoChooseList.get(0).getUrl())) {
            entity.setPics(photoChooseList.get(0).getUrl());
        }
        // An empty price becomes 0.0, matching onCreate where 0 selects the second radio option;
        // "2000" becomes 2000.0.
        if (TextUtils.isEmpty(mPrice.getText().toString().trim())) {
            entity.setPrice(0.0);
        } else {
            entity.setPrice(Double.parseDouble(mPrice.getText().toString().trim()));
        }
        // Branches on the exact message text: "发布成功" posts the summary entity on EventBus and
        // closes, "修改成功" posts the string "刷新" and closes, and any other text only shows a toast
        // and keeps the form open.
        if ("发布成功".equals(msg)) {
            showToast(msg);
            EventBus.getDefault().post(entity);
            finish();
        } else if ("修改成功".equals(msg)) {
            showToast(msg);
            EventBus.getDefault().post("刷新");
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    private void showDialog(List<OptionModel> list, TextView txt_show) {
        // A one-element array holds the chosen row so the anonymous listeners can change it; it
        // starts at 0, so confirming without tapping picks the first option.
        final List<OptionModel> mList = list;

        final int[] pos = {0};
        final Dialog mCameraDialog = new Dialog(SendEquipmentTransferActivity.this, R.style.my_dialog);
        LinearLayout mContentView = (LinearLayout) LayoutInflater.from(SendEquipmentTransferActivity.this).inflate(
                R.layout.pop_listview, null);
        ListView listView = (ListView) mContentView.findViewById(R.id.lv_pop);

        TextView cancel = (TextView) mContentView.findViewById(R.id.txt_cansel);
        TextView sure = (TextView) mContentView.findViewById(R.id.txt_sure);

        final MyBaseAdapter adapter = new MyBaseAdapter(SendEquipmentTransferActivity.this, list, R.layout.item_list_check) {
            @Override
            public void convert(MyBaseAdapter.ViewHolder holder, Object o, int position, int selectPosition) {
                TextView txt_name = (TextView) holder.findViewById(R.id.txt_name);
                ImageView img_check = (ImageView) holder.findViewById(R.id.img_check);
                txt_name.setText(mList.get(position).getName());
                // With selectPosition -1 no row is checked and rows keep their inflated look;
                // otherwise only the checked row shows the tick and the highlight color.
                if (selectPosition != -1) {
                    if (selectPosition == position) {
                        img_check.setVisibility(View.VISIBLE);
                        txt_name.setTextColor(SendEquipmentTransferActivity.this.getResources().getColor(R.color.blue_nor));
                    } else {
                        img_check.setVisibility(View.GONE);
                        txt_name.setTextColor(SendEquipmentTransferActivity.this.getResources().getColor(R.color.content));
                    }
                }
            }
        };
        listView.setAdapter(adapter);
        mCameraDialog.setContentView(mContentView);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle_pop); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Lists longer than 8 items get a fixed height of screen height minus 300 pixels so the
        // sheet scrolls; shorter lists wrap their content.
        if (mList.size() > 8) {
            lp.height = getScreenHeight() - 300; // 高度
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        }
        mContentView.measure(0, 0);
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        // Confirm writes the chosen option's name into the target TextView and closes; cancel
        // closes without changing it.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_show.setText(mList.get(pos[0]).getName());
                mCameraDialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row tap only marks the row and records its index; the value is applied on
                // confirm.
                adapter.setCheckItem(i);
                pos[0] = i;

            }
        });

        if (!isFinishing()) {
            mCameraDialog.show();
        }
    }

    private void initJsonData() {//解析数据
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        // This local shadows the city field and holds the raw JSON text, so the selected city
        // stays untouched.
        String city = "";

        city = (new GetJsonDataUtil()).getJson(SendEquipmentTransferActivity.this, "city.json");
        try {
            // Expected shape: a top-level "data" array of provinces, each with "name" and a
            // "child" array of cities, each city with "name" and an optional "child" array of
            // districts; getString returns each nested array as JSON text, which is parsed again.
            JSONObject cities = new JSONObject(city);
            String data = cities.getString("data");
            JSONArray provinceArray = new JSONArray(data);
            for (int i = 0; i < provinceArray.length(); i++) {
                ArrayList<String> cityItems = new ArrayList<>();
                ArrayList<ArrayList<String>> districtItems = new ArrayList<>();
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                String provinceItem = provinceObject.getString("name");
                options1Items.add(provinceItem);
                String child = provinceObject.getString("child");
                JSONArray cityArray = new JSONArray(child);
                for (int j = 0; j < cityArray.length(); j++) {
                    ArrayList<String> districtChildItems = new ArrayList<>();
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    String name = cityObject.getString("name");
                    cityItems.add(name);
                    if (cityObject.has("child")) {
                        String cityChild = cityObject.getString("child");
                        JSONArray districtArray = new JSONArray(cityChild);
                        for (int k = 0; k < districtArray.length(); k++) {
                            JSONObject districtObject = districtArray.getJSONObject(k);
                            String nameChild = districtObject.getString("name");
                            districtChildItems.add(nameChild);
                        }
                    } else {
                        // A city without districts gets one empty entry so the third picker column
                        // still has index 0; picking it sets county to "".
                        districtChildItems.add("");
                    }
                    districtItems.add(districtChildItems);
                }
                options2Items.add(cityItems);
                options3Items.add(districtItems);
            }
            // Reached only when every province parsed; a JSONException anywhere sets hasError
            // instead, leaving the lists partly filled and the picker disabled.
            isLoaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
            hasError = true;
        }
    }

    /**
     * 城市选择器
     *
     * @param txt
     */
    private void ShowPickerView(final TextView txt) {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(SendEquipmentTransferActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuffer sb = new StringBuffer(options1Items.get(options1)).append(options2Items.get(options1).get(options2)).append(options3Items.get(options1).get(options2).get(options3));
                // The names are joined with no separator: province "A", city "B" and an empty
                // district show "AB".
                txt.setText(sb);

                // These fields are what submitPost sends as the region, independent of the text
                // shown.
                province = options1Items.get(options1);
                city = options2Items.get(options1).get(options2);
                county = options3Items.get(options1).get(options2).get(options3);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // All three lists go to the picker so the indices it reports line up with the lookups in
        // the listener above.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

}
