/*
 * Contract for loading a meeting's paged schedule and for releasing the view afterwards.
 */
package com.bravador.raadmeeting.Main.BusinessSchedule;

import com.bravador.raadmeeting.Models.Paginate;

public interface IBusinessSchedulePresenter {
    void getMeetingBusinessSchedule(String token, String language, int meeting_id, Paginate mPaginate);

    void unBind();
}
