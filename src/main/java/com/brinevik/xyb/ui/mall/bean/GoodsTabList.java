/*
 * Holds one product tag as a name and a color. MallBean keeps a list of these, and the color stays
 * an unparsed String.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品标签: 名称和底色
 */
public class GoodsTabList {

    private String tagName;
    private String tagColor;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }
}
