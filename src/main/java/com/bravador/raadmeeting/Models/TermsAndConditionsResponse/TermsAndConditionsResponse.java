package com.bravador.raadmeeting.Models.TermsAndConditionsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper of a terms reply: the Boolean value flag, a msg string and a TermsAndConditionsData
 * payload whose own value key holds a string; the flag is null when absent.
 */
public class TermsAndConditionsResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private TermsAndConditionsData data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public TermsAndConditionsData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
