/*
 * Gson shape of a meeting's details: title and date strings plus lists of Member and Schedule
 * entries. Either list is null rather than empty when its key is absent, so code that iterates it
 * has to check for null first.
 */
package com.bravador.raadmeeting.Models.MeetingDetailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingData {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("members")
    @Expose
    private List<Member> members;
    @SerializedName("schedules")
    @Expose
    private List<Schedule> schedules;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public List<Member> getMembers() {
        return members;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

}
