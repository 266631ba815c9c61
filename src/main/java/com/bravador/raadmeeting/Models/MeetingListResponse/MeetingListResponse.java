/*
 * Gson shape wrapping a MeetingListData under "data", next to the value flag and "msg". data is
 * null when its key is absent.
 */
package com.bravador.raadmeeting.Models.MeetingListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingListResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private MeetingListData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public MeetingListData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
