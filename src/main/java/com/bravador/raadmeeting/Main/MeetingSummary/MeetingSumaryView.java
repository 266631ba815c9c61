/*
 * Callbacks the summary presenter uses to deliver meeting data, show or hide its two dialog kinds,
 * report errors, and give the result of ending a meeting.
 */
package com.bravador.raadmeeting.Main.MeetingSummary;

import com.bravador.raadmeeting.Models.MeetingSummaryResponse.Data;

public interface MeetingSumaryView {
    void onResponse(boolean state, Data data, String msg);


    void showProgressDialog();

    void hideProgressDialog();

    void showLoadingDialog();

    void hideLoadingDialog();

    void getErrorMessage(String msg, Throwable t, Integer code, Boolean showToast);

    void onFinshMeeting(boolean state,String msg);
}
