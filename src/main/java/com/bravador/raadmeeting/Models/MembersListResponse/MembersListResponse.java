/*
 * Gson wrapper of a members reply: the value flag, a msg string and a MembersData payload; value
 * is a boxed Boolean, so it stays null when absent.
 */
package com.bravador.raadmeeting.Models.MembersListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MembersListResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private MembersData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public MembersData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
