/*
 * Keeps process-wide state: the single instance, the signed-in user, the current shop, the OSS
 * info, the API token and a few flags. onCreate sets the instance, prepares the database, restores
 * the saved login from preferences, requests a token and sets up LeanCloud. The getters give 0 or
 * "" in place of missing values when nobody is signed in. Only the login is written to storage;
 * everything else lives in memory and is lost when the process ends.
 */
package com.brinevik.xyb.ui.common;

import android.app.Application;
import android.text.TextUtils;

import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AppConfiguration;

import com.brinevik.xyb.db.DBManager;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.entity.OSSInfoEntity;
import com.brinevik.xyb.entity.TokenEntity;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.logic.network.NewHttpResponseEntity;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.util.utils.HttpUtil;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 应用: 保存登录信息、接口的accessToken和当前店铺等全局状态
 */
public class XYBApplication extends Application {

    private static final String KEY_LOGIN_INFO = "login_info";
    /**
     * LeanCloud应用(启动页查询的TestBean表), 在应用的服务器上
     */
    private static final String LEANCLOUD_APP_ID = "xybstart-gzGzoHsz";

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static XYBApplication instance;

    /**
     * 发帖页面打开时为1, 关闭时为0
     */
    public static int BACK_TYPE = 0;

    /**
     * 接口的accessToken(token, randomKey), 由HttpUtil.postGetToken获取
     */
    public NewHttpResponseEntity<TokenEntity> tokenEntity;

    private LoginResultEntity loginInfo;
    private ShopListInfoEntity.ShopInfoEntity shopInfoEntity;
    private OSSInfoEntity ossInfo;
    /**
     * These values are kept only in memory and start at 0 or false in every new process.
     */
    private int wxType;
    private int qqType;
    private boolean whectPay;
    private boolean firstStart;

    public static XYBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps so code they call can already reach getInstance.
        instance = this;
        DBManager.init(this);
        String json = SharedPreferenceUtils.getString(KEY_LOGIN_INFO, this);
        // An empty value, as saveLoginInfo writes on sign-out, leaves loginInfo null.
        if (!TextUtils.isEmpty(json)) {
            loginInfo = GsonUtils.gosnUtils().getGson().fromJson(json, LoginResultEntity.class);
        }
        HttpUtil.postGetToken();
        // LeanCloud的回调在主线程
        AppConfiguration.config(true, new AppConfiguration.SchedulerCreator() {
            @Override
            public Scheduler create() {
                return AndroidSchedulers.mainThread();
            }
        });
        AVOSCloud.initialize(LEANCLOUD_APP_ID, "", UrlConfig.BASE_URL);
    }

    /**
     * 保存登录信息, null为退出登录
     */
    public void saveLoginInfo(LoginResultEntity entity) {
        loginInfo = entity;
        // The field and the stored JSON change together, so the next start restores the same user;
        // null stores an empty string.
        SharedPreferenceUtils.putString(KEY_LOGIN_INFO, entity == null ? "" : GsonUtils.gosnUtils().getGson().toJson(entity), this);
    }

    public LoginResultEntity getLoginInfo() {
        return loginInfo;
    }

    public LoginResultEntity getUserLoginInfo() {
        // Returns the same object as getLoginInfo.
        return loginInfo;
    }

    public long getUserId_2() {
        // 0 when nobody is signed in, like the fallbacks in the getters below.
        return loginInfo == null ? 0 : loginInfo.getUserId();
    }

    public String getUserName() {
        return loginInfo == null ? "" : loginInfo.getNickName();
    }

    public String getAvatar() {
        return loginInfo == null ? "" : loginInfo.getAvatar();
    }

    public String getSessionKey() {
        return loginInfo == null ? "" : loginInfo.getSessionKey();
    }

    public int getUserLevel() {
        return loginInfo == null ? 0 : loginInfo.getUserLevel();
    }

    public int getIsVip() {
        return loginInfo == null ? 0 : loginInfo.getIsVip();
    }

    public NewHttpResponseEntity<TokenEntity> getTokenEntity() {
        return tokenEntity;
    }

    public ShopListInfoEntity.ShopInfoEntity getShopInfoEntity() {
        return shopInfoEntity;
    }

    public void setShopInfoEntity(ShopListInfoEntity.ShopInfoEntity shopInfoEntity) {
        this.shopInfoEntity = shopInfoEntity;
    }

    public long getShopId() {
        // 0 when no shop has been chosen.
        return shopInfoEntity == null ? 0 : shopInfoEntity.getShopId();
    }

    public OSSInfoEntity getOssInfo() {
        return ossInfo;
    }

    public void setOssInfo(OSSInfoEntity ossInfo) {
        this.ossInfo = ossInfo;
    }

    public int getWxType() {
        return wxType;
    }

    public void setWxType(int wxType) {
        this.wxType = wxType;
    }

    public void setQqType(int qqType) {
        this.qqType = qqType;
    }

    public boolean isWhectPay() {
        return whectPay;
    }

    public void setWhectPay(boolean whectPay) {
        this.whectPay = whectPay;
    }

    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }
}
