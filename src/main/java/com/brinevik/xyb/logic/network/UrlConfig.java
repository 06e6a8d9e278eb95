/*
 * Holds the server paths the app's network code uses, as string constants on an interface, so each
 * one is implicitly public, static and final and no class has to implement it. Three root strings
 * come first: the API root and two roots for web pages. Most of the later constants are relative
 * paths with no leading slash, meant to be joined after a root that ends in "/". Page constants
 * built from BASE_URL_H5 or BASE_URL_NEW are joined here, while API paths are left for the calling
 * code to prefix. Only BASE_URL involves a method call, so it is the one value computed at run
 * time.
 */
package com.brinevik.xyb.logic.network;

/**
 * URL配置
 */
public interface UrlConfig {

    //服务器配置
    String BASE_URL = ServerSetting.url("https://203.0.113.10:8082/");

    //H5服务器配置
    String BASE_URL_H5 = "http://www.laundry-app.example/";
    //发布地址
    String BASE_URL_NEW = "http://www.laundry-app.example/";


    /**
     * Unlike its neighbours, this path is a single segment with no module prefix, so it resolves
     * directly under whatever root the caller joins it to.
     */
    String GetToken = "auth";


    /**
     * To send a request, a caller joins BASE_URL + BANNER_URL: the root returned by
     * ServerSetting.url, then "xyb/xybAdv/lists". The literal passed to that method ends in "/"
     * and this path has no leading slash, so exactly one slash separates them as long as the
     * returned root keeps its trailing slash.
     */
    String BANNER_URL = "xyb/xybAdv/lists";//首页广告图片

    /**
     * Plain literals like this are compile-time constants that Java copies into each calling
     * class. BASE_URL is not, because it comes from a method call, and reading it initialises the
     * interface and runs ServerSetting.url.
     */
    String POST_RECEIVE_CLOTHES = "receipt/order/add";//添加收衣订单
    String MUDLE_DIALOG = "xiyitong/appIconPopup";//首页弹窗

    String IM_MESSAGE_LIST_URL = "xyb/xybMessage/lists";//列出底部频道
    String FORUM_MESSAGE_LIST_URL = "xyb/xybPostMessage/lists";//列出该频道内所有消息
    String MESSAGE_LIST_URL = "xyb/xybMessage/totalLists";//消息汇总列表
    /**
     * Sits alongside MESSAGE_LIST_URL rather than replacing it. The two paths differ only in the
     * "V2" suffix, and the calling code chooses which one a screen uses.
     */
    String MESSAGE_LIST_URL_V2 = "xyb/xybMessage/totalListsV2";//消息汇总列表V2
    String MESSAGE_RECORD_LIST_URL = "xyb/xybMessageDetail/lists";//列出该频道历史消息
    String SEND_MESSAGE_URL = "xyb/xybMessageDetail/add";//添加消息
    String SYSTEM_MESSAGE_LIST_URL = "xyb/xybNotice/lists";//系统通知列表


    String HOME_PAGE_URL = "userInfo/my/index";//首页接口

    /**
     * Login, SMS code and mobile binding use the "xiyitong" prefix, while registration and the
     * password paths below use "xyb/uc". The prefix is part of each string, so moving an endpoint
     * to another module means editing the string, not a root.
     */
    String LOGIN_URL = "xiyitong/login";//登录接口
    String SMS_CODE = "xiyitong/smsCode";//发送短信验证码接口
    String BIND_MOBILE_URL = "xiyitong/bindMobile";//绑定手机号接口

    String REGISTER_URL = "xyb/uc/reg";//注册接口
    String GET_VERIFY_CODE_URL = "xyb/uc/sendSmsCodeV2";//获取验证码V2接口
    String FIND_PWD_URL = "xyb/uc/setPwdForgot";//找回密码接口
    String PASSWORD_SETTING_URL = "xyb/uc/setPwd";//设置密码接口
    String CHECK_VERIFY_CODE_URL = "xyb/uc/checkSmsCode";//校验验证码接口
    String OSS_TOKEN_URL = "comm/oss/getOssToken";//获取OSS授权相关连信息接口

    String REFRSH_RECRUIT = "xyb/xybRecruit/refresh";//刷新人才招聘

    String UPDATE_RECRUIT = "xyb/xybRecruit/edit";//编辑人才招聘

    String SHELVE_RECRUIT = "xyb/xybRecruit/shelve";// 上下架人才招聘

    String DELETE_RECRUIT = "xyb/xybRecruit/del";//删除人才招聘

    String USER_INFO_URL = "userInfo/selectUser";//账户信息
    String EDIT_USER_INFO_URL = "userInfo/updateUser";//个人资料修改

    /**
     * The bank card paths list, add, edit, delete and set a default on one resource under
     * "xyb/my". They differ only in the last segment.
     */
    String BANKCARD_LIST_URL = "xyb/my/getBankCards";//银行卡列表
    String ADD_BANKCARD_URL = "xyb/my/addBankCard";//添加银行卡
    String EDIT_BANKCARD_URL = "xyb/my/editBankCard";//修改银行卡
    String DELETE_BANKCARD_URL = "xyb/my/delBankCard";//删除银行卡
    String SET_DEFAULT_BANKCARD_URL = "xyb/my/setBankCardDefault";//设置银行卡默认值

    /**
     * The circle paths pair an add endpoint with a del endpoint for the same resource (xybCircle,
     * xybCircleComment, xybCircleLike, xybTeacherLike, xybTeacherFollow). Undoing an action is a
     * call to the matching del path, not a flag on add.
     */
    String GET_CIRCLE_LIST = "xyb/xybCircle/lists";     //人脉圈    //圈子列表

    String GET_CIRCLE_INFO = "xyb/xybCircle/info";     //人脉圈    //圈子详情

    String SEND_CIRCLE_DATA = "xyb/xybCircle/add";     //人脉圈    //发布圈子文章

    String DELETE_CIRCLE_DATA = "xyb/xybCircle/del";   //人脉圈    //圈子文章删除

    String ADD_CIRCLE_COMMENT = "xyb/xybCircleComment/add";   //人脉圈    //添加评论

    String DELETE_CIRCLE_COMMENT = "xyb/xybCircleComment/del";   //人脉圈    //删除评论

    /**
     * Shares the xybCircleLike resource with GIVE_A_LIKE below; only the last segment, del against
     * add, tells them apart.
     */
    String PRAISE_SOME_CANCLE = "xyb/xybCircleLike/del";   //人脉圈    //取消人脉圈文章点赞

    String GIVE_A_LIKE = "xyb/xybCircleLike/add";     //人脉圈     //添加点赞

    String GET_NEW_WASH_FRIENDS_LIST = "xyb/xybCircle/getNewCircle"; //人脉圈//新增人脉圈消息列表

    String GET_LIKE_LIST = "xyb/xybCircleLike/lists";     //人脉圈    //点赞列表

    String GET_TEACHERS_LIST = "xyb/xybTeacher/lists";     //人脉圈    //洗衣老师列表

    String SEND_A_PRAISE = "xyb/xybTeacherLike/add";  //人脉圈    //点赞人脉圈老师

    String CANCLE_SOME_PRAISE = "xyb/xybTeacherLike/del";  //人脉圈    //取消人脉圈老师点赞

    String SEND_A_FOUCS = "xyb/xybTeacherFollow/add";  //人脉圈    //关注人脉圈老师

    String CANCLE_SOME_FOUCS = "xyb/xybTeacherFollow/del";  //人脉圈    //取消人脉圈老师关注


    String START_ADV = "xiyitong/startAdv";//启动图片

    String POST_LIST_URL = "xyb/xybPost/lists";//帖子列表
    String POST_SELECTION_URL = "xyb/xybPostJournal/list";//消息(精选论坛)
    String POST_ISNEW = "xyb/xybPost/isNew";//是否有新帖子

    String POST_DETAIL_URL = "xyb/xybPost/info";//帖子详情
    String POST_COMMENT_USERS_URL = "xyb/xybPostComment/getReplyList";//帖子里的用户
    String ADOPT_USERS_URL = "xyb/xybPostComment/setAllBest";//全部设为最佳

    /**
     * The material paths have no "xyb/" prefix, so they resolve directly under the API root. The
     * four cover listing, visiting, the deduct call for downloads, and upload.
     */
    String GET_MATERIAL_LIST = "material/list";    //材料列表(优质账号接口)

    String GET_MATERIAL_INFO = "material/visit"; // 材料详情 (优质账号接口)

    String GET_DOWNLOAD_MATERIAL = "material/deduct";//下载扣费(优质账号接口)

    String UP_MATERIAL_UPLOAD = "material/upload";//上传材料 (优质账号接口)

    String USER_CENTER_URL = "xyb/my/getTaProfile";//个人中心

    String ADD_POST_URL = "xyb/xybPost/add";//添加帖子

    String RECOMMEND_IMAGE_LIST_URL = "xyb/xybPost/recommendPic";//推荐的文章

    /**
     * This favourites list is on xybRelateFav, a different resource from the post favourites on
     * xybPostFav further down. Each one has its own add, del and lists paths.
     */
    String MY_COLLECT_LIST = "xyb/xybRelateFav/lists";//人脉圈我的收藏

    String RelateComment_LIST_URL = "xyb/xybRelateComment/lists";//人脉圈评论列表
    String ADD_RE_COLLECTION_URL = "xyb/xybRelateFav/add";//人脉圈添加收藏
    String DELETE_RE_COLLECTION_URL = "xyb/xybRelateFav/del";//人脉圈取消我收藏
    String ADD_RelateComment_URL = "xyb/xybRelateComment/add";//人脉圈添加评论
    String DELETE_RE_COMMEND_URL = "xyb/xybRelateComment/del";//人脉圈删除评论
    String SEND_REPORT = "xyb/xybRelateComplain/add";//人脉圈举报

    String LABEL_LIST_URL = "xyb/xybTag/lists";//帖子标签
    String REWARD_LIST_URL = "xyb/xybPostReward/lists";//打赏列表
    String REWARD_MONEY_LIST_URL = "xyb/xybPrice/payLists";//打赏金额列表
    String COMMENT_LIST_URL = "xyb/xybPostComment/list";//获取评论列表
    String USER_LIST = "xyb/my/imLists";//在线会员列表

    String PROVINCE_LIST_URL = "xiyitong/province/list";//省份列表
    String CITY_LIST_URL = "xiyitong/city/list";//城市列表
    String AREA_LIST_URL = "xiyitong/area/list";//地区列表

    String CASH_BEFORE_URL = "xyb/xybCash/addBefore";//提现前检测
    String ADD_CASH_URL = "xyb/xybCash/add";//添加提现金额
    String CASH_LIST_URL = "xybCash/lists";//提现列表

    String RECHARGE_URL = "xyb/xybPrice/lists";//充值级别列表

    String SETTING_INFO_URL = "xyb/my/getSetting";//获取设置信息
    String EDIT_SETTING_INFO_URL = "xyb/my/saveSetting";//保存设置信息

    String REPORT_URL = "xyb/xybRecruitComplain/add";//招聘举报
    String COMPLAINTS_URL = "xyb/xybPostComplain/add";//投诉
    String SHARE_TIME = "xyb/xybPost/shareTimes";//分享次数
    String FEEDBACK_MESSAGE_LIST_URL = "xyb/xybQa/lists";//反馈消息列表
    String FEEDBACK_URL = "xyb/xybQa/add";//反馈

    String AUTH_URL = "xyb/xybUserAuth/add";//认证用户提交申请

    String SIGN_ADD = "xyb/sign/add";//立即签到
    String GET_LATEST = "xyb/xybVer/getLatest"; //检测最新版本
    String DAYS_COUPON = "user/coupon/daysCoupon"; //天天领优惠券

    /**
     * The three ranking paths differ only in their last segment (forAll, forDay, forWeek), so the
     * period is carried in the path itself.
     */
    String RANK_FORALL = "xyb/rank/forAll";//总排行
    String RANK_FORDAY = "xyb/rank/forDay";//日排行
    String RANK_FORWEEK = "xyb/rank/forWeek";//周排行

    String ADD_COMMEND_URL = "xyb/xybPostComment/add";//添加评论
    String DELETE_COMMEND_URL = "xyb/xybPostComment/del";//删除评论
    String EDIT_COMMEND_URL = "xyb/xybPostComment/edit";//编辑评论

    String ADD_TAG_URL = "xyb/my/addUserTag";//添加我的标签
    String ADD_ATTENTION_LABEL = "xyb/xat/add";//添加关注
    String DEL_ATTENTION_LABEL = "xyb/xat/del";//取消关注
    String GET_LABEL_LIST = "xyb/xat/list";//获取标签列表

    String ADD_COLLECTION_URL = "xyb/xybPostFav/add";//添加收藏
    String COLLECTION_LIST_URL = "xyb/xybPostFav/lists";//列出收藏列表
    String DELETE_COLLECTION_URL = "xyb/xybPostFav/del";//删除收藏

    String ADD_PRAISE_URL = "xyb/xybPostLike/add";//添加点赞
    String PRAISE_LIST_URL = "xyb/xybPostLike/lists";//点赞列表
    String DELETE_PRAISE_URL = "xyb/xybPostLike/del";//删除点赞

    String ADD_REWARD_URL = "xyb/xybPostReward/add";//打赏
    /**
     * Uses the same xybPostReward resource as ADD_REWARD_URL; only the last segment, addAll
     * against add, differs.
     */
    String REWARD_USERS_URL = "xyb/xybPostReward/addAll";//批量打赏

    String ADD_USER_ATTENTION_URL = "xyb/xybUserFav/add";//添加用户关注
    String DELETE_USER_ATTENTION_URL = "xyb/xybUserFav/del";//取消用户关注
    String USER_ATTENTION_LIST_URL = "xyb/xybUserFav/lists";//用户关注列表

    String ADD_POST_ATTENTION_URL = "xyb/xybPostFollow/add";//添加帖子关注
    String DELETE_POST_ATTENTION_URL = "xyb/xybPostFollow/del";//取消帖子关注
    String DELETE_POST_URL = "xyb/xybPost/del";//删除帖子

    String INVITE_COMMENT_URL = "xyb/xybPostInvitation/add";//邀请评论

    String EDIT_POST_URL = "xyb/xybPost/edit";//修改文章

    String ADD_ORDER_URL = "xyb/xybOrder/add";//添加订单

    /**
     * The treat/order paths form their own order module, separate from the xybOrder path above and
     * the mall/order paths below. A change to one order flow's path does not touch the others.
     */
    String ADD_PAY_ORDER = "treat/order/add";//线上预约
    String ORDER_DETAIL = "treat/order/info";//订单详情
    String ORDER_LIST = "treat/order/lists";//订单列表
    String Order_Refund = "treat/order/refund";//订单退款
    String UPDATE_ORDER = "treat/order/edit";//编辑订单

    String ADD_SHOP = "receipt/shop/add";//商家入驻
    String UPDATE_SHOP = "receipt/shop/edit";//修改商家入驻信息
    String GET_SHOP_INFO = "xyb/xybShop/info";//查看商家信息

    String GET_RECEIVER_INFO = "xyb/xybRecruit/info";//获取接单人才信息
    String POST_RECRUIT = "xyb/xybRecruit/add";//发布人才招聘
    String RECRUIT_LIST = "xyb/xybRecruit/lists";//人才招聘列表
    String REPORT_BROWSE = "xyb/xybRecruit/browse";//自己浏览招聘后上报浏览数

    String SHOP_JOIN = "treat/shop/join";

    String PLAY_TIME = "xyb/xybPost/playTimes";//增加点击数量

    String SEARCHBANNER_URL = "xyb/my/queryAdv";//查询广告
    String INVITE_FRIEND_URL = "xyb/my/inviteFriend";//邀请好友
    String BLACK_LIST = "xyb/xybBlacklist/lists";//黑名单列表
    String BLACK_LIST_URL = "xyb/xybBlacklist/add";//添加黑名单
    String CANCEL_BLACK_LIST_URL = "xyb/xybBlacklist/del";//删除黑名单列表

    String USER_ANSWER_LIST = "xyb/my/getAnswer";//我的回答列表

    String USER_INVITE_CREATE = "user/invite/create";//生成我的邀请码
    String USER_INVITE_INDEX = "user/invite/index";//获取首页数据
    String USER_INVITE_LIST = "user/invite/list";//获取列表数据
    String USER_INVITE_REMAND = "user/invite/remind";//提醒微信关注好友领取套餐

    String GET_RED_BAG = "userInfo/index";//返回红包


    String XIYITONG_FEEDBACK = "xiyitong/feedback";//意见反馈

    String XYB_POST_CHECK = "xyb/xybPost/check";//验证审核
    String XYB_POST_CHECKLIST = "xyb/xybPost/checkList";//审核列表

    String GET_IDLE_LIST = "xyb/xybIdle/lists";//获取洗衣闲置换洗列表
    String GET_IDLE_INFO = "xyb/xybIdle/info";//洗衣闲置换洗信息获取
    String GET_IDLE_TYPE = "xyb/xybIdleType/lists";//获取洗衣闲置换洗类型列表
    String DEL_IDLE_ITEM = "xyb/xybIdle/del";//删除洗衣闲置换洗列表
    String STAND_IDLE_ITEM = "/xyb/xybIdle/shelve";//取消展示洗衣闲置换洗列表
    String REFRESH_IDLE_ITEM = "xyb/xybIdle/refresh";//刷新洗衣闲置换洗列表
    String SEND_IDLE = "xyb/xybIdle/add";//洗衣闲置换洗发布+修改
    String EDIT_IDLE = "xyb/xybIdle/edit";//洗衣闲置换洗编辑

    String GET_DEFECT_ADD = "defect/add";//疵点破损保存
    String GET_DEFECT_INFO = "defect/info";//疵点破损详情
    String GET_DEFECT_LIST = "defect/list";//疵点破损列表
    String DEFECT_PUSH = "defect/push/mobile";//疵点破损小票发送到手机
    String UPDATE_DEFECT_SHARE = "defect/edit";//疵点破损分享赠送积分接口

    /**
     * Holds the same string as DELETE_RE_COLLECTION_URL. The two are separate constants, so
     * editing one leaves the other on the old path.
     */
    String CANCLE_MY_RELATE = "xyb/xybRelateFav/del";//取消我的收藏列表

    String POST_DETAIL_GOODS_VIDEO = "mall/goods/post/list";//视频详情

    String VIP_LIST = "user/mall/vip/list";//获取VIP列表
    String VIP_HOME = "user/mall/vip/index";//获取VIP首页
    String VIP_SUBSCRIBE = "vip/campaign/subscribe";//用户点击立即体验

    String MALL_INDEX = "mall/index";//商城首页
    String GOODS_INFO = "mall/goods/info";//商品详情
    String GOODS_LIST_INFO = "mall/goods/list";//分类商品列表
    String GOODS_COLLECTION = "mall/fav/add";//添加收藏
    String GOODS_COMMEND_LIST = "mall/comment/list";//商品评论列表
    String GOODS_COMMEND_ADD = "mall/comment/add";//商品评论增加
    String ADD_SHOPPING_CAR = "mall/cart/add";//添加购物车
    String CAR_LIST = "mall/cart/list";//购物车列表
    String UP_DATA_CAR = "mall/cart/edit";//编辑购物车
    String DEL_CART_GOODS = "mall/cart/del";
    String GET_CAR_NUMBER = "mall/cart/count";
    /**
     * Holds the same string as GOODS_COMMENDLIST further down, so both reach one endpoint.
     */
    String GET_RECOMMENDED_LIST = "mall/goods/commendList";
    String ORDER_CALCULATE = "mall/order/calculate";
    String ADDRESS_LIST = "user/address/lists";
    String ADDRESS_ADD = "user/address/add";
    String ADDRESS_UPDATE = "user/address/edit";
    String ADDRESS_DELETE = "user/address/del";
    /**
     * Unlike every other path here, this one already has a query string. Any further query
     * parameter added to it must start with "&", not "?".
     */
    String COUPON_LIST = "user/coupon/lists?version=2.0.1";
    String ORDER_GENERATE = "mall/order/generate";//生成订单
    /**
     * Duplicates GET_RECOMMENDED_LIST. A path change must be made in both constants to keep them
     * aligned.
     */
    String GOODS_COMMENDLIST = "mall/goods/commendList";//同类商品
    String MALL_ORDER_LIST = "mall/order/list";//商品订单列表
    String CANCLE_GOODS_COLLECTION = "mall/fav/del";//删除商品收藏
    String MALL_COLLECTION_LIST = "mall/fav/list";//获取我的收藏列表
    String MALL_ORDER_DETAIL = "mall/order/detail";//订单详情
    String MALL_ORDERGOODS_LIST = "mall/orderGoods/list";//商品货运详情列表
    String MALL_ORDER_BRAND_LIST = "mall/child/express";//商品子订单列表
    String MALL_COMMENT_DRAW = "/mall/comment/draw";//获取商品评论中奖信息
    String MALL_ORDER_RECEIVE = "mall/child/receive";//确认收货
    String MALL_CHILD_NOCOMMENT = "mall/child/nocomment";//未评价列表
    String MALL_BRANDINFO = "mall/orderGoods/brandinfo";//商品物流详情
    String MALL_COMMEND_LIST = "mall/type/commendList";//分类推荐列表
    String MALL_ORDER_REFUND = "mall/order/refund";//订单退款
    String MALL_BACK_ADD = "mall/back/add";//售后信息提交
    String MALL_ORDER_REPAY = "mall/order/repay";//订单再次购买
    String MALL_ORDER_DEL = "mall/order/del";//删除/取消订单
    String MALL_ORDERGOODS_INFO = "mall/orderGoods/info";//订单详情
    String MALL_ORDER_CLOSE = "mall/order/close";//关闭订单
    String MALL_ORDER_GETINVIICE = "mall/order/getInvoice";//申请发票
    String MALL_CHANGE_ADD = "mall/change/add";//换货申请
    String MALL_SECKILL_LIST = "mall/seckill/list";//秒杀列表
    String MALL_TYPE_LIST = "mall/type/list";//商品分类
    String MALL_CHANGE_UPDATE = "mall/change/update";//商品换货售后信息提交
    String MALL_BACK_UPDATE = "mall/back/update";//商品退货售后信息提交
    String MALL_HOME_DIALOG = "userInfo/mall/popup";//商城红包弹窗

    /**
     * The vip/seek paths share one resource and differ only in the last segment (list, check,
     * send, ask). The campaign list below is on a separate vip/campaign resource.
     */
    String ONE_TO_ONE_LIST = "vip/seek/list";//可接一单列表
    String ONE_TO_ONE_CHECK = "vip/seek/check";//判断用户是否可接单
    String SEND_EVALUATION = "vip/seek/send";//发布用户可接一单测评
    String SEND_ASK = "vip/seek/ask";//一对一提问
    String VIP_CAMPAIGN = "vip/campaign/list";//专家点评列表



    String GET_CHECK_INFO = "userInfo/checkAddressAndCoupon";//检查用户是否有地址列表和优惠券-没有弹出地址添加-有就显示
    /**
     * The extract resource under "xiyitong": the bare path, with "/list" added in the next
     * constant for its records. It is separate from the xybCash paths above.
     */
    String WITHDRAW = "xiyitong/extract";
    String EXTRACT_LIST = "xiyitong/extract/list";
    String CHECK_SESSIONKEY = "userInfo/checkSessionKey";// 判断红包sessionkey
    String SCORE_LIST = "xyb/score/list";//积分列表
    String SHOP_SKIL_LIST = "treat/skill/list";//组团技能列表
    String SHOP_LIST_CURE = "treat/shop/lists";//门店列表
    String SHOP_DETAIL_CURE = "treat/shop/info";//门店详情
    String SHOP_FAV_ADD = "treat/fav/add"; //添加门店收藏
    String SHOP_FAV_DEL = "treat/fav/del"; //取消门店收藏
    String GET_MY_COLLECTION = "treat/fav/lists";//收藏列表
    String SHOP_ADD_CONMENT = "treat/comment/add";//提交评论
    /**
     * Holds the same string as SHOP_FAV_DEL, so removing a shop favourite and deleting from this
     * collection list reach one endpoint.
     */
    String DELETE_MY_COLLECTION = "treat/fav/del";//删除收藏

    /**
     * Has the same Chinese label as SHOP_LIST_CURE but uses the receipt module, not treat, so the
     * two are different endpoints.
     */
    String RECEIPT_SHOP_LIST = "receipt/shop/list";//门店列表

    String RECEIPT_ADD = "receipt/add";//免挂号下单
    String POST_MAG = "receipt/order/push/mobile";//免挂号/通知管理
    String UPDATE_PHONE = "userInfo/updateMobile";//重绑电话号码
    String INDEX_ICON = "index/icon/code";//首页图标
    String UPDATE_CLOTHES = "receipt/order/edit";//更新衣物状态
    String TAKE_CLOTHES = "receipt/clothes/take";//确认衣物数量
    String ELECTRONICBILL_LIST = "receipt/order/list";//电子小票


    String JOB_LIST = "xyb/xybRecruitJob/lists";
    String SHOP_LIST = "xyb/xybShop/lists";//商家列表
    /**
     * The delete, refresh, add, edit and shelve paths here act on the same xybShop resource that
     * SHOP_LIST and GET_SHOP_INFO read.
     */
    String DELETE_EQUIQUIMENTTRANSFER = "xyb/xybShop/del";//删除上架设备
    String REFRESH_EQUIQUIMENTTRANSFER = "xyb/xybShop/refresh";//刷新上架
    String SEND_EQUIQUIMENTTRANSFER = "xyb/xybShop/add";//发布设备

    String UPDATE_EQUIQUIMENTTRANSFER = "xyb/xybShop/edit";//修改设备
    String SHELVE_EQUIQUIMENTTRANSFER = "xyb/xybShop/shelve";//上下架设备
    String DELETE_NOTICE_MESSAGE = "xyb/xybNotice/del";//删除系统通知

    String GET_NEW_MESSAGE = "xyb/xybPostComment/secondReplyLists";//帖子转发消息

    String SELECT_ALL = "xiyitong/query";
    /**
     * BASE_URL_H5 is a constant, so this join is done at compile time. These four pages use
     * BASE_URL_H5 while the later page constants use BASE_URL_NEW. The two roots hold equal
     * strings here, yet each can be changed on its own.
     */
    String H5_TREATMENT = BASE_URL_H5 + "web/member/treatment/dist/index.html";
    String H5_PLAN_DETAIL = BASE_URL_H5 + "web/member/plan/dist/index.html";
    String H5_PAY_DIST_INDEXT = BASE_URL_H5 + "web/member/pay/dist/index.html";
    String H5_DAILY_DIST_INDEX = BASE_URL_H5 + "web/member/daily/dist/index.html";//默认跳转
    String GET_ABOUTURL = "xyb/my/aboutsUs";//关于我们


    String RULE_LIST = "xiyitong/rule/list";//免责声明
    String APP_DIALOG = "userInfo/app/popup";//App弹窗
    String LOGOUT_URL = "xyb/uc/logout";//退登地址上报

    //H5页面
    String H5_PROMPT = BASE_URL_NEW + "web/treatment/prompt.html?";//注销说明
    /**
     * Every page constant in this group ends in "?", so callers append parameters directly. For
     * example, H5_INDEX + "id=3" gives this page path followed by "?id=3". This constant and
     * H5_TREATMENT_INDEX hold the same string.
     */
    String H5_INDEX = BASE_URL_NEW + "web/treatment/index.html?";//首页地址
    String H5_TREATMENT_INDEX = BASE_URL_NEW + "web/treatment/index.html?";//线下面授
    String H5_RECEIPT_INDEX = BASE_URL_NEW + "web/order/receipt/index.html?";//电子小票
    String H5_RECORD_INDEX = BASE_URL_NEW + "web/order/record/index.html?";//上下架物品
    /**
     * Holds the same string as H5_DETAILS further down; both open the same page.
     */
    String H5_TREATMENT_DETAIL = BASE_URL_NEW + "web/treatment/details.html?";//消息门店服务明细


    //H5页面 h
    String H5_ORDER_H = BASE_URL_NEW + "web/order/record/h.html";//上下架物品
    /**
     * Most pages in this group end without "?", so a caller adding a query must supply the "?"
     * itself. H5_RECEIPT_GUIDE is the only one here that already ends with it.
     */
    String H5_TREATMENT_H = BASE_URL_NEW + "web/treatment/h.html";//疵点破损
    String H5_TREATMENT_GUIDE = BASE_URL_NEW + "web/treatment/guide.html";//申请免责声明
    String H5_RECORD_GUIDE = BASE_URL_NEW + "web/order/record/guide.html";//申请板块说明
    String H5_ORDER_MATERIAL = BASE_URL_NEW + "web/order/material/h.html";//材料管理
    String H5_MATERIAL_GUIDE = BASE_URL_NEW + "web/order/material/guide.html";//材料管理指南
    String H5_RECEIPT_GUIDE = BASE_URL_NEW + "web/order/receipt/guide.html?";//流程图
    String H5_ABOUT_XIYITONG = BASE_URL_NEW + "web/yt/v/index.html";//关于我们
    String H5_FREIGHT_INSTRUCTIONS = BASE_URL_NEW + "web/yt/freight/dist/index.html";
    String H5_INVITERULE = BASE_URL_NEW + "web/yt/coupon/inviteRule.html";//邀请活动规则
    /**
     * Holds the same string as H5_GOODSINFO_DIST, so both constants open one page.
     */
    String H5_PIC_GOODSINFO = BASE_URL_NEW + "web/yt/goodsinfo/dist/index.html";//图文详情
    String H5_SPOKESMAN = BASE_URL_NEW + "web/spokesman/rule.html";//站长活动规则
    String H5_GOODSINFO_DIST = BASE_URL_NEW + "web/yt/goodsinfo/dist/index.html";

    String H5_DETAILS = BASE_URL_NEW + "web/treatment/details.html?";//门店详情
    String H5_RECEIPT_DEMO = BASE_URL_NEW + "web/order/receipt/demo.html?xyt?";//电子小票样板
    /**
     * Ends in "?" like the first page group, so parameters are appended directly. It uses the same
     * receipt folder as H5_RECEIPT_INDEX.
     */
    String H5_RECORD_H = BASE_URL_NEW + "web/order/receipt/h.html?";//上下架详情

    /**
     * 代言人
     */
    String SPOKESMAN_INDEX = "spokesman/index";//代言人首页
    /**
     * The spokesman paths have their own first segment and no "xyb/" prefix, so they resolve
     * directly under the API root.
     */
    String SPOKESMAN_BONUSLIST = "spokesman/bonusList";//奖金明细
    String SPOKESMAN_INVITELIST = "spokesman/inviteList";//邀请明细
    /**
     * These last two use the "xiyitong" prefix, like login and START_ADV. START_ADV is a separate
     * "startAdv" path, not this "adv" one.
     */
    String XYT_ADV = "xiyitong/adv";//广告信息
    String XYT_REMAIND = "xiyitong/remind";//报考认证微信通知审核通过和失败
}
