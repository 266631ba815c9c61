/*
 * Callbacks the invite-members presenter drives: a full and a load-more indicator, a result with
 * users or a server message, and error reports.
 */
package com.bravador.raadmeeting.Main.AddMeeting.InviteMembers;

import com.bravador.raadmeeting.Models.MembersListResponse.User;

import java.util.List;

public interface InviteMembersView {

    void showProgressDialog();

    void hideProgressDialog();

    void showLoadMoreProgress();

    void hideLoadMoreProgress();

    void onResponse(boolean was_success, String message, List<User> users);

    void getErrorMessage(String msg, Throwable error, Integer code, Boolean isToast);

}
