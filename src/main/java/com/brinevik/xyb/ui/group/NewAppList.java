package com.brinevik.xyb.ui.group;

/**
 * 新首页上下两排的图标 (userInfo/index 的 topAppList, bottomAppList); 只经 NewCommentContract 传给界面
 */
public class NewAppList {
}
