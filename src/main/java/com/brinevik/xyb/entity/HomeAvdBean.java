package com.brinevik.xyb.entity;

import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

/**
 * 广告 (xiyitong/adv): 标题、内容、图片、分享图和分享类型、跳转类型和跳转目标, 与弹窗的跳转信息同样的字段
 */
public class HomeAvdBean extends HttpDialogBean {
}
