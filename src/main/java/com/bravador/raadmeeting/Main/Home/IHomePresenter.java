/*
 * Contract for the home presenter: it loads available dates and paged day meetings, and unBind
 * releases its calls.
 */
package com.bravador.raadmeeting.Main.Home;

import com.bravador.raadmeeting.Models.Paginate;

public interface IHomePresenter {

    void getAvailableDatesList(String token, String lang);

    void getSelectedDayMeetingList(String token, String lang, String date, Paginate paginate);

    /**
     * to clear resources and unSubscribe from networks calls
     */
    void unBind();
}
