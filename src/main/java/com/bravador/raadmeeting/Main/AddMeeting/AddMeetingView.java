/*
 * The callbacks AddMeetingPrsenter uses to drive the add-meeting screen: loading state, the create
 * result and errors.
 */
package com.bravador.raadmeeting.Main.AddMeeting;

import com.bravador.raadmeeting.Models.MeetingListResponse.Meeting;

public interface AddMeetingView {

    void Data();
    void onAddMeeting(boolean val,String msg, Meeting data);
    void showLoadingDialog();

    void hideLoadingDialog();

    void getErrorMessage(String errorMsg, Throwable throwable, Integer errorCode, Boolean showToast);
}
