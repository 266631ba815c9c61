/*
 * One voter as Gson reads it: member name, image and a reason, all strings mapped from snake_case
 * keys; only the image has a setter, the rest are read-only after parsing.
 */
package com.bravador.raadmeeting.Models.VotingMembersResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VotingMember {

    @SerializedName("member_name")
    @Expose
    private String memberName;
    @SerializedName("member_image")
    @Expose
    private String memberImage;
    @SerializedName("reason")
    @Expose
    private String reason;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getReason() {
        return reason;
    }

}
