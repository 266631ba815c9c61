/*
 * Gson model for a page of recommendations: a Paginate block, the Recommendation list, a boss id
 * and a channel name, each bound to its JSON key and exposed through plain getters and setters.
 */
package com.bravador.raadmeeting.Models.RecommendationsListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.Paginate;

import java.util.List;

public class RecommendationData {

    @SerializedName("paginate")
    @Expose
    private Paginate paginate;
    @SerializedName("recommendations")
    @Expose
    private List<Recommendation> recommendations = null;

    @SerializedName("boss_id")
    @Expose
    private int boss_id;
    @SerializedName("channel_name")
    @Expose
    private String channel_name;

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<Recommendation> recommendations) {
        this.recommendations = recommendations;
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
