/*
 * Sends the contact form through Retrofit and reports the server's answer to a ContactUsView.
 * unBind clears the view and cancels a call in flight.
 */
package com.bravador.raadmeeting.More.ContactUs;

import android.util.Log;

import com.bravador.raadmeeting.Models.AuthGeneralResponse.AuthGeneralResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the view and the one call in flight; contactUs replaces contactUsCall, so unBind can
 * cancel only the latest request.
 */
public class ContactUsPresenter implements ContactUsViewPresenter {

    ContactUsView mView;
    private static final String TAG = "ContactUsPresenter";
    private Call<AuthGeneralResponse> contactUsCall;

    public ContactUsPresenter(ContactUsView mView) {
        this.mView = mView;
    }

    @Override
    public void contactUs(String token, String language, String name, String email, String message) {
        Log.v(TAG, "Sending contact us message");
        // The dialog opens before enqueue, and onResponse hides it before reporting, for both
        // success and HTTP error.
        mView.showLoadingDialog();
        contactUsCall = ApiUtils.MoreNetworkServices().ContactUs(token, language, name, email, message);
        contactUsCall.enqueue(new Callback<AuthGeneralResponse>() {
            @Override
            public void onResponse(Call<AuthGeneralResponse> call, Response<AuthGeneralResponse> response) {
                mView.hideLoadingDialog();
                // A non-2xx reply passes the HTTP message and code to getErrorMessage with no
                // Throwable; a 2xx reply forwards the body's value and msg.
                if (response.isSuccessful()) {
                    mView.onContactUsResponse(response.body().getValue(), response.body().getMsg());
                } else
                    mView.getErrorMessage(response.message(), null, response.code(), true);
            }

            @Override
            public void onFailure(Call<AuthGeneralResponse> call, Throwable t) {
                // unBind cancels the call, and Retrofit then reports it through onFailure;
                // returning here keeps that path away from the mView that unBind set to null.
                if (contactUsCall.isCanceled()) return;
                Log.v(TAG, "contact us response exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void unBind() {
        mView = null;
        // isExecuted is true once enqueue has run, so a presenter that never sent anything skips
        // the cancel.
        if (contactUsCall != null && contactUsCall.isExecuted())
            contactUsCall.cancel();
    }
}
