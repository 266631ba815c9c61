/*
 * Runs the network calls for the meeting summary screen and reports back through
 * MeetingSumaryView. getData and endMeeting each keep their Retrofit Call in a field, show a
 * dialog, and on reply hide it. Each then passes on data, a server message or an error. unBind
 * drops the view and cancels calls already started, and each onFailure ignores cancelled calls, so
 * nothing reaches the view after it is gone.
 */
package com.bravador.raadmeeting.Main.MeetingSummary;

import com.bravador.raadmeeting.Models.AuthGeneralResponse.AuthGeneralResponse;
import com.bravador.raadmeeting.Models.MeetingSummaryResponse.MeetingSummaryResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingSummaryPrsenter implements IMeetingSummaryPrsenter {
    MeetingSumaryView view;
    /**
     * Kept as fields so unBind can cancel them; each new request replaces the earlier call of the
     * same kind.
     */
    Call<MeetingSummaryResponse> summaryCall;
     Call<AuthGeneralResponse> endMeetingCall;

    public MeetingSummaryPrsenter(MeetingSumaryView view) {
        this.view = view;
    }

    @Override
    public void getData(String token, String lan, int id) {
        // Loading the summary uses the progress dialog, while ending the meeting uses the loading
        // dialog.
        view.showProgressDialog();
        summaryCall = ApiUtils.MainNetworksServices().getSummaryMeeting(token, lan, id);
        summaryCall.enqueue(new Callback<MeetingSummaryResponse>() {
            @Override
            public void onResponse(Call<MeetingSummaryResponse> call, Response<MeetingSummaryResponse> response) {
                view.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A 2xx reply can still carry value false; the server's msg is then passed on
                    // without data.
                    if (response.body().getValue()) {
                        view.onResponse(true, response.body().getData(), null);
                    } else {
                        view.onResponse(false, null, response.body().getMsg());
                    }
                } else {
                    // An HTTP error while loading is reported as non-fatal, but a transport
                    // failure below is fatal.
                    view.getErrorMessage(response.message(), null, response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<MeetingSummaryResponse> call, Throwable t) {
                // Cancelling through unBind also ends in onFailure; this check returns before the
                // now-null view would be used.
                if (summaryCall.isCanceled()) return;
                view.getErrorMessage(null, t, null, true);
            }
        });
    }

    @Override
    public void endMeeting(String token, String lan, int id, String pass) {
        view.showLoadingDialog();
        endMeetingCall=ApiUtils.MainNetworksServices().finishMeeting(token, lan, id,pass);
        endMeetingCall.enqueue(new Callback<AuthGeneralResponse>() {
            @Override
            public void onResponse(Call<AuthGeneralResponse> call, Response<AuthGeneralResponse> response) {
                view.hideLoadingDialog();
                if(response.isSuccessful())
                {
                    if(response.body().getValue())
                    {
                        // Success passes an empty message because the view only shows messages on
                        // failure.
                        view.onFinshMeeting(true,"");
                    }
                    else {
                        view.onFinshMeeting(false,response.body().getMsg());
                    }
                }
                else {
                    // Unlike loading, an HTTP error while ending the meeting is reported as fatal.
                    view.getErrorMessage(response.message(),null,response.code(),true);
                }
            }

            @Override
            public void onFailure(Call<AuthGeneralResponse> call, Throwable t) {
                if(endMeetingCall.isCanceled())return;
                view.getErrorMessage(null,t,null,true);
            }
        });
    }

    @Override
    public void unBind() {
        // The view is cleared before cancelling, and the cancelled callbacks stop at their
        // isCanceled checks, so they never reach the null view.
        view=null;
        // Only calls already enqueued are cancelled; a call field stays null if its request was
        // never made.
        if(summaryCall!=null&&summaryCall.isExecuted())
            summaryCall.cancel();
        if(endMeetingCall!=null&&endMeetingCall.isExecuted())
            endMeetingCall.cancel();
    }
}
