/*
 * Gson shape of a member in a meeting summary: name, image and "cause_of_refuse", all strings that
 * are null when missing. It is Serializable so that lists of these members can be put into an
 * Intent.
 */
package com.bravador.raadmeeting.Models.MeetingSummaryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AcceptMember implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("cause_of_refuse")
    @Expose
    private String causeOfRefuse;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCauseOfRefuse() {
        return causeOfRefuse;
    }

}
