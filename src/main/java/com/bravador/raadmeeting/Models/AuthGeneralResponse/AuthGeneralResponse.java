/*
 * Gson shape of a reply with only the value flag and the "msg" text. value is null when its key is
 * absent.
 */
package com.bravador.raadmeeting.Models.AuthGeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthGeneralResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

}
