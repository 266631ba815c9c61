/*
 * Gson wrapper of a schedule-list reply: the value flag, a msg string and a ScheduleData payload;
 * the boxed value stays null if the key is missing.
 */
package com.bravador.raadmeeting.Models.ScheduleListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleListResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private ScheduleData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public ScheduleData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
