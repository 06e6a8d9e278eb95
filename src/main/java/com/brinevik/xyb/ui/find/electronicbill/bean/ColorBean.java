/*
 * One choosable colour or defect option: an id, a display name, a background string and a mutable
 * check flag. The flag is false until setCheck is called.
 */
package com.brinevik.xyb.ui.find.electronicbill.bean;

/**
 * 颜色/瑕疵选项
 */
public class ColorBean {

    private int id;
    private String colorName;
    private String colorBg;
    /**
     * Selection state kept on the option itself, so whoever shows the list toggles it in place.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorBg() {
        return colorBg;
    }

    public void setColorBg(String colorBg) {
        this.colorBg = colorBg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
