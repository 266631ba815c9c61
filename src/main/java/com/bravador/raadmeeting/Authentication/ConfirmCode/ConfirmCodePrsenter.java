/*
 * Sends a phone and code to the second reset step and reports the outcome to a ConfirmCodeView.
 * The loading dialog goes up before the call and comes down when any answer arrives. A 2xx body
 * with value true gives onSendResponse(true, null), while false passes the server's msg. A non-2xx
 * reply passes the HTTP message and status, and a transport failure passes the throwable. unBind
 * drops the view and cancels the pending call.
 */
package com.bravador.raadmeeting.Authentication.ConfirmCode;

import android.util.Log;

import com.bravador.raadmeeting.Models.AuthGeneralResponse.AuthGeneralResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmCodePrsenter implements IConfirmCodePrsenter {
    ConfirmCodeView view;

    /**
     * Holds the latest call so unBind can cancel it and onFailure can tell a cancellation from a
     * real failure.
     */
    Call<AuthGeneralResponse> confirmCodeCall;

    public ConfirmCodePrsenter(ConfirmCodeView view) {
        this.view = view;
    }


    @Override
    public void sendCode(String lang, String code, String phone) {

        view.showLoadingDialog();

        // The arguments are reordered here: this method receives code before phone, the service
        // expects phone before code.
        confirmCodeCall = ApiUtils.AuthenticationNetworkServices().ConfirmCode(lang, phone, code);
        confirmCodeCall.enqueue(new Callback<AuthGeneralResponse>() {
            @Override
            public void onResponse(Call<AuthGeneralResponse> call, Response<AuthGeneralResponse> response) {
                view.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        Log.d("code", "ResponseOk");
                        view.onSendResponse(true,null);

                    } else {
                        view.onSendResponse(false,response.body().getMsg());
                    }

                } else {
                    Log.d("code", "ResponseOk" + response.message());
                    view.getErrorMessage(response.message(), null, response.code(), true);
                }

            }

            @Override
            public void onFailure(Call<AuthGeneralResponse> call, Throwable t) {
                // A cancelled call also ends in onFailure; returning here avoids touching the
                // view, which unBind has already set to null.
                if (confirmCodeCall.isCanceled()) return;
                Log.d("code", "Responsefail" + t.getMessage());
                view.hideLoadingDialog();
                view.getErrorMessage(null, t, null, true);

            }
        });

    }

    @Override
    public void unBind() {
        view = null;
        // isExecuted is true once enqueue has been called, so only a call that was actually
        // started is cancelled.
        if (confirmCodeCall != null && confirmCodeCall.isExecuted())
            confirmCodeCall.cancel();
    }
}
