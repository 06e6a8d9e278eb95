package com.brinevik.xyb.entity;

/**
 * 最新版本信息: version_info 里是安卓的版本号和更新说明
 */
public class UpdateInfoEntity {

    private VersionInfo version_info;

    public VersionInfo getVersion_info() {
        return version_info;
    }

    public void setVersion_info(VersionInfo version_info) {
        this.version_info = version_info;
    }

    public static class VersionInfo {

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
