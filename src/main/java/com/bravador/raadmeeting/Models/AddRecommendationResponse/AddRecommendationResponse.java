/*
 * Gson shape of a reply whose "data" holds a RecommendationFileData, next to the value flag and
 * the "msg" text. value is a boxed Boolean and is null when its key is absent.
 */
package com.bravador.raadmeeting.Models.AddRecommendationResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddRecommendationResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private RecommendationFileData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public RecommendationFileData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
