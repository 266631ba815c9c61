/*
 * Gson model holding a single name string; it implements Serializable, so it can go through Java
 * object serialization.
 */
package com.bravador.raadmeeting.Models.MeetingSummaryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Schedule implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

}
