/*
 * Loads the voting members for one item through the Retrofit service and reports the outcome to
 * the bound view. getMembersList shows progress, enqueues the call and keeps it in
 * votingMembersListCall. The callback then routes the result to one of the view's result or error
 * methods. unBind drops the view and cancels that stored call.
 */
package com.bravador.raadmeeting.Main.VotingMembers;

import android.util.Log;

import com.bravador.raadmeeting.Models.VotingMembersResponse.VotingMembersResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VotingMembersPresenter implements IVotingMembersPresenter {

    private static final String TAG = "VotingMembersPresenter";
    IVotingMembersView mView;

    private Call<VotingMembersResponse> votingMembersListCall;


    public VotingMembersPresenter(IVotingMembersView view) {
        mView = view;
        Log.v(TAG, "VotingMembersPresenter created");
    }

    @Override
    public void getMembersList(String token, String language, int itemId, String status) {
        Log.v(TAG, "Requesting voting members list data with item_id = " + itemId);
        mView.showProgressDialog();
        // Each request replaces the stored call, so unBind can cancel only the most recent one.
        votingMembersListCall = ApiUtils.MainNetworksServices().getVotingMembersList(token, language, itemId, status);
        votingMembersListCall.enqueue(new Callback<VotingMembersResponse>() {
            @Override
            public void onResponse(Call<VotingMembersResponse> call, Response<VotingMembersResponse> response) {
                Log.v(TAG, "voting members list response data arrived");
                if (response.isSuccessful()) {
                    // HTTP 2xx with value true delivers the members; value false delivers the
                    // server's msg as a failure; other status codes go to getErrorMessage with the
                    // HTTP message, the code and showToast false.
                    if (response.body().getValue())
                        mView.onVotingMembersListResponse(true, response.body().getVotingMembers(), null);
                    else mView.onVotingMembersListResponse(false, null, response.body().getMsg());
                } else mView.getErrorMessage(response.message(), null, response.code(), false);
            }

            @Override
            public void onFailure(Call<VotingMembersResponse> call, Throwable t) {
                // A cancellation, such as the one unBind triggers, ends here without touching the
                // view.
                if (call.isCanceled()) return;
                Log.v(TAG, "voting members list response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, false);
            }

        });
    }

    public void unBind() {
        mView = null;
        if (votingMembersListCall != null && votingMembersListCall.isExecuted())
            votingMembersListCall.cancel();
        Log.v(TAG, "VotingMembersPresenter destroyed");
    }

}
