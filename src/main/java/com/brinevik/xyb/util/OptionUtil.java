/*
 * Keeps fixed lists of Chinese option labels and turns each into a new list of model objects on
 * every call. Each getter walks one array in order and makes one model per entry, with the array
 * position as its id and the check flag false. The returned lists share no objects, so a caller
 * may change a selection without touching another caller's list. getHomeData, getColor and
 * getVipList read two arrays by the same index, so each of those pairs must keep the same length
 * and order.
 */
package com.brinevik.xyb.util;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.HomeMdel;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.ui.find.electronicbill.bean.ColorBean;
import com.brinevik.xyb.ui.svip.bean.FunctionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionUtil {

    /**
     * Position in each label array is the id its getter hands out, so inserting, removing or
     * reordering an entry shifts the id of every later entry, and a stored id then names a
     * different label.
     */
    private static String[] eduCations = new String[]{"不限", "中专以下", "高中", "中专", "大专", "技校", "本科", "博士", "硕士"};

    private static String[] perks = new String[]{"五险一金", "年底双薪", "交通补助", "加班补助", "包吃", "包住", "双休", "单休", "餐食补贴", "其他"};

    private static String[] companySizes = new String[]{"1-5人", "6-10人", "11-20人", "20人以上"};

    private static String[] companyTypes = new String[]{"单店", "多店连锁", "洗衣工厂", "布草厂", "其他"};

    private static String[] moneys = new String[]{"面议", "1000-3000", "3000-5000", "5000-7000", "7000-9000", "9000-11000", "11000-15000", "15000-20000", "20000以上"};

    private static String[] jobYears = new String[]{"不限", "学徒", "一年以内", "1-3年", "3-5年", "5-10年", "10年以上"};

    private static String[] sorts = new String[]{"默认", "最新", "价格升序", "价格降序"};
    private static String[] order_agment = new String[]{"默认", "评分", "交易量", "评论量"};

    private static String[] states = new String[]{"经营中", "休业中"};

    private static String[] storeType = new String[]{"临街门面", "商业街商铺", "写字楼配套", "社区底层", "购物中心", "小区内", "其他"};

    private static String[] areas = new String[]{"不限", "0-20", "20-40", "40-60", "60-100", "100以上"};

    private static String[] report = new String[]{"非法收费(培训费、介绍费)", "职位虚假(薪资、工作地点等)", "招生培训信息(非招聘)", "职介冒充直招", "传销", "广告", "违法-政治敏感内容"};

    private static String[] idleReport = new String[]{"已交易", "发布虚假信息", "价格与实际差别较大", "商家冒充个人", "咋骗信息", "其他"};


    private static String[] transferReport = new String[]{"已交易", "价格与实际差别较大", "面积与实际不符", "图片与实际差别较大", "房源所在位置与实际不符", "咋骗信息", "其他"};
    /**
     * Public, static and mutable, so every caller reads and writes the same map for the life of
     * the process; this class creates it but never puts anything in it.
     */
    public static Map<String, String> map_Job = new HashMap<>();


    /**
     * Same sharing as map_Job: one process-wide instance, empty until some caller fills it.
     */
    public static Map<String, String> map_skill = new HashMap<>();

    //首页模块
    private static String[] home_text = new String[]{"图文教学", "视频教学", "二手闲置", "人员招聘", "店铺转让", "瑕疵留存", "电子收据", "洗友圈", "师资力量", "商城"};

    /**
     * Parallel to home_text: entry i is the drawable for tile i. getHomeData indexes both arrays
     * with the same i, so a shorter image array would throw ArrayIndexOutOfBoundsException; both
     * hold ten entries.
     */
    private static int[] home_img = new int[]{R.drawable.graphic_1, R.drawable.video_1, R.drawable.idle_1, R.drawable.recruitment_1, R.drawable.thetransfer_1, R.drawable.defectsofretained, R.drawable.electronicreceipt, R.drawable.washthefriendscircle_1, R.drawable.faculty_1, R.drawable.mall_1};


    private static String[] colorNameList = new String[]{"白色", "乳白色", "灰白色", "粉红色", "红色", "红棕色", "深红色", "紫红色", "紫色", "浅紫色", "深紫色", "蓝紫色", "蓝色", "浅蓝色", "深蓝色", "藏青色", "青绿色", "浅绿色", "绿色", "深绿色", "浅黄色", "黄色", "黄绿色", "深黄色", "浅咖啡色", "咖啡色", "深咖啡色", "浅灰色", "灰色", "深灰色", "黑色"};
    /**
     * Parallel to colorNameList, with 31 entries each, as #rrggbb hex strings; getColor pairs them
     * by index, so a new color needs an entry in both arrays at the same position.
     */
    private static String[] colorBgList = new String[]{"#ffffff", "#fafaf7", "#f2f2f2", "#ffb2b2", "#e52e2e", "#e65c17", "#990000", "#c800e5", "#8c19ff", "#cc99ff", "#6000bf", "#2000ff", "#0080ff", "#99bbff", "#1f5c99", "#19174d", "#00ffa8", "#99ffbb", "#29cc5f", "#1a803b", "#ffff99", "#e5e517", "#ddff00", "#cccc00", "#ccaa99", "#805540", "#593b2d", "#e5e5e5", "#b2b2b2", "#666666", "#000000"};


    /**
     * Garment flaw labels, 39 entries, served by getFlaw with ids 0 to 38.
     */
    private static String[] flawList = new String[]{"无毛领", "无帽子", "无腰带", "无拉链头",
            "装饰物缺失", "磨损", "破洞", "烫伤", "虫蛀", "划痕", "少扣", "开胶", "刮丝", "起球", "起泡", "缩水", "掉漆", "里衬破损", "油渍", "黄渍",
            "血渍", "霉渍", "笔渍", "黑渍", "不明污渍", "颜色发乌", "色差", "串色", "洇色", "搭色", "掉色",
            "掉绒", "倒绒", "掉皮", "丝棉抱团", "发亮", "较脏尽量洗", "特脏尽量洗", "洗后风险已告知顾客同意洗"};


    //我的--会员模块
    private static String[] titleDialog = new String[]{"1对1问题解答", "代工救治服务", "线上直播教学", "专业营销策划","衣通会员商城", "会员专属客服", "求助无限制", "收银系统"};
    /**
     * Parallel to titleDialog, with eight entries each; getVipList takes title i and image i
     * together, so a new feature needs an entry in both arrays.
     */
    private static Integer[] imgDialog = new Integer[]{R.drawable.onetoone, R.drawable.treatment_svip, R.drawable.live, R.drawable.marketing, R.drawable.province, R.drawable.customerservice_svip, R.drawable.marketing, R.drawable.province};


    /**
     * Education options, nine items with ids 0 to 8; each call allocates new OptionModel objects.
     */
    public static List<OptionModel> getEducation() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < eduCations.length; i++) {
            OptionModel model = new OptionModel();
            // The true set here is replaced by setIscheck(false) a few lines down, so every item,
            // index 0 included, comes back unchecked. A caller that wants a default must set it on
            // the returned list; the same steps recur in the getters below.
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(eduCations[i]);
            model.setId(i);

            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }

    /**
     * Perks, ten items with ids 0 to 9; there is no first-item step here, and the result is the
     * same: all unchecked.
     */
    public static List<OptionModel> getPerks() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < perks.length; i++) {
            OptionModel model = new OptionModel();
            model.setName(perks[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }

    /**
     * Company sizes, four items, ids 0 to 3.
     */
    public static List<OptionModel> getCompanySizes() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < companySizes.length; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(companySizes[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }

    /**
     * Company types, five items, ids 0 to 4.
     */
    public static List<OptionModel> getCompanyTypes() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < companyTypes.length; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(companyTypes[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }

    /**
     * Salary options, nine items kept as display text; for example, id 3 maps back to moneys[3],
     * the 5000-7000 label, and id 0 is the negotiable entry.
     */
    public static List<OptionModel> getMoneys() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < moneys.length; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(moneys[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }


    /**
     * Work-experience options, seven items, ids 0 to 6.
     */
    public static List<OptionModel> getJobYears() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < jobYears.length; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(jobYears[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }


    /**
     * Seven reasons from report, ids 0 to 6.
     */
    public static List<OptionModel> getReport() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < report.length; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(report[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }

    /**
     * Six reasons from idleReport. Labels shared with transferReport get different ids, since each
     * array numbers from zero: the price-mismatch label is id 2 here but id 1 from
     * getTransferReport.
     */
    public static List<OptionModel> getIdleReport() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < idleReport.length; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(idleReport[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }


    /**
     * Seven reasons from transferReport, ids 0 to 6.
     */
    public static List<OptionModel> getTransferReport() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0; i < transferReport.length; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(transferReport[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }


    /**
     * Zips home_text with home_img by index; the loop bound comes from home_text alone, so
     * home_img must be at least as long. Every tile starts with setShow(false).
     */
    public static List<HomeMdel> getHomeData() {
        List<HomeMdel> data = new ArrayList<>();
        for (int i = 0; i < home_text.length; i++) {
            HomeMdel model = new HomeMdel();
            model.setImg(home_img[i]);
            model.setId(i);
            model.setShow(false);
            model.setText(home_text[i]);
            data.add(model);
        }
        return data;
    }

    /**
     * Four sort choices, ids 0 to 3, with id 0 the default entry.
     */
    public static List<OptionModel> getSortsData() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0, len = sorts.length; i < len; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(sorts[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }

    /**
     * Four ordering choices from order_agment, which shares only its id 0 label with sorts.
     */
    public static List<OptionModel> getOrderData() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0, len = order_agment.length; i < len; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(order_agment[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }

    /**
     * Six area ranges, ids 0 to 5, kept as text such as 20-40; id 0 is the no-limit entry.
     */
    public static List<OptionModel> getAreasData() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0, len = areas.length; i < len; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(areas[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }

    /**
     * Two shop states: id 0 is open for business and id 1 is closed.
     */
    public static List<OptionModel> getState() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0, len = states.length; i < len; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(states[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }


    /**
     * Seven shop location types, ids 0 to 6.
     */
    public static List<OptionModel> getStoreType() {
        List<OptionModel> data = new ArrayList<>();
        for (int i = 0, len = storeType.length; i < len; i++) {
            OptionModel model = new OptionModel();
            if (i == 0) {
                model.setIscheck(true);
            }
            model.setName(storeType[i]);
            model.setId(i);
            model.setIscheck(false);
            data.add(model);
        }
        return data;
    }


    /**
     * Colors, 31 items: item i takes colorNameList[i] as its name and colorBgList[i] as its
     * background, so id 0 pairs 白色 with #ffffff; none is checked.
     */
    public static List<ColorBean> getColor() {
        List<ColorBean> data = new ArrayList<>();
        for (int i = 0, len = colorNameList.length; i < len; i++) {
            ColorBean model = new ColorBean();
            model.setColorBg(colorBgList[i]);
            model.setColorName(colorNameList[i]);
            model.setId(i);
            model.setCheck(false);
            data.add(model);
        }
        return data;
    }


    /**
     * Flaw tags reuse ColorBean: the flaw label goes into the color-name field and the background
     * is set to an empty string, giving ids 0 to 38.
     */
    public static List<ColorBean> getFlaw() {
        List<ColorBean> data = new ArrayList<>();
        for (int i = 0, len = flawList.length; i < len; i++) {
            ColorBean model = new ColorBean();
            model.setColorBg("");
            model.setColorName(flawList[i]);
            model.setId(i);
            model.setCheck(false);
            data.add(model);
        }
        return data;
    }


    /**
     * Eight member-feature entries, each built from its index, title i, an empty string and image
     * i.
     */
    public static List<FunctionBean> getVipList() {
        List<FunctionBean> data = new ArrayList<>();
        for (int i = 0, len = titleDialog.length; i < len; i++) {
            data.add(new FunctionBean(i, titleDialog[i], "", imgDialog[i]));
        }
        return data;
    }

}
