/*
 * Form for creating or editing an address: name, phone, a province/city/area region, street, and a
 * default flag. Region values arrive as ProvinceBean, CityBean and MeAreaEntity events after the
 * user opens ChooseAddressActivity. A sticky AddressEntity with a nonzero id switches the form
 * into edit mode and fills it in. Save passes every field to the presenter. A successful result is
 * posted back as an AddressEntity and the screen closes. Separately, a worker thread parses
 * city.json into three aligned option lists and sets isLoaded or hasError.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.contract.AddAddressContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.AddAddressPresenter;
import com.brinevik.xyb.ui.find.bean.AddressEntity;
import com.brinevik.xyb.ui.find.util.GetJsonDataUtil;
import com.brinevik.xyb.ui.me.ChooseAddressActivity;
import com.brinevik.xyb.ui.me.bean.CityBean;
import com.brinevik.xyb.ui.me.bean.MeAreaEntity;
import com.brinevik.xyb.ui.me.bean.ProvinceBean;
import com.brinevik.xyb.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressContract.View {

    private EditText name, phone, address;
    private TextView area;
    private ImageView defult;
    private boolean isDefult = false;
    private RelativeLayout mCity;
    /**
     * Fallback names used in saveSuccess when the matching region bean is null. Nothing here
     * assigns them beyond the empty default.
     */
    private String province = "", county = "", municipal = "";

    private MeAreaEntity userInfoEntity;
    private ProvinceBean provinceEntity;
    private CityBean cityEntity;

    /**
     * Three aligned lists: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the areas of city j in that province.
     */
    private List<String> options1Items;
    private List<ArrayList<String>> options2Items;
    private List<ArrayList<ArrayList<String>>> options3Items;

    private boolean isLoaded = false;
    private boolean hasError = false;
    /**
     * Becomes true only when hadData receives an entity with a nonzero id. It is passed to the
     * presenter with the save.
     */
    private boolean isEdit = false;
    /**
     * Integer form of isDefult sent with the save: 1 when checked, 0 otherwise.
     */
    private int isDe = 0;
    /**
     * Empty for a new address. In edit mode it holds the incoming id as a string.
     */
    private String addressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        createPresenter(new AddAddressPresenter(this));
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type", 0);
        name = findViewById(R.id.add_new_address_edit_name);
        phone = findViewById(R.id.add_new_address_edit_phone);
        address = findViewById(R.id.add_new_address_edit_address);
        mCity = findViewById(R.id.add_new_address_relative_address);
        area = findViewById(R.id.add_new_address_text_area);
        defult = findViewById(R.id.add_new_address_text_defult);
        TextView save = findViewById(R.id.add_new_address_text_save);

        defult.setOnClickListener(this);
        save.setOnClickListener(this);
        mCity.setOnClickListener(this);

        // Parsing runs off the main thread. The option lists and flags are written from that
        // worker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();

        // isDefult starts false, so a type of 1 flips it to true and shows the checked icon.
        if (type == 1) {
            isDefult = !isDefult;
            if (isDefult) {
                defult.setImageResource(R.drawable.icon_choice);
            } else {
                defult.setImageResource(R.drawable.un_choice);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.add_new_address_relative_address:
                // Stores 1 under "get_city_success" before opening the picker with type 0. The
                // chosen region comes back through the three chosen-event subscribers at the end
                // of the class.
                SharedPreferenceUtils.putInt("get_city_success", 1, this);
                Intent intent = new Intent(this, ChooseAddressActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.add_new_address_text_defult:
                isDefult = !isDefult;
                if (isDefult) {
                    defult.setImageResource(R.drawable.icon_choice);
                } else {
                    defult.setImageResource(R.drawable.un_choice);
                }
                break;
            case R.id.add_new_address_text_save:
                if (isDefult) {
                    isDe = 1;
                } else {
                    isDe = 0;
                }
                // The region beans are passed as they are. They are null if no region was picked
                // and no sticky AddressEntity was delivered.
                presenter.saveData(addressId, name.getText().toString(), phone.getText().toString(), provinceEntity,
                        cityEntity, userInfoEntity, address.getText().toString().trim(), isDe, isEdit);
                break;

        }
    }

    AddressEntity addressEntity;

    @Override
    public void saveSuccess(ResultEntity entity, String isEdit) {

        // Only a nonzero result counts as success. A zero result leaves the form open and shows
        // nothing.
        if (entity.getResult() != 0) {
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.setName(name.getText().toString());
            addressEntity.setMobile(phone.getText().toString());
            addressEntity.setProvince(provinceEntity == null ? province : provinceEntity.getProvince());
            addressEntity.setAddressId(entity.getResult());
            addressEntity.setArea(userInfoEntity == null ? county : userInfoEntity.getArea());
            addressEntity.setCity(cityEntity == null ? municipal : cityEntity.getCity());
            addressEntity.setStreet(address.getText().toString().trim());
            // Replaces the id set from getResult above with the parsed orderId. An empty orderId
            // gives 0, and a non-numeric one makes parseLong throw NumberFormatException.
            addressEntity.setAddressId(Long.parseLong(TextUtils.isEmpty(entity.getOrderId()) ? "0" : entity.getOrderId()));
            addressEntity.setIsDefault(isDefult ? 1 : 0);
            addressEntity.setIsEdit(isEdit);
            // hadData is registered for AddressEntity and so receives this post as well. The flag
            // stops it from refilling the form, although it still replaces the three region beans
            // with empty ones first.
            isThis = true;
            EventBus.getDefault().post(addressEntity);
            finish();
        }

    }

    /**
     * Never reset in this class, so once set, every later AddressEntity delivery is ignored.
     */
    private boolean isThis = false;

    @Override
    public void onFailure(String code) {
        showToast(code);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void hadData(AddressEntity addressEntity) {
        // Fresh empty beans are created on every delivery, even when the event is not an edit. A
        // new address therefore starts with non-null beans whose fields are unset.
        provinceEntity = new ProvinceBean();
        userInfoEntity = new MeAreaEntity();
        cityEntity = new CityBean();

        if (!isThis) {
            // A null entity or an id of 0 means a new address, and the form stays blank.
            if (addressEntity != null && addressEntity.getAddressId() != 0) {
                isEdit = true;
                addressId = addressEntity.getAddressId() + "";
                titleBar.setTitleContent("修改地址");
                name.setText(addressEntity.getName());
                phone.setText(addressEntity.getMobile());
                address.setText(addressEntity.getStreet());
                // The region label joins the three names with single spaces, for example "A", "B"
                // and "C" become "A B C".
                StringBuffer stringBuffer = new StringBuffer(addressEntity.getProvince() + " ").append(addressEntity.getCity() +
                        " ").append(addressEntity.getArea());
                area.setText(stringBuffer);
                provinceEntity.setProvince(addressEntity.getProvince());
                provinceEntity.setProvinceId(addressEntity.getProvinceId());
                userInfoEntity.setArea(addressEntity.getArea());
                userInfoEntity.setAreaId(addressEntity.getAreaId());
                cityEntity.setCity(addressEntity.getCity());
                cityEntity.setCityId(addressEntity.getCityId());

                // Only a value of exactly 1 counts as default. Any other value unchecks the box.
                if (addressEntity.getIsDefault() == 1) {
                    isDefult = true;
                } else {
                    isDefult = false;
                }
                if (isDefult) {
                    defult.setImageResource(R.drawable.icon_choice);
                } else {
                    defult.setImageResource(R.drawable.un_choice);
                }
            }
        }
    }

    /**
     * Reads a root object whose "data" holds an array of provinces. Each province has a "name" and
     * a "child" array of cities, and each city may have its own "child" array of areas. For
     * example, a province with two cities, where only the first has areas a1 and a2, adds [c1, c2]
     * to options2Items and [[a1, a2], [""]] to options3Items.
     */
    private void initJsonData() {//解析数据
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        String JsonData = new GetJsonDataUtil().getJson(this, "city.json");//读取json文件数据

        try {
            String data = new JSONObject(JsonData).getString("data");
            JSONArray jsonArray = new JSONArray(data);

            for (int i = 0; i < jsonArray.length(); i++) {

                ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                options1Items.add(name);

                String child = jsonObject.getString("child");
                JSONArray childJsonArray = new JSONArray(child);
                for (int j = 0; j < childJsonArray.length(); j++) {
                    ArrayList<String> areaList = new ArrayList<>();
                    JSONObject childJsonObject = childJsonArray.getJSONObject(j);
                    String cityName = childJsonObject.getString("name");
                    CityList.add(cityName);
                    if (childJsonObject.has("child")) {
                        String areaName = childJsonObject.getString("child");
                        JSONArray juniorAreaArray = new JSONArray(areaName);
                        for (int k = 0; k < juniorAreaArray.length(); k++) {
                            JSONObject areaObject = juniorAreaArray.getJSONObject(k);
                            String finalAreaName = areaObject.getString("name");
                            areaList.add(finalAreaName);
                        }
                    } else {
                        // A city without areas gets one empty entry, so its index still lines up
                        // across the three lists.
                        areaList.add("");
                    }
                    Province_AreaList.add(areaList);
                }

                options2Items.add(CityList);
                options3Items.add(Province_AreaList);

            }
            // Set only after every province has been parsed. A JSONException leaves the lists
            // partly filled and sets hasError instead.
            isLoaded = true;
        } catch (JSONException e) {
            hasError = true;
            e.printStackTrace();
        }

    }

    /**
     * These three subscribers are not sticky, so they only receive picks posted while this screen
     * is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceChosen(ProvinceBean province) {
        provinceEntity = province;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChosen(CityBean city) {
        cityEntity = city;
    }

    /**
     * Reads both provinceEntity and cityEntity to build the label, so they must already be set
     * when the area arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaChosen(MeAreaEntity area) {
        userInfoEntity = area;
        StringBuffer stringBuffer = new StringBuffer(provinceEntity.getProvince() + " ")
                .append(cityEntity.getCity() + " ").append(userInfoEntity.getArea());
        this.area.setText(stringBuffer);
    }
}
