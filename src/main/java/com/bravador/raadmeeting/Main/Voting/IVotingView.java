/*
 * Callbacks a voting presenter drives: show and hide calls for the progress and loading
 * indicators, one result method per request that carries a success flag with either its data or a
 * server message, and getErrorMessage for errors and failures.
 */
package com.bravador.raadmeeting.Main.Voting;

import com.bravador.raadmeeting.Models.AddVotingExplanationFileResponse.VotingFileData;
import com.bravador.raadmeeting.Models.VotingResponse.VotingData;
import com.bravador.raadmeeting.Models.VotingResponse.VotingItem;

public interface IVotingView {
    void setupUI();

    void showProgressDialog();

    void hideProgressDialog();

    void showLoadingDialog();

    void hideLoadingDialog();

    void onVotingItemsListResponse(boolean success, VotingData votingData, String message);
    void onSubmitVotingItemsResponse(boolean success, String message);
    void onAddVotingItemResponse(boolean success, VotingItem mVotingItem, String msg);
    void onAddVotingExplanationFileResponse(boolean success, VotingFileData votingFileData, String msg);
    void onDeleteVotingItemResponse(boolean success, String message, int position);
    void getErrorMessage(String errorMsg, Throwable t, Integer code, Boolean isToast);

}
