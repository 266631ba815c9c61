/*
 * Gson model for a page of schedules, reusing the Schedule type from MeetingDetailsResponse, with
 * its Paginate block, a boss id and a channel name, each bound to its JSON key with plain
 * accessors.
 */
package com.bravador.raadmeeting.Models.ScheduleListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.MeetingDetailsResponse.Schedule;
import com.bravador.raadmeeting.Models.Paginate;

import java.util.List;

public class ScheduleData {

    @SerializedName("paginate")
    @Expose
    private Paginate paginate;
    @SerializedName("schedules")
    @Expose
    private List<Schedule> schedules = null;

    @SerializedName("boss_id")
    @Expose
    private int boss_id;
    @SerializedName("channel_name")
    @Expose
    private String channel_name;

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public Paginate getPaginate() {
        return paginate;
    }

    public void setPaginate(Paginate paginate) {
        this.paginate = paginate;
    }

    public int getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(int boss_id) {
        this.boss_id = boss_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }
}
