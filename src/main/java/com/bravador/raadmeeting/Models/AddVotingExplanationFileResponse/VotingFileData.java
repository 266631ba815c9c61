/*
 * Gson model holding one string read from the JSON key "vote_file", reached through a plain getter
 * and setter.
 */
package com.bravador.raadmeeting.Models.AddVotingExplanationFileResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VotingFileData {

    @SerializedName("vote_file")
    @Expose
    private String voteFile;

    public String getVoteFile() {
        return voteFile;
    }

    public void setVoteFile(String voteFile) {
        this.voteFile = voteFile;
    }

}
