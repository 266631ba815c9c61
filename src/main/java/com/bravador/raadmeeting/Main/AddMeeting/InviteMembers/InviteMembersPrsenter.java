/*
 * Loads one page of a senate's member list from the remote service and reports the result to an
 * InviteMembersView. getMembers shows one of two indicators, enqueues the call and keeps it in
 * membersCall. On a successful reply it advances the caller's Paginate and stores the server's
 * total page count, so the next call asks for the following page. unBind drops the view and
 * cancels the stored call, and the failure callback then returns without reporting.
 */
package com.bravador.raadmeeting.Main.AddMeeting.InviteMembers;

import android.util.Log;

import com.bravador.raadmeeting.Models.MembersListResponse.MembersListResponse;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteMembersPrsenter implements IinvitMembersPrsenter {
    Call<MembersListResponse> membersCall;
    InviteMembersView view;

    public InviteMembersPrsenter(InviteMembersView view) {
        this.view = view;
    }


    @Override
    public void getMembers(String token, String language, String senateId, Paginate mPaginate, boolean isLoadMore) {
        if (isLoadMore)
            view.showLoadMoreProgress();
        else
            view.showProgressDialog();
        // Only mPaginate's current page number goes into the request; the call is kept in the
        // field so unBind can cancel it later.
        membersCall = ApiUtils.MainNetworksServices().getMembers(language, token, senateId, mPaginate.getCurrentPage());
        membersCall.enqueue(new Callback<MembersListResponse>() {
            @Override
            public void onResponse(Call<MembersListResponse> call, Response<MembersListResponse> response) {
                Log.v("dddddddddd", response.raw().request().url().toString());
                // Both indicators are hidden whichever one was shown, so the first-page and
                // load-more cases share one reply path.
                view.hideLoadMoreProgress();
                view.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A 2xx reply can still carry a false value flag; that case sends the server's
                    // msg with null users and leaves the page unchanged.
                    if (response.body().getValue()) {
                        view.onResponse(true, "", response.body().getData().getUsers());
                        mPaginate.increasePage();
                        mPaginate.setTotal_pages(response.body().getData().getPaginate().getTotal_pages());
                    } else {
                        view.onResponse(false, response.body().getMsg(), null);
                    }
                } else {
                    // HTTP errors always pass true for isToast and the status code, while network
                    // failures below pass isLoadMore and the Throwable.
                    view.getErrorMessage(response.message(), null, response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<MembersListResponse> call, Throwable t) {
                // The check is on the stored call, so a cancellation by unBind ends here before
                // the view, now null, is used.
                if (membersCall.isCanceled()) {
                    return;
                }
                Log.e("msm", String.valueOf(t.getMessage()));
                view.getErrorMessage(null, t, null, isLoadMore);
            }
        });
    }

    @Override
    public void unBind() {
        view = null;
        if (membersCall != null)
            if (membersCall.isExecuted())
                membersCall.cancel();
    }
}
