/*
 * Gson wrapper of a recommendations reply: the value flag, a msg string and a RecommendationData
 * payload; value is a boxed Boolean, so it is null when absent.
 */
package com.bravador.raadmeeting.Models.RecommendationsListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationsListResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private RecommendationData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public RecommendationData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
