/*
 * Plain holder with getters and setters for one colour or defect choice. It does no checks, so its
 * fields stay null or 0 until they are set.
 */
package com.brinevik.xyb.ui.find.electronicbill.bean;

/**
 * 选颜色/瑕疵的结果 (EventBus): type 1 颜色, 2 瑕疵 (名字以逗号结尾); position 第几件衣物
 */
public class CheckEntity {
    private int type;
    private String name;
    /**
     * Carries a background value alongside the name; this class does nothing with it beyond get
     * and set.
     */
    private String colorbg;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorbg() {
        return colorbg;
    }

    public void setColorbg(String colorbg) {
        this.colorbg = colorbg;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
