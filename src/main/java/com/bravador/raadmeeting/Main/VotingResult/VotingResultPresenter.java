/*
 * Fetches a meeting's voting results through the Retrofit service and reports them to the bound
 * view. getVotingResultList shows progress, enqueues the call and stores it. The callback passes
 * on the data, the server's msg or an error through getErrorMessage. unBind drops the view and
 * cancels the stored call.
 */
package com.bravador.raadmeeting.Main.VotingResult;

import android.util.Log;

import com.bravador.raadmeeting.Models.VotingResultResponse.VotingResultResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VotingResultPresenter implements IVotingResultPresenter {

    private static final String TAG = "VotingResultPresenter";
    IVotingResultView mView;

    private Call<VotingResultResponse> votingResultItemsListCall;


    public VotingResultPresenter(IVotingResultView view) {
        mView = view;
        Log.v(TAG, "VotingResultPresenter created");
    }

    @Override
    public void getVotingResultList(String token, String language, int meetingId) {
        Log.v(TAG, "Requesting voting result items list with meeting_id = " + meetingId);
        mView.showProgressDialog();
        // The field is overwritten on each request, and both onFailure and unBind check this
        // latest call.
        votingResultItemsListCall = ApiUtils.MainNetworksServices().getVotingResultItemsList(token, language, meetingId);
        votingResultItemsListCall.enqueue(new Callback<VotingResultResponse>() {
            @Override
            public void onResponse(Call<VotingResultResponse> call, Response<VotingResultResponse> response) {
                Log.v(TAG, "voting result response data arrived");
                if (response.isSuccessful()) {
                    // With HTTP 2xx, value true passes getData() on and false passes msg as a
                    // failure; other status codes reach getErrorMessage with the HTTP message, the
                    // code and showToast false.
                    if (response.body().getValue())
                        mView.onVotingItemsListResponse(true, response.body().getData(), null);
                    else mView.onVotingItemsListResponse(false, null, response.body().getMsg());
                } else mView.getErrorMessage(response.message(), null, response.code(), false);
            }

            @Override
            public void onFailure(Call<VotingResultResponse> call, Throwable t) {
                // A cancellation from unBind ends here without calling the view.
                if (votingResultItemsListCall.isCanceled()) return;
                Log.v(TAG, "voting result response response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, false);
            }

        });
    }

    public void unBind() {
        mView = null;
        // isExecuted becomes true once the call is enqueued, so a request that was never started
        // is not cancelled.
        if (votingResultItemsListCall != null && votingResultItemsListCall.isExecuted())
            votingResultItemsListCall.cancel();
        Log.v(TAG, "VotingResultPresenter has been destroyed");
    }

}
