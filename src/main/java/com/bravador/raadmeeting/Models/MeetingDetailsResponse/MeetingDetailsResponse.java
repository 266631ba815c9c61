/*
 * Gson shape wrapping a MeetingData under "data", with the value flag and "msg". data is null when
 * its key is missing.
 */
package com.bravador.raadmeeting.Models.MeetingDetailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingDetailsResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private MeetingData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public MeetingData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
