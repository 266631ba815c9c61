/*
 * Gson wrapper of a user reply: the value flag, a msg string and the UserData payload; value is a
 * boxed Boolean, so it is null when absent.
 */
package com.bravador.raadmeeting.Models.UserResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private UserData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public UserData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
