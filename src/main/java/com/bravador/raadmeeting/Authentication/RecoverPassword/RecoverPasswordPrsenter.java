/*
 * Sends the change-password request through Retrofit and turns the outcome into calls on the
 * attached view. The loading dialog is shown before the request is enqueued and hidden in every
 * callback path except a cancelled failure. A successful HTTP response with a true value flag
 * produces onSendResponse with the user data. A false flag produces onSendResponse with the server
 * message, and a non-2xx response goes to getErrorMessage with its status code. The current call
 * is kept in a field so unBind can cancel it after clearing the view.
 */
package com.bravador.raadmeeting.Authentication.RecoverPassword;

import android.util.Log;

import com.bravador.raadmeeting.Models.UserResponse.UserResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecoverPasswordPrsenter implements IRecoverPasswordPrsenter {

    RecoverPasswordView view;
    Call<UserResponse> recoverPasswordCall;
    public RecoverPasswordPrsenter(RecoverPasswordView view) {
        this.view = view;
    }

    @Override
    public void RecoverPassword(String language, String phone, String password, String conPassword) {
        view.showLoadingDialog();
        // Each invocation replaces the stored call, so unBind can cancel only the most recent
        // request.
        recoverPasswordCall = ApiUtils.AuthenticationNetworkServices().changePassword(language, phone, password, conPassword);

        recoverPasswordCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                view.hideLoadingDialog();
                if (response.isSuccessful()) {
                    // getValue is the server's own success flag, separate from the HTTP status
                    // checked just above.
                    if (response.body().getValue()) {
                        Log.d("code", "ResponseOk");
                        view.onSendResponse(true, response.body().getData(),null);



                    }
                    else
                    {
                        Log.d("code", "ResponseOk" + response.body().getMsg());

                      view.onSendResponse(false,null,response.body().getMsg());


                    }

                }
                else
                {
                    Log.d("code", "ResponseOk" + response.message());

                    view.getErrorMessage(response.message(), null, response.code(), true);

                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A cancel from unBind also ends up here; returning early keeps the callback away
                // from the view, which unBind has set to null.
                if (recoverPasswordCall.isCanceled()) return;
                Log.d("code", "Responsefail" + t.getMessage());
                view.hideLoadingDialog();

                view.getErrorMessage(null, t, null, true);
            }
        });

    }

    @Override
    public void unBind() {
        this.view = null;
        // isExecuted is true once enqueue has run, so a call that was never sent is left alone.
        if (recoverPasswordCall != null && recoverPasswordCall.isExecuted())
            recoverPasswordCall.cancel();

    }
}
