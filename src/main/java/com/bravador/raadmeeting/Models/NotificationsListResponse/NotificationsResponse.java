/*
 * Gson wrapper of a notifications reply: the value flag, a msg string and a NotificationsData
 * payload; value is a boxed Boolean that stays null when absent.
 */
package com.bravador.raadmeeting.Models.NotificationsListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private NotificationsData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public NotificationsData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
