/*
 * Plain holder for a reply with a serverData object, whose isshow number and url are read and
 * written through getters and setters.
 */
package com.brinevik.xyb.ui;

/**
 * LeanCloud对象
 */
public class LeanBean {

    private ServerDataBean serverData;

    public ServerDataBean getServerData() {
        return serverData;
    }

    public void setServerData(ServerDataBean serverData) {
        this.serverData = serverData;
    }

    /**
     * Nested type for the serverData member; isshow stays 0 and url stays null until set.
     */
    public static class ServerDataBean {
        private int isshow;
        private String url;

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
