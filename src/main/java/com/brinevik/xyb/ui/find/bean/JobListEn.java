/*
 * Response envelope holding a numeric code, a list of message entries and a data section, each
 * exposed through a getter and setter.
 */
package com.brinevik.xyb.ui.find.bean;

import com.brinevik.xyb.logic.network.HttpResponseDataEntity;
import com.brinevik.xyb.logic.network.HttpResponseMessageEntity;

import java.util.List;

public class JobListEn {
    private List<HttpResponseMessageEntity> messages;

    public List<HttpResponseMessageEntity> getMessages() {
        return messages;
    }

    public void setMessages(List<HttpResponseMessageEntity> messages) {
        this.messages = messages;
    }

    /**
     * The type argument ties the data wrapper to JobListModel items.
     */
    private HttpResponseDataEntity<JobListModel> data;
    private int code;

    public HttpResponseDataEntity<JobListModel> getData() {
        return data;
    }

    public void setData(HttpResponseDataEntity<JobListModel> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
