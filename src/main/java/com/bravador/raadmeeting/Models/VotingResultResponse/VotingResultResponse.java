/*
 * Gson wrapper of a voting-result reply: the value flag, a msg string and a VotingResultData
 * payload; value is a boxed Boolean, so it stays null when missing.
 */
package com.bravador.raadmeeting.Models.VotingResultResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VotingResultResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private VotingResultData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public VotingResultData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
