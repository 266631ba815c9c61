/*
 * Holds one member's "name" from a meeting's details; it is null if the key is absent.
 */
package com.bravador.raadmeeting.Models.MeetingDetailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

}
