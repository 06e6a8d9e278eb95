/*
 * Carries the home screen payload as plain mutable fields with getters and setters and no logic.
 * Every list and object field stays null, and every primitive stays 0 or false, until its setter
 * runs, so readers must check for null before use. The getters return the stored references
 * themselves, so a list changed through one getter is seen by every other holder of this bean.
 */
package com.brinevik.xyb.entity;

import com.brinevik.xyb.ui.group.NewAppList;
import com.brinevik.xyb.ui.mall.bean.AppTypeList;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

import java.util.List;

/**
 * 首页数据 (userInfo/index): 商城分类, 轮播, 搜索栏文字, 新人红包弹框, 广告, 九宫格图标, 帖子列表上的广告, 是否老师; 新首页另有 h5 列表, 滚动公告和上下两排图标
 */
public class NewHomeInfoBean {

    /**
     * Typed by AppTypeList from the mall bean package, unlike the banners and pop-ups, which reuse
     * HttpDialogBean.
     */
    private List<AppTypeList> commendTypeList;
    private List<HttpDialogBean> bannerList;
    private List<SearchBannerEntity> queryAdvList;
    /**
     * A primitive boolean that reads false until set; the dialog content itself is held separately
     * in newPop.
     */
    private boolean pop;
    private HttpDialogBean newPop;
    /**
     * h5 is a HomeAvdBean, a different type from postH5 and the h5List items, which are all
     * HttpDialogBean.
     */
    private HomeAvdBean h5;
    private List<AppIconListBean> appIconList;
    private HttpDialogBean postH5;
    /**
     * Kept as an int rather than a boolean; it reads 0 until set, and this class defines no other
     * values for it.
     */
    private int isTeacher;
    /**
     * h5List and functionList are both lists of HttpDialogBean, the same element type as
     * bannerList, so the same item handling applies to all three.
     */
    private List<HttpDialogBean> h5List;
    private List<HttpDialogBean> functionList;
    /**
     * Each icon row pairs a NewAppList list with its own background picture string: topAppList
     * goes with topBgPic, and bottomAppList goes with bottomBgPic.
     */
    private List<NewAppList> topAppList;
    private String topBgPic;
    private List<NewAppList> bottomAppList;
    private String bottomBgPic;

    public List<AppTypeList> getCommendTypeList() {
        return commendTypeList;
    }

    public void setCommendTypeList(List<AppTypeList> commendTypeList) {
        this.commendTypeList = commendTypeList;
    }

    public List<HttpDialogBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HttpDialogBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<SearchBannerEntity> getQueryAdvList() {
        return queryAdvList;
    }

    public void setQueryAdvList(List<SearchBannerEntity> queryAdvList) {
        this.queryAdvList = queryAdvList;
    }

    public boolean isPop() {
        return pop;
    }

    public void setPop(boolean pop) {
        this.pop = pop;
    }

    public HttpDialogBean getNewPop() {
        return newPop;
    }

    public void setNewPop(HttpDialogBean newPop) {
        this.newPop = newPop;
    }

    public HomeAvdBean getH5() {
        return h5;
    }

    public void setH5(HomeAvdBean h5) {
        this.h5 = h5;
    }

    public List<AppIconListBean> getAppIconList() {
        return appIconList;
    }

    public void setAppIconList(List<AppIconListBean> appIconList) {
        this.appIconList = appIconList;
    }

    public HttpDialogBean getPostH5() {
        return postH5;
    }

    public void setPostH5(HttpDialogBean postH5) {
        this.postH5 = postH5;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public List<HttpDialogBean> getH5List() {
        return h5List;
    }

    public void setH5List(List<HttpDialogBean> h5List) {
        this.h5List = h5List;
    }

    public List<HttpDialogBean> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<HttpDialogBean> functionList) {
        this.functionList = functionList;
    }

    public List<NewAppList> getTopAppList() {
        return topAppList;
    }

    public void setTopAppList(List<NewAppList> topAppList) {
        this.topAppList = topAppList;
    }

    public String getTopBgPic() {
        return topBgPic;
    }

    public void setTopBgPic(String topBgPic) {
        this.topBgPic = topBgPic;
    }

    public List<NewAppList> getBottomAppList() {
        return bottomAppList;
    }

    public void setBottomAppList(List<NewAppList> bottomAppList) {
        this.bottomAppList = bottomAppList;
    }

    public String getBottomBgPic() {
        return bottomBgPic;
    }

    public void setBottomBgPic(String bottomBgPic) {
        this.bottomBgPic = bottomBgPic;
    }
}
