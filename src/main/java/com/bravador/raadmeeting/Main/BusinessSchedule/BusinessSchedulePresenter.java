/*
 * Fetches a meeting's business schedule page by page and reports each outcome to an
 * IBusinessScheduleView. getMeetingBusinessSchedule reads the page from the shared Paginate,
 * cancels any earlier call, enqueues a new one and remembers it. A successful reply advances the
 * Paginate and stores the total page count before the view sees the data, so the view's next
 * scroll check already uses the new values. unBind clears the view and cancels the remembered
 * call, whose failure callback then returns early.
 */
package com.bravador.raadmeeting.Main.BusinessSchedule;

import android.util.Log;

import com.google.gson.Gson;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.Models.ScheduleListResponse.ScheduleListResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessSchedulePresenter implements IBusinessSchedulePresenter {
    private static final String TAG = "BusinessSchedulePresent";
    IBusinessScheduleView mView;
    private Call<ScheduleListResponse> schedulesListCall;

    public BusinessSchedulePresenter(IBusinessScheduleView view) {
        mView = view;
        Log.v(TAG, "BusinessSchedulePresent created");
    }


    @Override
    public void getMeetingBusinessSchedule(String token, String language, int meeting_id, Paginate paginate) {
        Log.v(TAG, "Requesting schedule list data with meeting_id = " + meeting_id + "and page = " + paginate.getCurrentPage());
        // Page 1 uses the full progress dialog and errors without a toast; any later page uses the
        // load-more indicator and asks for a toast, so page 2 failing gives toast true.
        boolean toast = paginate.getCurrentPage() != 1;
        if (paginate.getCurrentPage() == 1)
            mView.showProgressDialog();
        else mView.showLoadMoreProgress();
        // A page still on its way is cancelled, so a second drag cannot append the same page twice.
        if (schedulesListCall != null)
            schedulesListCall.cancel();
        schedulesListCall = ApiUtils
                .MainNetworksServices()
                .getSchedulesList(
                        token,
                        language,
                        meeting_id,
                        paginate.getCurrentPage());
        schedulesListCall.enqueue(new Callback<ScheduleListResponse>() {
            @Override
            public void onResponse(Call<ScheduleListResponse> call, Response<ScheduleListResponse> response) {
                // Serializes the body with Gson on every reply, only for logging; the whole
                // Response would walk into OkHttp's internals (its client and certificates) and throw.
                Log.v(TAG, "schedule list response data arrived" +
                        " url: " + response.raw().request().url() +
                        "\n data: " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        // Paginate is updated before the view callback, so a scroll check run from
                        // inside it sees the next page number.
                        paginate.increasePage();
                        paginate.setTotal_pages(response.body().getData().getPaginate().getTotal_pages());
                        mView.onBusinessScheduleResponse(true, response.body().getData(), null);
                    } else {
                        mView.onBusinessScheduleResponse(false, null, response.body().getMsg());
                    }
                } else {
                    // HTTP errors pass the server's reason text and status code with no Throwable.
                    mView.getErrorMessage(response.message(), null, response.code(), toast);
                }
            }

            @Override
            public void onFailure(Call<ScheduleListResponse> call, Throwable t) {
                // Cancellation from unBind or a newer request ends here without touching mView,
                // which unBind has cleared.
                if (call.isCanceled()) {
                    return;
                }
                Log.v(TAG, "schedule list response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, toast);
            }
        });
    }


    @Override
    public void unBind() {
        mView = null;
        // Only a call that was already enqueued is cancelled.
        if (schedulesListCall != null)
            if (schedulesListCall.isExecuted())
                schedulesListCall.cancel();
        Log.v(TAG, "BusinessSchedulePresent destroyed");
    }
}
