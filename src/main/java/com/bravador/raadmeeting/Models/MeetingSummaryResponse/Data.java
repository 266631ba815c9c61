/*
 * Gson shape of a meeting summary. It holds the meeting and boss ids, title, date and
 * channel_name, three vote counts, accepted and refused member lists, schedules and
 * recommendations. It implements Serializable so the summary can be put into an Intent or Bundle.
 */
package com.bravador.raadmeeting.Models.MeetingSummaryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.Recommendation;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    /**
     * id, boss_id and the three vote counts are primitive ints, so each reads as 0 when its key is
     * missing, and 0 can't be told apart from an absent value.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("boss_id")
    @Expose
    private int boss_id;
    @SerializedName("channel_name")
    @Expose
    private String channel_name;
    @SerializedName("accepted_votes")
    @Expose
    private int accepted_votes;
    @SerializedName("refused_votes")
    @Expose
    private int refused_votes;
    @SerializedName("objection_votes")
    @Expose
    private int objection_votes;
    /**
     * Both member lists use AcceptMember, so an accepted member and a refused member differ only
     * in the key they were read from.
     */
    @SerializedName("accept_members")
    @Expose
    private List<AcceptMember> acceptMembers;
    @SerializedName("refuse_members")
    @Expose
    private List<AcceptMember> refuseMembers;
    /**
     * Schedule here is this package's class, not the one in MeetingDetailsResponse, because no
     * Schedule is imported.
     */
    @SerializedName("schedules")
    @Expose
    private List<Schedule> schedules;
    @SerializedName("recommendations")
    @Expose
    private List<Recommendation> recommendations;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public int getBoss_id() {
        return boss_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getAccepted_votes() {
        return accepted_votes;
    }

    public int getRefused_votes() {
        return refused_votes;
    }

    public int getObjection_votes() {
        return objection_votes;
    }

    public List<AcceptMember> getAcceptMembers() {
        return acceptMembers;
    }

    public List<AcceptMember> getRefuseMembers() {
        return refuseMembers;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

}
