/*
 * Callbacks the meetings presenter drives: progress indicators for first and later pages, the
 * parsed meeting list or its error, and transport or HTTP errors.
 */
package com.bravador.raadmeeting.Main.Meetings;

import com.bravador.raadmeeting.Models.MeetingListResponse.Meeting;

import java.util.List;

public interface IMeetingsView {
    void setupUI();
    void showProgressDialog();
    void hideProgressDialog();
    void showLoadingDialog();
    void hideLoadingDialog();
    void showLoadMoreProgress();
    void hideLoadMoreProgress();
    void onMeetingListResponse(boolean isSuccess, List<Meeting> meetings , String error);
    void getErrorMessage(String msg, Throwable t, Integer errorCode, Boolean isToast);
}
