/*
 * Declares the voting screen's requests for one meeting (load, submit votes, add a question,
 * upload an explanation file, delete a vote), plus unBind to detach the view.
 */
package com.bravador.raadmeeting.Main.Voting;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

public interface IVotingPresenter {

    void getVotingList(String token, String language, int MeetingId);
    void submitVotingItemsList(String token, String language, int MeetingId, JsonObject votingData);
    void addVotingItem(String token, String language, int MeetingId, String votingQuestion);
    void addVotingExplanationFile(String token, String language, int MeetingId, MultipartBody.Part votingFile);
    void deleteVote(String token, String language, int votingId, int position);
    void unBind();

}
