/*
 * Gson shape of a reply holding just the value flag and the "msg" text; both are null when their
 * keys are missing.
 */
package com.bravador.raadmeeting.Models.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralResponse {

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
