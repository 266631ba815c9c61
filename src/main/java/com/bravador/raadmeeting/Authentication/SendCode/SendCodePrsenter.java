/*
 * Sends a code request for a phone in a given language and reports the result to SendCodeView. The
 * loading dialog is shown before the request. It is hidden in onResponse, and in onFailure unless
 * the call was cancelled. A body value of true gives onSendResponse(true, null), false passes the
 * server msg, and an HTTP error goes to getErrorMessage with its status text and code.
 */
package com.bravador.raadmeeting.Authentication.SendCode;

import android.util.Log;

import com.bravador.raadmeeting.Models.AuthGeneralResponse.AuthGeneralResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodePrsenter implements ISendCodePrsenter {
    Call<AuthGeneralResponse> sendCodeCall;
    SendCodeView view;

    public SendCodePrsenter(SendCodeView view) {
        this.view = view;

    }

    @Override
    public void sendCode(String Phone, String lang) {
        view.showLoadingDialog();
        // The service takes the language first and then the phone, the reverse of this method's
        // parameter order.
        sendCodeCall = ApiUtils.AuthenticationNetworkServices().sendCode(lang, Phone);
        sendCodeCall.enqueue(new Callback<AuthGeneralResponse>() {
            @Override
            public void onResponse(Call<AuthGeneralResponse> call, Response<AuthGeneralResponse> response) {
                view.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {

                        Log.d("code", "ResponseOk");

                        view.onSendResponse(true, null);
                    } else {
                        Log.d("code", "ResponseOk" + response.body().getMsg());
                        view.onSendResponse(false, response.body().getMsg());
                    }
                } else {
                    Log.d("code", "ResponseOk" + response.message());
                    view.getErrorMessage(response.message(), null, response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<AuthGeneralResponse> call, Throwable t) {
                // A cancellation from unBind returns here, before view, which unBind nulled, is
                // touched.
                if (sendCodeCall.isCanceled()) return;
                Log.d("code", "Responsefail" + t.getMessage());
                view.hideLoadingDialog();
                // Only the throwable is passed; the message argument is null.
                view.getErrorMessage(null, t, null, true);
            }
        });
    }

    @Override
    public void unBind() {
        view = null;
        // Releases the view and cancels the request only if it was enqueued.
        if (sendCodeCall != null && sendCodeCall.isExecuted()) sendCodeCall.cancel();

    }
}
