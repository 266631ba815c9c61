/*
 * Fetches the calendar's available dates and a day's paged meetings over Retrofit, and reports
 * each outcome to the IHomeView it was built with. Each request shows a progress indicator and
 * enqueues a call. On a successful HTTP response it branches on the body's value flag: true
 * delivers the data and false delivers the body message. HTTP errors and failures go to
 * getErrorMessage. On success the caller's Paginate object is advanced in place, and unBind
 * cancels whichever calls are still outstanding.
 */
package com.bravador.raadmeeting.Main.Home;

import android.util.Log;

import com.bravador.raadmeeting.Models.AvailableDatesResponse.AvailableDatesListResponse;
import com.bravador.raadmeeting.Models.MeetingListResponse.MeetingListResponse;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter implements IHomePresenter {

    private static final String TAG = "HomePresenter";
    IHomeView mView;
    /**
     * The latest call of each kind is kept so that unBind can cancel it; a new meetings request
     * cancels the stored one before replacing it.
     */
    private Call<MeetingListResponse> selectedDayMeetingListCall;
    private Call<AvailableDatesListResponse> availableDatesListCall;

    public HomePresenter(IHomeView mView) {
        this.mView = mView;
        Log.v(TAG, "HomePresenter created");
    }

    @Override
    public void getAvailableDatesList(String token, String lang) {
        Log.v(TAG, "Requesting available dates list");
        mView.showProgressDialog();
        availableDatesListCall = ApiUtils.MainNetworksServices().getAvailableDates(token, lang);
        availableDatesListCall.enqueue(new Callback<AvailableDatesListResponse>() {
            @Override
            public void onResponse(Call<AvailableDatesListResponse> call, Response<AvailableDatesListResponse> response) {
                Log.v(TAG, "available dates list response data arrived");
                if (response.isSuccessful()){
                    if(response.body().getValue())
                        mView.onAvailableDatesListResponse(true, response.body().getDatesList(), null);
                    else
                        mView.onAvailableDatesListResponse(false, null, response.body().getMsg());
                } else {
                    mView.getErrorMessage(response.message(),null, response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<AvailableDatesListResponse> call, Throwable t) {

                // A cancelled call also ends in onFailure; returning here keeps a cancellation
                // from being reported as an error.
                if (availableDatesListCall.isCanceled())
                    return;
                Log.v(TAG, "available dates list response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(),t, null, false);
            }
        });
    }

    @Override
    public void getSelectedDayMeetingList(String token, String lang, String date, Paginate paginate) {
        Log.v(TAG, "Requesting meeting list with date " + date + "and with page = " + paginate.getCurrentPage());
        boolean showTost;
        // Page 1 uses the full loading dialog and passes false for the toast flag; later pages use
        // the load-more spinner and pass true.
        if (paginate.getCurrentPage() == 1) {
            showTost = false;
            mView.showLoadingDialog();
        } else {
            showTost = true;
            mView.showLoadMoreProgress();
        }

        // The earlier request is cancelled, so its answer cannot reach the list of another day or
        // page, or a view that unBind has cleared.
        if (selectedDayMeetingListCall != null)
            selectedDayMeetingListCall.cancel();
        selectedDayMeetingListCall = ApiUtils.MainNetworksServices().getSelectedDayMeeting(token, lang, date, paginate.getCurrentPage());
        selectedDayMeetingListCall.enqueue(new Callback<MeetingListResponse>() {
            @Override
            public void onResponse(Call<MeetingListResponse> call, Response<MeetingListResponse> response) {
                Log.v(TAG, "Meeting list response data arrived");
                if (response.isSuccessful()){
                    if(response.body().getValue()){
                        // The page and the total are updated before the callback, so the
                        // fragment's scroll check sees them, e.g. after page 1 of 3 the current
                        // page is 2 and the total is 3.
                        paginate.increasePage();
                        paginate.setTotal_pages(response.body().getData().getPaginate().getTotal_pages());
                        mView.onSelectedDayMeetingListResponse(true, response.body().getData().getMeetings(), null);
                    }
                    else
                        mView.onSelectedDayMeetingListResponse(false, null, response.body().getMsg());
                } else {
                    mView.getErrorMessage(response.message(),null, response.code(), showTost);
                }
            }

            @Override
            public void onFailure(Call<MeetingListResponse> call, Throwable t) {
                if (call.isCanceled())
                    return;
                Log.v(TAG, "Meeting list response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(),t, null, showTost);
            }
        });
    }
    @Override
    public void unBind() {
        mView = null;
        // isExecuted is true once a call has been enqueued, so only calls that were actually
        // started are cancelled.
        if(selectedDayMeetingListCall!=null && selectedDayMeetingListCall.isExecuted())
            selectedDayMeetingListCall.cancel();

        if (availableDatesListCall!=null && availableDatesListCall.isExecuted())
            availableDatesListCall.cancel();
    }
}
