/*
 * Callbacks through which a presenter updates the recommendations screen: showing and hiding three
 * kinds of progress indicator, delivering the results of listing, adding and deleting, and
 * reporting errors.
 */
package com.bravador.raadmeeting.Main.Recommendations;

import com.bravador.raadmeeting.Models.AddRecommendationResponse.RecommendationFileData;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.RecommendationData;

public interface IRecommendationsView {

    void showLoadingDialog();

    void hideLoadingDialog();

    void showProgressDialog();

    void hideProgressDialog();

    void showLoadMoreProgress();

    void hideLoadMoreProgress();

    /**
     * Each result callback carries a status flag; RecommendationsActivity shows the message text
     * as a toast when it is false.
     */
    void onRecommendationsListResponse(boolean status, RecommendationData recommendationData, String message);

    void onAddRecommendation(boolean status, RecommendationFileData recommendationFileData, String message);

    void onDeletRecommendation(boolean status, String message);

    void setupUI();

    void getErrorMessage(String message, Throwable error, Integer errorType, Boolean showToast);
}
