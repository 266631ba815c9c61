package com.bravador.raadmeeting.Main.FinshedMeeting;

import com.bravador.raadmeeting.Models.MeetingSummaryResponse.Data;

/**
 * An interface definiting methods that used inside presenter and intialized inside view.
 */

public interface FinshedMeetingView {
    /**
     * @param status which refer to request status is error or success.
     * @param data         which refer to the data returned from server.
     * @param errMsg       which is valid error message to show it to user.
     */
    void onResponse(boolean status,Data data,String errMsg);

    /**
     * Show loading View.
     */
    void showProgressDialog();


    /**
     * hide loading View.
     */
    void hideProgressDialog();

    /**
     * @param errMsg     which used if request failed.
     * @param throwable  which is failed if throwable.
     * @param statusCode which status code if error status code.
     * @param showToast  which a flag that tell activity to show a toast instead of retry View(no internet View).
     */
    void getErrorMessage(String errMsg, Throwable throwable, Integer statusCode, Boolean showToast);

    /**
     * Load-more progress methods have no caller in this package.
     */
    void showLoadMoreProgress();

    void hideLoadMoreProgress();
}
