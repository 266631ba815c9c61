/*
 * Runs the meeting screen's three network requests with Retrofit and turns each reply into a call
 * on the view. A reply counts as success only when the HTTP status is successful and the body's
 * value flag is true. A false flag passes the body's msg to the view's response method, an HTTP
 * error passes the message and status code to getErrorMessage, and a transport failure passes the
 * throwable with a null code. The details load uses the progress dialog and showToast false, while
 * accept and refuse use the loading dialog and showToast true. Each call is kept in a field so
 * unBind can cancel it.
 */
package com.bravador.raadmeeting.Main.AccetOrRefuceMeeting;

import android.util.Log;

import com.bravador.raadmeeting.Models.GeneralResponse.GeneralResponse;
import com.bravador.raadmeeting.Models.MeetingDetailsResponse.MeetingDetailsResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcceptOrRefuseMeetingPresenter implements IAcceptOrRefuseMeetingPresenter {

    private static final String TAG = "AcceptOrRefuseMeetingPr";
    /**
     * Set to null by unBind; canceled calls stop in onFailure before they reach it.
     */
    IAcceptOrRefuseMeetingView mView;
    private Call<MeetingDetailsResponse> meetingDetailsCall;
    private Call<GeneralResponse> accetMeetingCall;
    private Call<GeneralResponse> refuseMeetingCall;

    public AcceptOrRefuseMeetingPresenter(IAcceptOrRefuseMeetingView activity) {
        mView = activity;
        Log.v(TAG, "AcceptOrRefuseMeetingPresenter created");
    }

    @Override
    public void getMeetingDetailsData(String token, String lang, int meetingId) {
        Log.v(TAG, "Requesting meeting details data with id = " + meetingId);
        mView.showProgressDialog();
        // Replaces any earlier details call, so unBind can cancel only the most recent one.
        meetingDetailsCall = ApiUtils.MainNetworksServices().getMeetingDetails(token, lang, meetingId);
        meetingDetailsCall.enqueue(new Callback<MeetingDetailsResponse>() {
            @Override
            public void onResponse(Call<MeetingDetailsResponse> call, Response<MeetingDetailsResponse> response) {
                Log.v(TAG, "meeting details response data arrived");
                if (response.isSuccessful()) {
                    // On success the view gets the data with a null message; on a false flag it
                    // gets null data with the server's message.
                    if (response.body().getValue()) {
                        mView.onMeetingDetailsResponse(true, response.body().getData(), null);
                    } else {
                        mView.onMeetingDetailsResponse(false, null, response.body().getMsg());
                    }
                } else {
                    mView.getErrorMessage(response.message(), null, response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<MeetingDetailsResponse> call, Throwable t) {
                // Canceling from unBind ends the call here; returning early keeps it from using
                // mView, which unBind has already set to null.
                if (meetingDetailsCall.isCanceled()) return;
                Log.v(TAG, "meeting details response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, false);
            }
        });
    }

    @Override
    public void acceptMeeting(String token, String lang, int meetingId) {
        Log.v(TAG, "Requesting accept meeting with id = " + meetingId);
        mView.showLoadingDialog();
        accetMeetingCall = ApiUtils.MainNetworksServices().acceptMeeting(token, lang, meetingId);
        accetMeetingCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.v(TAG, "accept meeting response data arrived");
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        mView.onAcceptMeetingResponse(true, null);
                    } else {
                        mView.onAcceptMeetingResponse(false, response.body().getMsg());
                    }
                } else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                if (accetMeetingCall.isCanceled()) return;
                Log.v(TAG, "accept meeting response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void refuseMeeting(String token, String lang, int meetingId, String reason) {
        Log.v(TAG, "Requesting refuse meeting with id = " + meetingId);
        mView.showLoadingDialog();
        // The reason is passed on unchanged, even when it is an empty string.
        refuseMeetingCall = ApiUtils.MainNetworksServices().refuseMeeting(token, lang, meetingId, reason);
        refuseMeetingCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.v(TAG, "refuse meeting response data arrived");
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        mView.onRefuseMeetingResponse(true, null);
                    } else {
                        mView.onRefuseMeetingResponse(false, response.body().getMsg());
                    }
                } else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                if (refuseMeetingCall.isCanceled()) return;
                Log.v(TAG, "refuse meeting response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }


    @Override
    public void unBind() {
        mView = null;
        // Only calls that were enqueued are canceled; mView is cleared first, so nothing is
        // delivered to the view after this.
        if (meetingDetailsCall != null && meetingDetailsCall.isExecuted()) meetingDetailsCall.cancel();
        if (accetMeetingCall != null && accetMeetingCall.isExecuted()) accetMeetingCall.cancel();
        if (refuseMeetingCall != null && refuseMeetingCall.isExecuted()) refuseMeetingCall.cancel();

    }
}
