/*
 * Lets the user fill in a recruit form through pickers and two text fields, then hands every value
 * to PostRecruitPresenter. Single-choice lists go through showDialog, welfare goes through a
 * multi-choice dialog over the shared welfareOptions, and the location uses a three-level picker
 * built once from the city.json asset. The job list comes from the presenter: onCreate requests
 * it, JobListSuccess fills jobOptions and OptionUtil.map_Job, and tapping the job row asks again
 * while the list is empty. Province, city, county and recruitId live in fields, so the submit call
 * and the success event use the same values the screen shows.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.JobEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.bean.RecruitEntity;
import com.brinevik.xyb.ui.find.recruit.contract.PostRecruitContract;
import com.brinevik.xyb.ui.find.recruit.presenter.PostRecruitPresenter;
import com.brinevik.xyb.ui.find.util.GetJsonDataUtil;
import com.brinevik.xyb.util.OptionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布招聘: a new recruit post, or the edit of the one passed as "recriut_data" (RecruitEntity).
 * The picker rows start on their placeholder texts, which PostRecruitPresenter reads as "not
 * chosen" (an edit's on the post's own choices); a new post is broadcast as a RecruitEntity, an
 * edit as the string "刷新".
 */
public class PostRecruitActivity extends BaseActivity<PostRecruitPresenter> implements PostRecruitContract.View {

    /**
     * These are the picker rows, and each row's current text is sent as the chosen value,
     * including any placeholder still showing.
     */
    private TextView txt_job, txt_salary, txt_education, txt_job_year, txt_location, txt_welfare_list, txt_nature, txt_size;
    private EditText ed_phone, ed_desc;
    private TextView btn_submit;

    private RecruitEntity recruitEntity;
    /**
     * Empty for a new post; holds the post id as text when editing.
     */
    private String recruitId = "";
    /**
     * The chosen location parts, kept apart from the joined text in txt_location so the presenter
     * and the publish event get each part; they stay empty until the picker or an edited post sets
     * them.
     */
    private String province = "", city = "", county = "";

    private List<OptionModel> jobOptions = new ArrayList<>();
    /**
     * Each option's check flag is the welfare selection itself; the welfare dialog and
     * getWelfareList read and write these flags directly.
     */
    private List<OptionModel> welfareOptions = OptionUtil.getPerks();

    /**
     * Set only after city.json parses with no JSONException; until then the address row ignores
     * taps.
     */
    private boolean isLoaded = false;
    /**
     * Three parallel levels: options2Items.get(i) is the city list of province i, and
     * options3Items.get(i).get(j) is the district list of city j in that province.
     */
    private List<String> options1Items;
    private List<ArrayList<String>> options2Items;
    private List<ArrayList<ArrayList<String>>> options3Items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_recruit);
        createPresenter(new PostRecruitPresenter(this));
        // Requested at once so jobOptions can fill before the first tap on the job row; the reply
        // arrives in JobListSuccess.
        presenter.getJobList();

        recruitEntity = (RecruitEntity) getIntent().getSerializableExtra("recriut_data");
        if (recruitEntity != null) {
            // 修改招聘
            recruitId = String.valueOf(recruitEntity.getId());
            titleBar.setTitleContent("修改招聘");
            btn_submit.setText("修改");
            txt_job.setText(recruitEntity.getJobName());
            txt_salary.setText(recruitEntity.getSalary());
            province = recruitEntity.getProvince();
            city = recruitEntity.getCity();
            county = recruitEntity.getCounty();
            // Joined with no separators, the same way the picker does it, so "A" + "B" + "C" shows
            // "ABC".
            txt_location.setText(province + city + county);
            txt_education.setText(recruitEntity.getSchoolLevel());
            txt_job_year.setText(recruitEntity.getJobYear());
            txt_nature.setText(recruitEntity.getNature());
            // 公司规模可以不选, 没选时留着"选择公司规模"
            if (!TextUtils.isEmpty(recruitEntity.getSize())) {
                txt_size.setText(recruitEntity.getSize());
            }
            ed_phone.setText(recruitEntity.getMobile());
            ed_desc.setText(recruitEntity.getDesc());
            // The stored text is split on commas, and each welfare option is checked only when its
            // name matches a piece exactly, so "A,B" checks the options named A and B, while a
            // piece with a space such as " B" matches nothing.
            List<String> welfare = Arrays.asList(recruitEntity.getWelfare().split(","));
            for (OptionModel model : welfareOptions) {
                model.setIscheck(welfare.contains(model.getName()));
            }
            txt_welfare_list.setText(recruitEntity.getWelfare());
        }
    }

    @Override
    public void initView() {
        initJsonData();
        txt_job = findViewById(R.id.txt_job);
        txt_salary = findViewById(R.id.txt_salary);
        txt_education = findViewById(R.id.txt_education);
        txt_job_year = findViewById(R.id.txt_job_year);
        txt_location = findViewById(R.id.txt_location);
        txt_welfare_list = findViewById(R.id.txt_welfare_list);
        txt_nature = findViewById(R.id.txt_nature);
        txt_size = findViewById(R.id.txt_size);
        ed_phone = findViewById(R.id.post_recruit_phone);
        ed_desc = findViewById(R.id.post_recruit_desc);
        btn_submit = findViewById(R.id.post_recruit_submit);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.post_recruit_job).setOnClickListener(this);
        findViewById(R.id.post_recruit_salary).setOnClickListener(this);
        findViewById(R.id.post_recruit_education).setOnClickListener(this);
        findViewById(R.id.post_recruit_year).setOnClickListener(this);
        findViewById(R.id.post_recruit_address).setOnClickListener(this);
        findViewById(R.id.post_recruit_welfare).setOnClickListener(this);
        findViewById(R.id.post_recruit_nature).setOnClickListener(this);
        findViewById(R.id.post_recruit_size).setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_recruit_job:
                // With no jobs loaded, a tap only asks for the list again and opens nothing; the
                // user has to tap once more after the list arrives.
                if (jobOptions.isEmpty()) {
                    presenter.getJobList();
                } else {
                    showDialog(jobOptions, txt_job);
                }
                break;
            case R.id.post_recruit_salary:
                showDialog(OptionUtil.getMoneys(), txt_salary);
                break;
            case R.id.post_recruit_education:
                showDialog(OptionUtil.getEducation(), txt_education);
                break;
            case R.id.post_recruit_year:
                showDialog(OptionUtil.getJobYears(), txt_job_year);
                break;
            case R.id.post_recruit_address:
                // If city.json failed to parse, the tap is ignored and no message is shown.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.post_recruit_welfare:
                showWelfareDialog();
                break;
            case R.id.post_recruit_nature:
                showDialog(OptionUtil.getCompanyTypes(), txt_nature);
                break;
            case R.id.post_recruit_size:
                showDialog(OptionUtil.getCompanySizes(), txt_size);
                break;
            case R.id.post_recruit_submit:
                // Phone and description are trimmed, and the picker rows are sent as displayed, so
                // an untouched row sends its placeholder; the location goes both as the joined
                // label and as separate province, city and county; welfare goes as the checked
                // names in option order.
                presenter.postRecruit(ed_phone.getText().toString().trim(), recruitId,
                        txt_location.getText().toString(), city, county, ed_desc.getText().toString().trim(),
                        txt_job.getText().toString(), txt_job_year.getText().toString(), txt_nature.getText().toString(),
                        "", province, txt_salary.getText().toString(), txt_education.getText().toString(),
                        txt_size.getText().toString(), getWelfareList());
                break;
        }
    }

    /**
     * Collects the checked welfare names in the order of welfareOptions, not in tap order; with
     * nothing checked it returns an empty list.
     */
    private List<String> getWelfareList() {
        List<String> list = new ArrayList<>();
        for (OptionModel model : welfareOptions) {
            if (model.isIscheck()) {
                list.add(model.getName());
            }
        }
        return list;
    }

    @Override
    public void JobListSuccess(JobListModel entity) {
        // The presenter turns the chosen job name back into its id through OptionUtil.map_Job.
        jobOptions.clear();
        // jobOptions has just been cleared, so a null reply or null rows leaves it empty, and the
        // next tap on the job row fetches again.
        if (entity == null || entity.getRows() == null) {
            return;
        }
        for (JobEntity job : entity.getRows()) {
            // If two jobs share a name, map_Job keeps only the last id, though both still appear
            // in the dialog.
            OptionUtil.map_Job.put(job.getJobName(), job.getId() + "");
            OptionModel model = new OptionModel();
            model.setId(job.getId());
            model.setName(job.getJobName());
            jobOptions.add(model);
        }
    }

    @Override
    public void postRecruitSuccess(AddOkEntity entity, String msg) {
        showToast(msg);
        // The branch is chosen by comparing msg with exact texts; any other message only shows the
        // toast and leaves the form open for another try.
        if ("发布成功".equals(msg)) {
            // Only the job, salary, location and share URL are filled; id and userId stay 0 and
            // the getter-only fields stay null.
            RecruitEntity event = new RecruitEntity();
            event.setJobName(txt_job.getText().toString());
            event.setSalary(txt_salary.getText().toString());
            event.setProvince(province);
            event.setCity(city);
            event.setCounty(county);
            event.setShareUrl(entity.getShareUrl());
            EventBus.getDefault().post(event);
            finish();
        } else if ("修改成功".equals(msg)) {
            EventBus.getDefault().post("刷新");
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }

    // 单选弹出框
    private void showDialog(final List<OptionModel> list, final TextView txt_show) {
        // A one-slot array lets the anonymous listeners change the choice; it starts at 0, so
        // pressing sure without tapping a row takes the first item.
        final int[] pos = {0};
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_listview, null);
        ListView listView = root.findViewById(R.id.lv_pop);
        TextView cancel = root.findViewById(R.id.txt_cansel);
        TextView sure = root.findViewById(R.id.txt_sure);
        final MyBaseAdapter<OptionModel> adapter = new MyBaseAdapter<OptionModel>(this, list, R.layout.item_list_check) {
            @Override
            public void convert(ViewHolder holder, OptionModel item, int position, int checkItem) {
                TextView txt_name = holder.findViewById(R.id.txt_name);
                ImageView img_check = holder.findViewById(R.id.img_check);
                txt_name.setText(item.getName());
                // Only the row whose position equals the adapter's checkItem shows the tick and
                // the highlight colour.
                img_check.setVisibility(checkItem == position ? View.VISIBLE : View.GONE);
                txt_name.setTextColor(getResources().getColor(checkItem == position ? R.color.blue_nor : R.color.content));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheckItem(position);
                pos[0] = position;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen name is written into the row's TextView, and that text is what submit
                // later sends.
                txt_show.setText(list.get(pos[0]).getName());
                dialog.dismiss();
            }
        });
        showBottom(dialog, root, list.size());
    }

    // 福利多选弹出框
    private void showWelfareDialog() {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        // Takes a snapshot of the check flags before the dialog opens, because taps change
        // welfareOptions at once; cancel copies this snapshot back.
        final boolean[] checked = new boolean[welfareOptions.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = welfareOptions.get(i).isIscheck();
        }
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_listview, null);
        ListView listView = root.findViewById(R.id.lv_pop);
        TextView cancel = root.findViewById(R.id.txt_cansel);
        TextView sure = root.findViewById(R.id.txt_sure);
        final MyBaseAdapter<OptionModel> adapter = new MyBaseAdapter<OptionModel>(this, welfareOptions, R.layout.item_list_check) {
            @Override
            public void convert(ViewHolder holder, OptionModel item, int position, int checkItem) {
                TextView txt_name = holder.findViewById(R.id.txt_name);
                ImageView img_check = holder.findViewById(R.id.img_check);
                txt_name.setText(item.getName());
                img_check.setVisibility(item.isIscheck() ? View.VISIBLE : View.GONE);
                txt_name.setTextColor(getResources().getColor(item.isIscheck() ? R.color.blue_nor : R.color.content));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OptionModel model = welfareOptions.get(position);
                // Toggles the flag in place, so the tick follows the shared option and
                // getWelfareList sees it even before sure is pressed.
                model.setIscheck(!model.isIscheck());
                adapter.notifyDataSetChanged();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < checked.length; i++) {
                    welfareOptions.get(i).setIscheck(checked[i]);
                }
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> welfare = getWelfareList();
                // Puts the placeholder back when nothing is checked; otherwise joins the names
                // with commas in option order, so checking A and B gives "A,B", the same form the
                // edit path splits again.
                txt_welfare_list.setText(welfare.isEmpty() ? "选择福利待遇" : TextUtils.join(",", welfare));
                dialog.dismiss();
            }
        });
        showBottom(dialog, root, welfareOptions.size());
    }

    private void showBottom(Dialog dialog, View root, int size) {
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle_pop);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Lists longer than 8 rows get a fixed height of getScreenHeight() minus 300 px so the
        // list scrolls, so a value of 1920 gives 1620; shorter lists wrap their content.
        lp.height = size > 8 ? getScreenHeight() - 300 : WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Skips show() once the activity is finishing, so no dialog opens on a page that is
        // closing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    // 解析city.json
    private void initJsonData() {
        // The lists are recreated before parsing, so a JSONException partway through leaves them
        // partly filled and isLoaded false.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        String json = new GetJsonDataUtil().getJson(this, "city.json");
        try {
            JSONArray provinceArray = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                options1Items.add(provinceObject.getString("name"));
                ArrayList<String> cityItems = new ArrayList<>();
                ArrayList<ArrayList<String>> districtItems = new ArrayList<>();
                JSONArray cityArray = provinceObject.getJSONArray("child");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    cityItems.add(cityObject.getString("name"));
                    ArrayList<String> districts = new ArrayList<>();
                    // A city with no child array gets one empty district, so the third column
                    // still has an entry and county becomes "".
                    if (cityObject.has("child")) {
                        JSONArray districtArray = cityObject.getJSONArray("child");
                        for (int k = 0; k < districtArray.length(); k++) {
                            districts.add(districtArray.getJSONObject(k).getString("name"));
                        }
                    } else {
                        districts.add("");
                    }
                    districtItems.add(districts);
                }
                options2Items.add(cityItems);
                options3Items.add(districtItems);
            }
            isLoaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 选择工作地点
    private void showPickerView() {
        // A new picker is built on every tap, and it reads the lists filled by initJsonData.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes are applied to the same parallel lists, so province i, city j
                // of i and district k of j are read together and kept for submit.
                province = options1Items.get(options1);
                city = options2Items.get(options1).get(options2);
                county = options3Items.get(options1).get(options2).get(options3);
                txt_location.setText(province + city + county);
            }
        }).setTitleText("工作地点").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}
