// Stand-in for Android-PickerView 3.x's OptionsPickerView (not served by any reachable registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 条件选择器：一到三级联动的滚轮，点“确定”把三个选中位置交给 OnOptionsSelectListener。
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.title, "取消", "确定", builder.textColorCenter, builder.textSize);
        listener = builder.listener;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /**
     * 二级、三级的内容随上一级选中的位置变化：options2Items.get(i1)、options3Items.get(i1).get(i2)。
     */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheel1 = addWheel(null);
        setWheelValues(wheel1, 0, texts(options1));
        if (options2 != null) {
            wheel2 = addWheel(null);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillWheel2();
                }
            });
        }
        if (options3 != null) {
            wheel3 = addWheel(null);
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillWheel3();
                }
            });
        }
        if (wheel2 != null) {
            fillWheel2();
        }
    }

    private void fillWheel2() {
        setWheelValues(wheel2, 0, texts(options2.get(wheel1.getValue())));
        wheel2.setValue(0);
        if (wheel3 != null) {
            fillWheel3();
        }
    }

    private void fillWheel3() {
        setWheelValues(wheel3, 0, texts(options3.get(wheel1.getValue()).get(wheel2.getValue())));
        wheel3.setValue(0);
    }

    private static List<String> texts(List<?> items) {
        if (items == null) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private Integer textColorCenter;
        private int textSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** NumberPicker 的分隔线颜色没有公开接口，分隔线沿用系统的样式 */
        public Builder setDividerColor(int dividerColor) {
            // The colour is dropped here, unlike Android-PickerView, whose wheels draw their
            // divider lines in the colour given.
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** 单位 sp */
        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
