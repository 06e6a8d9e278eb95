/*
 * Mutable holder for one garment line with every value kept as a string, so price and count are
 * never parsed or checked here. isNull is the only logic, and it looks at just the name and the
 * unit price.
 */
package com.brinevik.xyb.ui.find.bean;

import android.text.TextUtils;

import com.brinevik.xyb.entity.ChoosePhotoEntity;

import java.util.ArrayList;

/**
 * 收衣单里的一件衣物: 名称、颜色 (及底色)、单价、件数、品牌、瑕疵、备注, 照片和录音 (photo_list, 交出前换成 pics 和 audio);
 * play 是它的录音正在播放
 */
public class AddClothingInfoEntity {
    private String clothesName;
    private String color;
    private String colorBg;
    /**
     * Kept as text, so a value like "abc" is accepted here and only fails wherever it is later
     * parsed.
     */
    private String price;
    /**
     * isNull does not read this, so an entry with an empty count still counts as filled in.
     */
    private String num;
    private String brand;
    private String defect;
    private String remark;
    private String pics;
    private String audio;
    /**
     * Stored as a string next to audio; nothing here ties the two together or checks that the
     * length is numeric.
     */
    private String audioSecond;
    /**
     * Stays null until setPhoto_list is called; the getter returns this same list, so changes made
     * through it show up here.
     */
    private ArrayList<ChoosePhotoEntity> photo_list;
    /**
     * Starts false, and setPlay is the only way to change it.
     */
    private boolean play;

    /**
     * 名称或单价没填
     */
    public boolean isNull() {
        // TextUtils.isEmpty is true for null or "", so name "shirt" with price "" returns true,
        // while name "shirt" with price "0" returns false.
        return TextUtils.isEmpty(clothesName) || TextUtils.isEmpty(price);
    }

    public String getClothesName() {
        return clothesName;
    }

    public void setClothesName(String clothesName) {
        this.clothesName = clothesName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorBg() {
        return colorBg;
    }

    public void setColorBg(String colorBg) {
        this.colorBg = colorBg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDefect() {
        return defect;
    }

    public void setDefect(String defect) {
        this.defect = defect;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioSecond() {
        return audioSecond;
    }

    public void setAudioSecond(String audioSecond) {
        this.audioSecond = audioSecond;
    }

    public ArrayList<ChoosePhotoEntity> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(ArrayList<ChoosePhotoEntity> photo_list) {
        this.photo_list = photo_list;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
