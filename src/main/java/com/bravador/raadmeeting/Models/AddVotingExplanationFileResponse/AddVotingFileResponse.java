/*
 * Gson shape of a reply carrying a VotingFileData under "data", along with the value flag and
 * "msg". Any missing key leaves its field null.
 */
package com.bravador.raadmeeting.Models.AddVotingExplanationFileResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddVotingFileResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private VotingFileData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public VotingFileData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
