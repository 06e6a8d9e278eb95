/*
 * Holds the update answer with its version details nested in a static VersionInfo. version_info
 * must be set before its fields can be read; until then getVersion_info returns null.
 */
package com.brinevik.xyb.entity;

/**
 * 最新版本信息 (xyb/xybVer/getLatest): updateType 1 可跳过, 2 强制更新; apkUrl 为安装包地址
 */
public class UpdateInfoEntity {

    /**
     * updateType is a String, so its values are compared as text, not as numbers.
     */
    private String updateType;
    private String apkUrl;
    /**
     * The field keeps the underscore name version_info, and its accessors carry the same
     * underscore.
     */
    private VersionInfo version_info;

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public VersionInfo getVersion_info() {
        return version_info;
    }

    public void setVersion_info(VersionInfo version_info) {
        this.version_info = version_info;
    }

    /**
     * 版本号和更新说明 (说明以 "##--##" 分行)
     */
    public static class VersionInfo {

        /**
         * codeAndroid is text as well, so version ordering needs parsing: a plain string
         * comparison puts "10" before "9".
         */
        private String codeAndroid;
        private String descAndroid;

        public String getCodeAndroid() {
            return codeAndroid;
        }

        public void setCodeAndroid(String codeAndroid) {
            this.codeAndroid = codeAndroid;
        }

        public String getDescAndroid() {
            return descAndroid;
        }

        public void setDescAndroid(String descAndroid) {
            this.descAndroid = descAndroid;
        }
    }
}
