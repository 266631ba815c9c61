/*
 * Gson shape of a reply whose "data" is a VotingItem, plus the boxed value flag and the "msg"
 * text. No field has a setter, so parsing is the only way they get filled.
 */
package com.bravador.raadmeeting.Models.AddVotingItemResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.VotingResponse.VotingItem;

public class AddVotingItemResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private VotingItem data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public VotingItem getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
