/*
 * Callbacks a presenter uses to drive the home screen's indicators, results and errors.
 */
package com.bravador.raadmeeting.Main.Home;

import com.bravador.raadmeeting.Models.MeetingListResponse.Meeting;

import java.util.List;

public interface IHomeView {
    /**
     * to initialize all ui and logic needed inside home fragment
     */
    void setupUI();

    void showProgressDialog();

    void hideProgressDialog();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadMoreProgress();

    void hideLoadMoreProgress();

    /**
     * status true carries data with a null message, and false carries a null list with the
     * server's message.
     */
    void onAvailableDatesListResponse(boolean status, List<String> datesList, String message);

    void onSelectedDayMeetingListResponse(boolean status, List<Meeting> meetingList, String message);

    /**
     * code holds the HTTP status for error responses and is null for failures, where t is set
     * instead.
     */
    void getErrorMessage(String message, Throwable t, Integer code, Boolean showTost);
}
