/*
 * Gson shape of the add-meeting reply: a value flag, a Meeting under "data" and a text under
 * "msg". Each field stays null when its key is missing.
 */
package com.bravador.raadmeeting.Main.AddMeetingResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.MeetingListResponse.Meeting;

public class AddMeetingResponse {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("data")
    @Expose
    private Meeting data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public Meeting getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
