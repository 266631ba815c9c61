/*
 * Gson envelope for the voting members reply: a Boolean flag, the member list and a message, read
 * from the keys "value", "data" and "msg".
 */
package com.bravador.raadmeeting.Models.VotingMembersResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VotingMembersResponse {


    @SerializedName("value")
    @Expose
    private Boolean value;

    @SerializedName("data")
    @Expose
    private List<VotingMember> votingMembers = null;

    @SerializedName("msg")
    @Expose
    private String msg;

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    public List<VotingMember> getVotingMembers() {
        return votingMembers;
    }

    public void setVotingMembers(List<VotingMember> votingMembers) {
        this.votingMembers = votingMembers;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
