/*
 * Gson shape of a reply whose "data" is an array of strings, returned by getDatesList. A missing
 * or null array leaves the list null, not empty.
 */
package com.bravador.raadmeeting.Models.AvailableDatesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableDatesListResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private List<String> datesList;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public List<String> getDatesList() {
        return datesList;
    }

    public String getMsg() {
        return msg;
    }

}
