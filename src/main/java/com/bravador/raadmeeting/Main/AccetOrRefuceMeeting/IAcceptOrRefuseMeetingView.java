package com.bravador.raadmeeting.Main.AccetOrRefuceMeeting;

import com.bravador.raadmeeting.Models.MeetingDetailsResponse.MeetingData;

/**
 * Callbacks from the presenter. Success handlers must hide the same dialog that the request
 * showed.
 */
public interface IAcceptOrRefuseMeetingView {
    void setupUI();

    void showProgressDialog();

    void hideProgressDialog();

    void onMeetingDetailsResponse(boolean isSuccessful, MeetingData mMeetingData, String msg);

    /**
     * errorCode is null for transport failures. showToast is false for the details load and true
     * for accept and refuse.
     */
    void getErrorMessage(String errorMessage, Throwable mThrowable, Integer errorCode, Boolean showToast);

    void onAcceptMeetingResponse(boolean isSuccessful, String msg);

    void onRefuseMeetingResponse(boolean isSuccessful, String msg);

    void showLoadingDialog();

    void hideLoadingDialog();
}
