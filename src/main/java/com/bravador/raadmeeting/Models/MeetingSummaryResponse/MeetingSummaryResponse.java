/*
 * Gson model of a meeting-summary reply: a value flag, a msg string and a Data payload, each bound
 * to its JSON key by @SerializedName; the boxed Boolean stays null if the key is missing.
 */
package com.bravador.raadmeeting.Models.MeetingSummaryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingSummaryResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
