/*
 * Presenter contract: fetch a meeting's recommendations, submit their statuses as JSON, and detach
 * from the view.
 */
package com.bravador.raadmeeting.Main.EditRecommendationsStatus;

import com.google.gson.JsonObject;

public interface IEditRecommendationsPresenter {

    void getRecommendationsList(String token, String language, int meeting_id);
    void submitRecommendationsStatus(String token, String language, int meeting_id, JsonObject submittedRecommendationsList);

    void unBind();
}
