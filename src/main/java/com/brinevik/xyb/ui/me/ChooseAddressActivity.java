/*
 * Walks the user through three lists on one screen, reusing a single ListView and adapter. level
 * records which list is showing. A tap on a province or city stores the pick and asks the
 * presenter for the next level, whose success callback swaps the names into the adapter and
 * advances level. A tap at the area level posts the three picks on the default EventBus and closes
 * the screen.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.adapter.ChooseAddressAdapter;
import com.brinevik.xyb.ui.me.bean.CityBean;
import com.brinevik.xyb.ui.me.bean.MeAreaEntity;
import com.brinevik.xyb.ui.me.bean.ProvinceBean;
import com.brinevik.xyb.ui.me.contract.ChooseAddressContract;
import com.brinevik.xyb.ui.me.presenter.ChooseAddressPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地区: 省, 市, 区依次选择, 选完后把 ProvinceBean, CityBean, MeAreaEntity 按这个顺序发出去
 */
public class ChooseAddressActivity extends BaseActivity<ChooseAddressPresenter> implements ChooseAddressContract.View {

    private ListView listView;
    private ChooseAddressAdapter adapter;

    private List<ProvinceBean> provinceList = new ArrayList<>();
    private List<CityBean> cityList = new ArrayList<>();
    private List<MeAreaEntity> areaList = new ArrayList<>();

    //0 省 1 市 2 区
    private int level = 0;
    /**
     * The picks from the first two levels are kept because the final post happens at the area
     * level, after those lists have been replaced.
     */
    private ProvinceBean province;
    private CityBean city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        createPresenter(new ChooseAddressPresenter(this));
        // Loading starts with provinces; cities and areas are requested only after a tap.
        presenter.provinceRequest();
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new ChooseAddressAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * position indexes whichever list matches level. For example, at level 1 a tap on the third
     * row reads cityList.get(2) and requests that city's areas.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (level == 0) {
                province = provinceList.get(position);
                presenter.cityRequest(province.getProvinceId());
            } else if (level == 1) {
                city = cityList.get(position);
                presenter.areaRequest(city.getCityId());
            } else {
                EventBus.getDefault().post(province);
                EventBus.getDefault().post(city);
                EventBus.getDefault().post(areaList.get(position));
                finish();
            }
        }
    };

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }

    @Override
    public void onProvinceSuccess(List<ProvinceBean> result) {
        // level changes only when a list arrives, not on a tap, so a tap made before the next list
        // loads still indexes the current list.
        level = 0;
        // The result replaces the list reference and names are built in the same order, which
        // keeps adapter rows and list positions aligned.
        provinceList = result;
        List<String> names = new ArrayList<>();
        for (ProvinceBean bean : result) {
            names.add(bean.getProvince());
        }
        titleBar.setTitleContent("选择省份");
        adapter.setDataList(names);
    }

    @Override
    public void onCitySuccess(List<CityBean> result) {
        level = 1;
        cityList = result;
        List<String> names = new ArrayList<>();
        for (CityBean bean : result) {
            names.add(bean.getCity());
        }
        titleBar.setTitleContent("选择城市");
        adapter.setDataList(names);
    }

    @Override
    public void onAreaSuccess(List<MeAreaEntity> result) {
        level = 2;
        areaList = result;
        List<String> names = new ArrayList<>();
        for (MeAreaEntity bean : result) {
            names.add(bean.getArea());
        }
        titleBar.setTitleContent("选择区县");
        adapter.setDataList(names);
    }
}
