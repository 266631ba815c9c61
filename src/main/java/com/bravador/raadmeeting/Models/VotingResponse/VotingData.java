/*
 * Gson model for a voting payload: a file string, the list of VotingItem clauses, a boss id and a
 * channel name, each mapped from its snake_case JSON key.
 */
package com.bravador.raadmeeting.Models.VotingResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VotingData {

    @SerializedName("file")
    @Expose
    private String file;
    @SerializedName("clauses")
    @Expose
    private List<VotingItem> clauses = null;
    @SerializedName("boss_id")
    @Expose
    private int boss_id;
    @SerializedName("channel_name")
    @Expose
    private String channel_name;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public List<VotingItem> getClauses() {
        return clauses;
    }

    public void setClauses(List<VotingItem> clauses) {
        this.clauses = clauses;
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
