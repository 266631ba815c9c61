/*
 * Sends the voting screen's network requests through ApiUtils.MainNetworksServices() and reports
 * each outcome to the view. Every request follows one pattern: show a dialog on the view, create a
 * Retrofit call and keep it in a field, enqueue it, then route the answer. The answer goes to the
 * request's own view callback, with data when the body's value flag is true or with the body's msg
 * when it is false. HTTP errors and transport failures go to getErrorMessage instead. The kept
 * calls let unBind cancel outstanding work, and a failure caused by that cancellation is dropped
 * without a report.
 */
package com.bravador.raadmeeting.Main.Voting;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.bravador.raadmeeting.Models.AddVotingExplanationFileResponse.AddVotingFileResponse;
import com.bravador.raadmeeting.Models.AddVotingItemResponse.AddVotingItemResponse;
import com.bravador.raadmeeting.Models.GeneralResponse.GeneralResponse;
import com.bravador.raadmeeting.Models.VotingResponse.VotingResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VotingPresenter implements IVotingPresenter{

    private final static String TAG = "VotingPresenter";

    /**
     * Set by the constructor and nulled by unBind; every callback reports through it.
     */
    IVotingView mView;

    /**
     * One field per request type, always holding the most recent call of that type, because each
     * new request overwrites it.
     */
    private Call<VotingResponse> votingItemsListCall;
    private Call<GeneralResponse> submitVotingDataCall;
    private Call<AddVotingItemResponse> addVotingItemCall;
    private Call<AddVotingFileResponse> addVotingExplanationFileCall;
    private Call<GeneralResponse> deleteVoteCall;

    public VotingPresenter(IVotingView view){
        mView = view;
        Log.v(TAG, "VotingPresenter created");
    }

    @Override
    public void getVotingList(String apiToken, String language, int meetingId) {

        Log.v(TAG, "Requesting voting items list with meeting_id = " + meetingId);

        // The list fetch uses the progress dialog, while every other request uses
        // showLoadingDialog.
        mView.showProgressDialog();

        votingItemsListCall = ApiUtils.MainNetworksServices().getVotingItemsList(apiToken, language, meetingId);

        votingItemsListCall.enqueue(new Callback<VotingResponse>() {
            @Override
            public void onResponse(@NonNull Call<VotingResponse> call, @NonNull Response<VotingResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "voting response data arrived");
                // Three outcomes: a 2xx response with value true passes data and a null message,
                // value false passes the body's msg and null data, and a non-2xx status goes to
                // getErrorMessage with the status code and no throwable.
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        mView.onVotingItemsListResponse(true, response.body().getData(), null);
                    }
                    else {
                        mView.onVotingItemsListResponse(false, null, response.body().getMsg());
                    }
                }
                else {
                    // The last argument is false only for this list fetch; every other request
                    // passes true.
                    mView.getErrorMessage(response.message(), null, response.code(), false);
                }
            }
            @Override
            public void onFailure(@NonNull Call<VotingResponse> call, @NonNull Throwable t) {
                // Cancelling a call also ends in onFailure, so this check keeps cancellations made
                // by unBind from being shown as errors.
                if (votingItemsListCall.isCanceled() || mView == null)
                    return;
                Log.v(TAG, "voting response response data exception :" + t.getMessage());
                // Transport failures pass the throwable and a null status code, the reverse of the
                // HTTP-error branch.
                mView.getErrorMessage(t.getMessage(), t, null, false);
            }
        });
    }

    @Override
    public void addVotingItem(String apiToken, String language, int meetingId, String voteData) {

        Log.v(TAG, "Requesting add voting item with meeting_id = " + meetingId);

        mView.showLoadingDialog();

        // The same voteData string fills both of the last two parameters of the service method.
        addVotingItemCall = ApiUtils.MainNetworksServices().addVotingItem(apiToken, language, meetingId, voteData, voteData);

        addVotingItemCall.enqueue(new Callback<AddVotingItemResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddVotingItemResponse> call, @NonNull Response<AddVotingItemResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "add voting item response data arrived");
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        mView.onAddVotingItemResponse(true, response.body().getData(), null);
                    }
                    else {
                        mView.onAddVotingItemResponse(false, null, response.body().getMsg());
                    }
                }
                else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }
            @Override
            public void onFailure(@NonNull Call<AddVotingItemResponse> call, @NonNull Throwable t) {
                if (addVotingItemCall.isCanceled() || mView == null)
                    return;
                Log.v(TAG, "add voting item response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void addVotingExplanationFile(String apiToken, String language, int meetingId, MultipartBody.Part body) {

        Log.v(TAG, "Requesting add voting explanation file with meeting_id = " + meetingId);

        mView.showLoadingDialog();

        // The multipart part holding the chosen file is sent as is; the server's reply data goes
        // back to the view on success.
        addVotingExplanationFileCall = ApiUtils.MainNetworksServices().addVotingExplanationFile(apiToken, language, meetingId, body);

        addVotingExplanationFileCall.enqueue(new Callback<AddVotingFileResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddVotingFileResponse> call, @NonNull Response<AddVotingFileResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "add voting explanation file response data arrived");
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        mView.onAddVotingExplanationFileResponse(true, response.body().getData(), null);
                    }
                    else {
                        mView.onAddVotingExplanationFileResponse(false, null, response.body().getMsg());
                    }
                }
                else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }
            @Override
            public void onFailure(@NonNull Call<AddVotingFileResponse> call, @NonNull Throwable t) {
                if (addVotingExplanationFileCall.isCanceled() || mView == null)
                    return;
                Log.v(TAG, "add voting explanation file response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void submitVotingItemsList(String apiToken, String language, int meetingId, JsonObject list) {

        // The whole JSON payload is written to the verbose log along with the meeting id.
        Log.v(TAG, "Requesting submit voting items list with meeting_id = " + meetingId + " and data = " + list);

        mView.showLoadingDialog();

        submitVotingDataCall = ApiUtils.MainNetworksServices().submitVotingItemsList(apiToken, language, meetingId, list);

        submitVotingDataCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                if (mView == null) return;
                Log.v(TAG, "submit voting response data arrived");
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        // On success only the flag is reported, with no data and a null message;
                        // the false case carries the body's msg.
                        mView.onSubmitVotingItemsResponse(true, null);
                    }
                    else {
                        mView.onSubmitVotingItemsResponse(false, response.body().getMsg());
                    }
                }
                else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }
            @Override
            public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                if (submitVotingDataCall.isCanceled() || mView == null)
                    return;
                Log.v(TAG, "submit voting response response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void deleteVote(String apiToken, String language, int VoteId, int position) {

        mView.showLoadingDialog();

        deleteVoteCall = ApiUtils.MainNetworksServices().deleteVote(apiToken, language, VoteId);

        deleteVoteCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {

                if (mView == null) return;

                Log.v(TAG, "submit voting response data arrived");
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        // Unlike the other requests, the body's msg is passed on both the true and
                        // the false path.
                        mView.onDeleteVotingItemResponse(true, response.body().getMsg(), position);
                    }
                    else {
                        mView.onDeleteVotingItemResponse(false, response.body().getMsg(), position);
                    }
                }
                else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }
            @Override
            public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                if (deleteVoteCall.isCanceled() || mView == null)
                    return;
                Log.v(TAG, "submit voting response response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void unBind() {
        // The view reference is dropped before any call is cancelled.
        mView = null;
        // isExecuted is true once a call has been enqueued, so only started calls are cancelled; a
        // null field means that request was never made.
        if(votingItemsListCall != null)
            if(votingItemsListCall.isExecuted())
                votingItemsListCall.cancel();
        if(submitVotingDataCall != null)
            if(submitVotingDataCall.isExecuted())
                submitVotingDataCall.cancel();
        // Pending callbacks would otherwise reach the cleared view
        if(addVotingItemCall != null)
            if(addVotingItemCall.isExecuted())
                addVotingItemCall.cancel();
        // Only the latest file upload is tracked, so only that one can be cancelled here.
        if(addVotingExplanationFileCall != null)
            if(addVotingExplanationFileCall.isExecuted())
                addVotingExplanationFileCall.cancel();
        // The same cancel-if-started check applies to the delete request.
        if(deleteVoteCall != null)
            if(deleteVoteCall.isExecuted())
                deleteVoteCall.cancel();
    }
}
