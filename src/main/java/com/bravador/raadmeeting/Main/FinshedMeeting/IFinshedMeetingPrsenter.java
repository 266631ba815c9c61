package com.bravador.raadmeeting.Main.FinshedMeeting;

/**
 * An interface definiting methods that used inside presenter and intialized inside view.
 */

public interface IFinshedMeetingPrsenter {
    /**
     * Loads the meeting with the given id using the user's token and language.
     */
    void getFinshedMeeting(String token, String langauge,int id);
    void unBind();

}
