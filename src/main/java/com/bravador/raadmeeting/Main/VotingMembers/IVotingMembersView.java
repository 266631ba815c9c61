/*
 * Callbacks a voting-members screen offers its presenter: progress and loading dialog toggles, UI
 * setup, the member list with a success flag and message, and error reporting.
 */
package com.bravador.raadmeeting.Main.VotingMembers;

import com.bravador.raadmeeting.Models.VotingMembersResponse.VotingMember;

import java.util.List;

public interface IVotingMembersView {
    void showProgressDialog();

    void hideProgressDialog();

    void showLoadingDialog();

    void hideLoadingDialog();

    void setupUI();

    void onVotingMembersListResponse(boolean success, List<VotingMember> membersList, String message);

    void getErrorMessage(String message, Throwable t, Integer errorCode, Boolean showToast);
}
