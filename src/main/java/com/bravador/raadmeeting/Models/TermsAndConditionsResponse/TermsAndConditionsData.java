/*
 * Holds a single string bound to the JSON key value, distinct from the Boolean value of the
 * enclosing response.
 */
package com.bravador.raadmeeting.Models.TermsAndConditionsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsAndConditionsData {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

}
