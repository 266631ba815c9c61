/*
 * Loads the user's notifications one page per call. The page advances only after a successful
 * answer, so a failed request is retried with the same page.
 */
package com.bravador.raadmeeting.More.Notifications;

import android.util.Log;

import com.bravador.raadmeeting.Models.NotificationsListResponse.NotificationsResponse;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsPresenter implements NotificationsViewPresenter {

    /**
     * Set to null by unBind, which also cancels the request in flight.
     */
    NotificationsView mView;
    private static final String TAG = "NotificationsPresenter";
    /**
     * Only the latest request is kept. unBind cancels it, and onFailure checks it to stay silent
     * after that cancel.
     */
    private Call<NotificationsResponse> notificationsCall;

    public NotificationsPresenter(NotificationsView mView) {
        this.mView = mView;
    }

    @Override
    public void getNotifications(String token, String language, Paginate paginate) {
        Log.v(TAG, "Requesting notifications page " + paginate.getCurrentPage());
        // The first page shows the full-screen loading and inline errors; later pages use the
        // load-more progress and toasts.
        boolean toast = paginate.getCurrentPage() != 1;
        if (toast)
            mView.showLoadMoreProgress();
        else
            mView.showProgressDialog();
        // The page number is read when the request is built; paginate itself changes only inside
        // onResponse.
        notificationsCall = ApiUtils.MoreNetworkServices().getNotificationsList(token, language, paginate.getCurrentPage());
        notificationsCall.enqueue(new Callback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                if (response.isSuccessful()) {
                    // A 2xx answer can still be a refusal: a false value passes the server's msg
                    // to the view and leaves paginate as it was.
                    if (response.body().getValue()) {
                        paginate.increasePage();
                        // total_pages is refreshed from every successful page, so the caller
                        // always sees the server's latest count.
                        paginate.setTotal_pages(response.body().getData().getPaginate().getTotal_pages());
                        mView.onNotificationsResponse(true, response.body().getData().getNotifications(), null);
                    } else {
                        mView.onNotificationsResponse(false, null, response.body().getMsg());
                    }
                } else
                    mView.getErrorMessage(response.message(), null, response.code(), toast);
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                // A cancel from unBind also arrives here; returning early keeps the cleared view
                // from being called.
                if (notificationsCall.isCanceled()) return;
                Log.v(TAG, "notifications response exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, toast);
            }
        });
    }

    @Override
    public void unBind() {
        mView = null;
        // isExecuted is true once enqueue has run, so a call that never started is left alone.
        if (notificationsCall != null && notificationsCall.isExecuted())
            notificationsCall.cancel();
    }
}
