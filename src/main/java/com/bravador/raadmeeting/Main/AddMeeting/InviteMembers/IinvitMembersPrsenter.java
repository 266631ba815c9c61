package com.bravador.raadmeeting.Main.AddMeeting.InviteMembers;

import com.bravador.raadmeeting.Models.Paginate;

/**
 * Contract for loading a senate's members page by page; search carries the senate id.
 */
public interface IinvitMembersPrsenter {

    void getMembers(String token, String language, String search, Paginate mPaginate, boolean isLoadMore);

    void unBind();
}
