package com.bravador.raadmeeting.Main.FinshedMeeting;

import android.util.Log;

import com.google.gson.Gson;
import com.bravador.raadmeeting.Models.MeetingSummaryResponse.MeetingSummaryResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter class that acts as the middle man between the model and view in MVP architecture.
 */

public class FinshedMeetingPrsenter implements IFinshedMeetingPrsenter {

    /**
     * FinshedMeetingView is to display Data in Activity.
     */

    FinshedMeetingView view;
    /**
     * Kept so unBind can cancel it and onFailure can tell a cancellation from a real failure.
     */
    Call<MeetingSummaryResponse> summaryCall;

    // region Constructor
    /**
     * @param view FinshedMeetingView used as the communication line between presenter and view.
     */
    public FinshedMeetingPrsenter(FinshedMeetingView view) {
        this.view = view;
    }
    // endregion

    /**
     * @param token    user token sent with the request.
     * @param langauge language of the response.
     * @param id       id of the meeting to load.
     */
    @Override
    public void getFinshedMeeting(String token, String langauge, int id) {
        Log.e("id",id+"pp");
        view.showProgressDialog();
        summaryCall = ApiUtils.MainNetworksServices().getSummaryMeeting( token,langauge,id);
        summaryCall.enqueue(new Callback<MeetingSummaryResponse>() {
            @Override
            public void onResponse(Call<MeetingSummaryResponse> call, Response<MeetingSummaryResponse> response) {
                // Logs the response body as JSON on every reply; the whole Response would walk
                // into OkHttp's internals (its client and certificates) and throw.
                Log.e("responseFinishedMeeting", new Gson().toJson(response.body()));
                // The dialog is hidden before the branch so it closes on both success and HTTP
                // error.
                view.hideProgressDialog();

                if (response.isSuccessful()) {
                    // A successful HTTP reply can still carry a false value flag, which is passed
                    // to the view as a failure with the server message.
                    if (response.body().getValue())
                        view.onResponse(true, response.body().getData(),null);

                    else {
                        // Show No valid Data.
                        view.onResponse(false,null, response.body().getMsg());
                    }

                } else {
                    // Show Error Message.
                    view.getErrorMessage(response.message(),null,response.code(),false);
                }
            }

            @Override
            public void onFailure(Call<MeetingSummaryResponse> call, Throwable t) {
                // Ignore failures caused by cancelling the request.
                if (summaryCall.isCanceled())
                    return;

                // A network failure passes the throwable with no message or code and asks for a
                // toast; the progress dialog is not hidden here.
                view.getErrorMessage(null,t,null,true);
            }
        });
    }
    /**
     * Used to un Bind presenter from view.
     */
    @Override
    public void unBind() {


        // Only a call that has been enqueued is cancelled; cancelling makes onFailure run, which
        // the isCanceled check then ignores.
        if (summaryCall != null && summaryCall.isExecuted())
            summaryCall.cancel();
        }

}
