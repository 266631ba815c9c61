/*
 * Callbacks a voting-result screen offers its presenter: dialog toggles, UI setup, the result data
 * with a success flag and message, and error reporting.
 */
package com.bravador.raadmeeting.Main.VotingResult;

import com.bravador.raadmeeting.Models.VotingResultResponse.VotingResultData;

public interface IVotingResultView {
    void showProgressDialog();

    void hideProgressDialog();

    void showLoadingDialog();

    void hideLoadingDialog();

    void setupUI();

    void onVotingItemsListResponse(boolean success, VotingResultData data, String message);

    void getErrorMessage(String message, Throwable t, Integer errorCode, Boolean showToast);
}
