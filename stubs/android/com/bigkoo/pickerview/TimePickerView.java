// Stand-in for Android-PickerView 3.x's TimePickerView (not served by any reachable registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择器：年、月、日、时、分、秒各一个滚轮（按 setType 显示其中几个），初始为当前时间，
 * 点“确定”把选中的时间交给 OnTimeSelectListener。
 */
public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final boolean centerLabel;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, "", builder.cancelText, builder.submitText, null, 0);
        listener = builder.listener;
        centerLabel = builder.centerLabel;
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                wheels[i] = addWheel(centerLabel ? LABELS[i] : null);
                fillWheel(i, MAX[i]);
                wheels[i].setValue(value(i));
            }
        }
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays();
            }
        };
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(monthChanged);
            }
        }
        fillDays();
    }

    /** 当前日历里第 i 个字段的值，月份按 1..12 */
    private int value(int i) {
        return calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private void fillWheel(int i, int max) {
        List<String> values = new ArrayList<>();
        for (int v = MIN[i]; v <= max; v++) {
            values.add(centerLabel ? String.valueOf(v) : v + LABELS[i]);
        }
        setWheelValues(wheels[i], MIN[i], values);
    }

    /** 日的滚轮只列出所选年月的天数 */
    private void fillDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0] != null ? wheels[0].getValue() : value(0),
                (wheels[1] != null ? wheels[1].getValue() : value(1)) - 1, 1);
        int day = wheels[2].getValue();
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        fillWheel(2, days);
        wheels[2].setValue(Math.min(day, days));
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.setTime(calendar.getTime());
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        if (wheels[2] == null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        listener.onTimeSelect(c.getTime(), v);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 依次为 年、月、日、时、分、秒 是否显示 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** true：单位只在滚轮中间旁边显示一次；false：每一项都带单位 */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
