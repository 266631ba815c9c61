/*
 * Contract for loading a page of meetings and for detaching the view.
 */
package com.bravador.raadmeeting.Main.Meetings;

import com.bravador.raadmeeting.Models.Paginate;

public interface IMeetingsPresenter {
    void getMeetingList(String token ,String lang, Paginate paginate );
    void unBind();
}
