/*
 * Requests a presenter serves for a meeting's recommendations: paging the list, uploading a titled
 * file, deleting by id, and unBind, which the activity calls from onDestroy.
 */
package com.bravador.raadmeeting.Main.Recommendations;

import com.bravador.raadmeeting.Models.Paginate;

import okhttp3.MultipartBody;

public interface IRecommendationsPresenter {
    void getRecommendationsList(String token, String lang, int meetingId, Paginate paginate);

    void addRecommendation(String token, String lang, int meetingId, String title, MultipartBody.Part file);

    void deleteRecommendation(String token, String lang, int idRecommendation);

    void unBind();
}
