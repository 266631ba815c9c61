/*
 * Gson model for one clause's vote tally: the clause id and name plus accepted, refused and
 * objection counts, each read from its JSON key into boxed fields with plain accessors.
 */
package com.bravador.raadmeeting.Models.VotingResultResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoteResultItem {


    @SerializedName("clause_id")
    @Expose
    private Integer id;

    @SerializedName("clause_name")
    @Expose
    private String clauseName;

    @SerializedName("accepted")
    @Expose
    private Integer accepted;


    @SerializedName("refused")
    @Expose
    private Integer refused;

    @SerializedName("objection")
    @Expose
    private Integer objection;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getClauseName() {
        return clauseName;
    }

    public void setClauseName(String clauseName) {
        this.clauseName = clauseName;
    }

    public Integer getAccepted() {
        return accepted;
    }

    public void setAccepted(Integer accepted) {
        this.accepted = accepted;
    }

    public Integer getRefused() {
        return refused;
    }

    public void setRefused(Integer refused) {
        this.refused = refused;
    }

    public Integer getObjection() {
        return objection;
    }

    public void setObjection(Integer objection) {
        this.objection = objection;
    }

}
