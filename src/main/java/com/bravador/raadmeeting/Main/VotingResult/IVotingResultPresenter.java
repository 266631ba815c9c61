/*
 * Contract for loading a meeting's voting results and releasing the view.
 */
package com.bravador.raadmeeting.Main.VotingResult;

public interface IVotingResultPresenter {
    void getVotingResultList(String token, String language, int meetingId);

    void unBind();
}
