/*
 * Contract for loading the voting members of one item and releasing the view.
 */
package com.bravador.raadmeeting.Main.VotingMembers;

public interface IVotingMembersPresenter {
    void getMembersList(String token, String language, int itemId, String status);

    void unBind();
}
