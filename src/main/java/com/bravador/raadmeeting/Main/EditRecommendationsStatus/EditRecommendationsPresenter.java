/*
 * Fetches a meeting's recommendations and submits their statuses through Retrofit, reporting
 * results to an IEditRecommendationsView. Each request first shows a dialog on the view and then
 * enqueues an asynchronous call, which is kept in a field. An HTTP success whose body value flag
 * is true goes to the success callback; a false flag passes the body's message instead. Non-2xx
 * responses and network failures go to getErrorMessage. unBind nulls the view and cancels both
 * calls, and callbacks from those cancelled calls return without touching the view.
 */
package com.bravador.raadmeeting.Main.EditRecommendationsStatus;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravador.raadmeeting.Models.GeneralResponse.GeneralResponse;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.RecommendationsListResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditRecommendationsPresenter implements IEditRecommendationsPresenter {

    private static final String TAG = "EditRecommendationsPres";

    /**
     * Set to null by unBind, so callbacks check it before reporting.
     */
    IEditRecommendationsView mView;
    /**
     * Kept so unBind can cancel it and onFailure can tell a cancellation from a real error.
     */
    private Call<RecommendationsListResponse> recommendationsListCall;
    private Call<GeneralResponse> submitRecommendationsListCall;

    public EditRecommendationsPresenter(IEditRecommendationsView mView) {
        this.mView = mView;
        Log.v(TAG, "EditRecommendationsPresenter created");
    }

    @Override
    public void getRecommendationsList(String token, String language, int meeting_id) {

        Log.v(TAG, "Requesting recommendations list meeting_id = " + meeting_id);
        // The activity closes this dialog in onRecommendationsListResponse.
        mView.showProgressDialog();

        recommendationsListCall = ApiUtils.MainNetworksServices().getRecommendationsList(token, language, meeting_id);
        recommendationsListCall.enqueue(new Callback<RecommendationsListResponse>() {
            @Override
            public void onResponse(Call<RecommendationsListResponse> call, Response<RecommendationsListResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "recommendations list response data arrived");

                if (response.isSuccessful()) {
                    // A 2xx response can still carry a rejection: a false value flag sends the
                    // server's message with success set to false.
                    if (response.body().getValue())
                        mView.onRecommendationsListResponse(true, response.body().getData(), null);
                    else
                        mView.onRecommendationsListResponse(false, null, response.body().getMsg());
                } else
                    mView.getErrorMessage(response.message(), null, response.code(), false);
            }

            @Override
            public void onFailure(Call<RecommendationsListResponse> call, Throwable t) {
                // Cancelling in unBind makes Retrofit call onFailure. Returning here avoids
                // reporting to a view that is already null.
                if (recommendationsListCall.isCanceled() || mView == null)
                    return;

                Log.v(TAG, "recommendations list response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, false);
            }
        });
    }

    @Override
    public void submitRecommendationsStatus(String token, String language, int meeting_id, JsonObject submittedRecommendationsList) {

        Log.v(TAG, "Requesting submit recommendations list with data \n " + submittedRecommendationsList);
        // This uses the loading dialog, not the progress dialog, which the activity closes in
        // onSubmitRecommendationsStatus.
        mView.showLoadingDialog();

        submitRecommendationsListCall = ApiUtils.MainNetworksServices().submitRecommendationsList(token, language, meeting_id, submittedRecommendationsList);
        submitRecommendationsListCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "submit recommendations list response data arrived");

                if (response.isSuccessful()) {
                    if (response.body().getValue())
                        mView.onSubmitRecommendationsStatus(true, null);
                    else
                        mView.onSubmitRecommendationsStatus(false, response.body().getMsg());
                } else
                    mView.getErrorMessage(response.message(), null, response.code(), true);
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                if (submitRecommendationsListCall.isCanceled() || mView == null)
                    return;

                Log.v(TAG, "submit recommendations list response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }



    @Override
    public void unBind() {

        // The view is dropped first; the cancellations that follow reach onFailure, which returns
        // early because the calls are cancelled.
        mView = null;

        // Only calls that have been enqueued are cancelled; the null check covers unBind running
        // before any request.
        if (recommendationsListCall != null && recommendationsListCall.isExecuted()) {
            recommendationsListCall.cancel();
        }

        if (submitRecommendationsListCall != null && submitRecommendationsListCall.isExecuted()) {
            submitRecommendationsListCall.cancel();
        }
    }
}
