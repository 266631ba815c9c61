/*
 * Gson wrapper of a messages reply: the value flag, a msg string and a MessagesData payload; value
 * is a boxed Boolean, null when the key is absent.
 */
package com.bravador.raadmeeting.Models.MessagesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessagesResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private MessagesData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public MessagesData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
