/*
 * Loads one page of meetings over Retrofit and reports it to the view. getMeetingList shows the
 * indicator that fits the page, cancels any earlier call, and enqueues the request for paginate's
 * current page. On a successful body it advances paginate and records total_pages before passing
 * the meetings on. unBind clears the view and cancels the pending call.
 */
package com.bravador.raadmeeting.Main.Meetings;

import android.util.Log;

import com.bravador.raadmeeting.Models.MeetingListResponse.MeetingListResponse;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingsPresenter implements IMeetingsPresenter {

    IMeetingsView mView;
    private static final String TAG = "MeetingsPresenter";

    public MeetingsPresenter(IMeetingsView mView) {
        this.mView = mView;
        Log.v(TAG,"MeetingsPresenter created");

    }

    /**
     * Holds the latest call so that a newer request or unBind can cancel it.
     */
    Call<MeetingListResponse> getMeetingListCall ;
    @Override
    public void getMeetingList(String token, String language , Paginate paginate) {

        Log.v(TAG,"Requesting MeetingList with page = " + paginate.getCurrentPage());

        boolean isToast ;
        // Page 1 uses the full progress dialog and reports HTTP or transport errors without a
        // toast; later pages use the load-more indicator and show errors as a toast.
        if (paginate.getCurrentPage() == 1){
            mView.showProgressDialog();
            isToast = false;
        } else {
            mView.showLoadMoreProgress();
            isToast = true;
        }

        // A page still on its way is cancelled, so a second drag cannot append the same page twice
        // and advance the page twice.
        if (getMeetingListCall != null)
            getMeetingListCall.cancel();
        getMeetingListCall = ApiUtils.MainNetworksServices().getMeetingList(token,language,paginate.getCurrentPage());
        getMeetingListCall.enqueue(new Callback<MeetingListResponse>() {
            @Override
            public void onResponse(Call<MeetingListResponse> call, Response<MeetingListResponse> response) {
                Log.v(TAG,"Meeting list response data arrived");

                if (response.isSuccessful()){

                    // A 2xx reply can still carry value false, and its msg is then passed on as a
                    // list error rather than through getErrorMessage.
                    if (response.body().getValue() ){


                        // The page advances only on success, so a failed page is requested again
                        // by the next scroll or retry.
                        paginate.increasePage();
                        paginate.setTotal_pages(response.body().getData().getPaginate().getTotal_pages());
                        mView.onMeetingListResponse(true,response.body().getData().getMeetings(),null);

                    } else {
                        mView.onMeetingListResponse(false , null , response.body().getMsg());
                    }

                } else {

                    mView.getErrorMessage(response.message(), null, response.code(),isToast);

                }

            }

            @Override
            public void onFailure(Call<MeetingListResponse> call, Throwable t) {

                // A cancel from unBind leaves mView null, and one from a newer request is no
                // failure, so return before touching the view.
                if (call.isCanceled())
                    return;

                Log.v(TAG,"Meeting list response data exception :"+t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, isToast);
            }
        }) ;

    }

    @Override
    public void unBind() {
        mView = null;

        // Only an executed call is cancelled, and every stored call is executed as soon as it is
        // enqueued.
        if (getMeetingListCall != null && getMeetingListCall.isExecuted())
            getMeetingListCall.cancel();

    }
}
