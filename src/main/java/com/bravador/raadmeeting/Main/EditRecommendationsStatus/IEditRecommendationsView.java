/*
 * Callbacks the recommendations screen implements: separate progress and loading dialogs, fetch
 * and submit results with success flags, and error reports flagged by whether they came from a
 * submit.
 */
package com.bravador.raadmeeting.Main.EditRecommendationsStatus;

import com.bravador.raadmeeting.Models.RecommendationsListResponse.RecommendationData;

public interface IEditRecommendationsView {
    void setupUI();

    void showProgressDialog();

    void hideProgressDialog();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadMoreProgress();

    void hideLoadMoreProgress();

    void onRecommendationsListResponse(boolean isSuccessful, RecommendationData data, String errString);

    void onSubmitRecommendationsStatus(boolean isSuccessful, String errString);

    void getErrorMessage(String err, Throwable t, Integer errCode, Boolean showToast);
}
