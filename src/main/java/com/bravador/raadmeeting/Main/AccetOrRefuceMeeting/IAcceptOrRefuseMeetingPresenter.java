/*
 * The requests the meeting screen needs: load details, accept, refuse with a reason, and unBind,
 * which the activity calls from onDestroy.
 */
package com.bravador.raadmeeting.Main.AccetOrRefuceMeeting;

public interface IAcceptOrRefuseMeetingPresenter {
    void getMeetingDetailsData(String token, String lang, int meetingId);

    void acceptMeeting(String token, String lang, int meetingId);

    void refuseMeeting(String token, String lang, int meetingId, String reason);

    void unBind();
}
