/*
 * Contract the summary screen calls to load a meeting, end it with a password, and detach.
 */
package com.bravador.raadmeeting.Main.MeetingSummary;

public interface IMeetingSummaryPrsenter {

    void getData(String token,String lan,int id);

    void endMeeting(String token,String lan,int id,String pass);

    void unBind();

}
