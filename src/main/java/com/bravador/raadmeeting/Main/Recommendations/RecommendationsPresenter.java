/*
 * Sends a meeting's recommendation list, add and delete requests through ApiUtils' main network
 * service and reports each outcome to the bound IRecommendationsView. Each request method shows an
 * indicator on the view, keeps its enqueued Retrofit call in a field of that kind, and in the
 * callback decides what to report. A successful body whose value flag is true goes to the view's
 * matching result method, one whose flag is false goes there with the body's message, and HTTP
 * errors or transport failures go to getErrorMessage. The view is shared state: unBind clears it
 * and cancels the stored calls, and each callback returns early once it is null. Every request
 * method touches the view before enqueueing, so none may be called after unBind.
 */
package com.bravador.raadmeeting.Main.Recommendations;

import android.util.Log;

import com.bravador.raadmeeting.Models.AddRecommendationResponse.AddRecommendationResponse;
import com.bravador.raadmeeting.Models.GeneralResponse.GeneralResponse;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.RecommendationsListResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendationsPresenter implements IRecommendationsPresenter {
    private static final String TAG = "RecommendationsPresente";
    /**
     * Each field holds the most recent call of its kind, and a new request of the same kind
     * replaces the reference. unBind cancels these, and onFailure reads them to tell a cancel
     * apart from a real failure.
     */
    private Call<RecommendationsListResponse> recommendationsListCall;
    private Call<AddRecommendationResponse> addRecommendationCall;
    private Call<GeneralResponse> deleteRecommendationCall;

    /**
     * The bound view, which unBind sets to null; every callback checks it before using it.
     */
    IRecommendationsView mView;

    public RecommendationsPresenter(IRecommendationsView mView) {
        this.mView = mView;
        Log.v(TAG, "RecommendationsPresenter created");
    }

    @Override
    public void getRecommendationsList(String token, String Language, int meeting_id, Paginate paginate) {
        // Page 1 shows the full progress dialog and passes isToast false to getErrorMessage, while
        // later pages show the load-more indicator and ask for a toast. Only the current page
        // number of paginate is read, and the request itself carries no page.
        boolean isToast = true;
        Log.v(TAG, "Requesting recommendations list meeting_id = " + meeting_id);
        if (paginate.getCurrentPage() == 1) {
            mView.showProgressDialog();
            isToast = false;

        } else {
            mView.showLoadMoreProgress();
        }
        recommendationsListCall = ApiUtils.MainNetworksServices().getRecommendationsList(token, Language, meeting_id);
        // Effectively final copy, so the anonymous callback can capture the value chosen above.
        boolean finalIsToast = isToast;
        recommendationsListCall.enqueue(new Callback<RecommendationsListResponse>() {
            @Override
            public void onResponse(Call<RecommendationsListResponse> call, Response<RecommendationsListResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "recommendations list response data arrived");
                if (response.isSuccessful()) {
                    // HTTP success alone is not enough: the body's value flag decides whether the
                    // data or the server's msg goes to the view.
                    if (response.body().getValue()) {
                        mView.onRecommendationsListResponse(true, response.body().getData(), null);
                    } else {
                        mView.onRecommendationsListResponse(false, null, response.body().getMsg());

                    }
                } else {
                    // For a non-2xx status, the HTTP message and code go to the view with no
                    // throwable.
                    mView.getErrorMessage(response.message(), null, response.code(), finalIsToast);
                }

            }

            @Override
            public void onFailure(Call<RecommendationsListResponse> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure. After unBind the stored
                // call is cancelled, so this returns instead of reporting an error.
                if (recommendationsListCall.isCanceled() || mView == null) return;
                Log.v(TAG, "recommendations list response data exception :" + t.getMessage());
                // A transport failure has no HTTP status, so code is null and the throwable is
                // passed on.
                mView.getErrorMessage(t.getMessage(), t, null, finalIsToast);
            }
        });

    }

    @Override
    public void addRecommendation(String token, String Language, int meetingId, String text, MultipartBody.Part file) {
        Log.v(TAG, "Requesting add recommendation with title = " + text);
        mView.showLoadingDialog();
        // The same text is passed for two of the service method's parameters.
        addRecommendationCall = ApiUtils.MainNetworksServices().addRecommendation(token, Language, meetingId, text, text, file);
        addRecommendationCall.enqueue(new Callback<AddRecommendationResponse>() {
            @Override
            public void onResponse(Call<AddRecommendationResponse> call, Response<AddRecommendationResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "add recommendation response data arrived");
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        mView.onAddRecommendation(true, response.body().getData(), null);
                    } else {
                        mView.onAddRecommendation(false, null, response.body().getMsg());

                    }
                } else {
                    // Add errors are always requested as a toast, unlike the first page of the
                    // list.
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<AddRecommendationResponse> call, Throwable t) {
                if (addRecommendationCall.isCanceled() || mView == null) return;
                Log.v(TAG, "add recommendation response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void deleteRecommendation(String token, String Language, int recommendationsId) {
        // Delete uses the same loading dialog as add, not the list's progress dialog.
        mView.showLoadingDialog();
        deleteRecommendationCall = ApiUtils.MainNetworksServices().deleteRecommendationsList(token, Language, recommendationsId);
        deleteRecommendationCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "add recommendation response data arrived");

                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        // Success reports an empty string as the message rather than null.
                        mView.onDeletRecommendation(true, "");
                    } else {
                        mView.onDeletRecommendation(false, response.body().getMsg());
                    }
                } else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }

            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

                if (deleteRecommendationCall.isCanceled() || mView == null) return;
                Log.v(TAG, "add recommendation response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);

            }
        });
    }

    @Override
    public void unBind() {
        // The view is cleared before the cancels; an older call of a kind, which is not
        // cancelled, then finds mView null and its callback returns.
        mView = null;
        // isExecuted is true once enqueue has run, so only calls that were started get cancelled.
        if (recommendationsListCall != null && recommendationsListCall.isExecuted()) {
            recommendationsListCall.cancel();
        }
        if (addRecommendationCall != null && addRecommendationCall.isExecuted()) {
            addRecommendationCall.cancel();
        }
        if (deleteRecommendationCall != null && deleteRecommendationCall.isExecuted()) {
            deleteRecommendationCall.cancel();
        }

    }
}
