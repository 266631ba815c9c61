/*
 * Gson shape of one meeting in a list: id, name, date, status, type and channel_name. id is a
 * boxed Integer and the rest are strings, so missing keys stay null instead of turning into 0.
 */
package com.bravador.raadmeeting.Models.MeetingListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so a Meeting can be put into an Intent or Bundle as an extra. Each of its fields
 * is a serializable type.
 */
public class Meeting implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("channel_name")
    @Expose
    private String channel_name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * type is the only field with a setter, so it can be changed after parsing.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getChannel_name() {
        return channel_name;
    }

}
