/*
 * Gson wrapper of a voting reply: the value flag, a msg string and a VotingData payload; value is
 * a boxed Boolean, null when absent.
 */
package com.bravador.raadmeeting.Models.VotingResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VotingResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private VotingData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public VotingData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
