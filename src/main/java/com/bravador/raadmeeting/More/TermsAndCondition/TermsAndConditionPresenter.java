/*
 * Fetches terms and conditions through Retrofit and reports the outcome to a
 * TermsAndConditionView. getTermsAndConditions shows progress, enqueues the call asynchronously
 * and keeps it so that unBind can cancel it. The callback separates four results: API success,
 * API-level failure with a message, HTTP error and transport failure.
 */
package com.bravador.raadmeeting.More.TermsAndCondition;

import android.util.Log;

import com.bravador.raadmeeting.Models.TermsAndConditionsResponse.TermsAndConditionsResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsAndConditionPresenter implements TermsAndConditionViewPresenter {

    TermsAndConditionView mView;
    private static final String TAG = "TermsAndConditionPresen";

    public TermsAndConditionPresenter(TermsAndConditionView mView) {
        this.mView = mView;
    }

    /**
     * Only the latest call is kept; a second request replaces this reference.
     */
    private Call<TermsAndConditionsResponse> termsAndConditionsCall;

    @Override
    public void getTermsAndConditions(String token,String language) {
        Log.v(TAG, "Requesting terms and conditions  data ");
        mView.showProgressDialog();
        termsAndConditionsCall = ApiUtils.MoreNetworkServices().getTermsAndConditions(token,language);
        termsAndConditionsCall.enqueue(new Callback<TermsAndConditionsResponse>() {
            @Override
            public void onResponse(Call<TermsAndConditionsResponse> call, Response<TermsAndConditionsResponse> response) {
                Log.v(TAG, "terms and conditions response data arrived");
                if (response.isSuccessful()) {
                    // An HTTP 2xx response can still carry a false value flag; in that case the
                    // body's msg is passed as the error message with null data.
                    if (response.body().getValue()) {
                        mView.onTermsAndConditionsResponse(true, response.body().getData(), null);
                    } else {
                        mView.onTermsAndConditionsResponse(false, null, response.body().getMsg());
                    }

                } else
                    mView.getErrorMessage(response.message(), null, response.code(),false);
            }

            @Override
            public void onFailure(Call<TermsAndConditionsResponse> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure; returning here keeps the
                // cancel in unBind from being reported as an error.
                if (termsAndConditionsCall.isCanceled()) return;
                Log.v(TAG, "terms and conditions response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null,false);
            }
        });
    }

    @Override
    public void unBind() {
        mView = null;
        if (termsAndConditionsCall != null && termsAndConditionsCall.isExecuted())
            termsAndConditionsCall.cancel();
    }
}
