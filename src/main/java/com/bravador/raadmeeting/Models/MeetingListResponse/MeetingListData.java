/*
 * Gson shape of one page of meetings: the Paginate under "paginate" and the "meetings" array.
 * Either one is null when its key is missing.
 */
package com.bravador.raadmeeting.Models.MeetingListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.Paginate;

import java.util.List;

public class MeetingListData {

    @SerializedName("paginate")
    @Expose
    private Paginate paginate;
    @SerializedName("meetings")
    @Expose
    private List<Meeting> meetings;

    public Paginate getPaginate() {
        return paginate;
    }

    public List<Meeting> getMeetings() {
        return meetings;
    }

}
