/*
 * Gson wrapper of a senates reply whose data is the SenateData list itself, with no Paginate, so
 * the whole set arrives in one reply; value is a boxed Boolean.
 */
package com.bravador.raadmeeting.Models.SenatesListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SenatesListResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private List<SenateData> data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public List<SenateData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
