/*
 * Voting entry: id and name from the JSON, plus selected and refuse_reason, which have setters so
 * a choice and its reason can be recorded locally. selected is a String, not a boolean, so it
 * keeps whatever text the server sends.
 */
package com.bravador.raadmeeting.Models.VotingResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VotingItem {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("selected")
    @Expose
    private String selected;
    @SerializedName("refuse_reason")
    @Expose
    private String refuseReason;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

}
