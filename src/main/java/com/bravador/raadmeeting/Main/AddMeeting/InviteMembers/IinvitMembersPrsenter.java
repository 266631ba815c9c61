package com.bravador.raadmeeting.Main.AddMeeting.InviteMembers;

import com.bravador.raadmeeting.Models.Paginate;

/**
 * Contract for loading a senate's members page by page.
 */
public interface IinvitMembersPrsenter {

    void getMembers(String token, String language, String senateId, Paginate mPaginate, boolean isLoadMore);

    void unBind();
}
