/*
 * Gson model that wraps the list of per-clause VoteResultItem tallies with a boss id and a channel
 * name, mapped from the keys "votes", "boss_id" and "channel_name".
 */
package com.bravador.raadmeeting.Models.VotingResultResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VotingResultData {


    @SerializedName("votes")
    @Expose
    private List<VoteResultItem> votes = null;

    @SerializedName("boss_id")
    @Expose
    private int boss_id;
    @SerializedName("channel_name")
    @Expose
    private String channel_name;

    public List<VoteResultItem> getVotes() {
        return votes;
    }

    public void setVotes(List<VoteResultItem> votes) {
        this.votes = votes;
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
