/*
 * Sends a create-meeting request through Retrofit and reports the outcome to an AddMeetingView.
 * addMeeting shows the loading dialog, enqueues the call and keeps it in createMeetingCall. The
 * callbacks hide the dialog and send either the created meeting, the server's refusal message or
 * an error to the view. unBind clears the view and cancels a call that has started.
 */
package com.bravador.raadmeeting.Main.AddMeeting;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravador.raadmeeting.Main.AddMeetingResponse.AddMeetingResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMeetingPrsenter implements IAdddMeetingPrsenter {
    AddMeetingView view;
    Call<AddMeetingResponse> createMeetingCall;

    public AddMeetingPrsenter(AddMeetingView view) {
        this.view = view;
    }

    @Override
    public void addMeeting(String token,String lang, JsonObject jsonObject,String senateId) {
        Log.v("gggggg", jsonObject.toString());
        view.showLoadingDialog();
        createMeetingCall = ApiUtils.MainNetworksServices().createMeeting(token,lang,jsonObject,senateId);
        createMeetingCall.enqueue(new Callback<AddMeetingResponse>() {
            @Override
            public void onResponse(Call<AddMeetingResponse> call, Response<AddMeetingResponse> response) {
                view.hideLoadingDialog();
                if (response.isSuccessful()){
                    // The HTTP status alone doesn't mean success: the body's value flag decides
                    // between returning the meeting and passing on the server's message.
                    if (response.body().getValue()){
                        view.onAddMeeting(true,"",response.body().getData());
                    }else {
                        view.onAddMeeting(false,response.body().getMsg(),null);
                    }

                }else {
                    // A non-2xx status is reported with the HTTP status text and marked as a
                    // connection error.
                    view.getErrorMessage(response.message(), null, null,true);

                }
            }

            @Override
            public void onFailure(Call<AddMeetingResponse> call, Throwable t) {
                // A call cancelled by unBind still arrives here, and returning early keeps the
                // code away from the view, which unBind has set to null.
                if (createMeetingCall.isCanceled()) {
                    return;
                }
                view.hideLoadingDialog();
                view.getErrorMessage(null,t,null,true);

            }
        });
    }
    @Override
    public void unBind() {
        view = null;
        if (createMeetingCall != null) {
            // Only a call that has been enqueued is cancelled, and cancelling makes Retrofit
            // deliver onFailure, which the isCanceled check then ignores.
            if (createMeetingCall.isExecuted()) {
                createMeetingCall.cancel();
            }
        }
    }
}
