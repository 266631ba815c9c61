/*
 * Callbacks the schedule presenter drives: full or load-more progress, a loaded page or server
 * message, and HTTP or network errors with a toast choice.
 */
package com.bravador.raadmeeting.Main.BusinessSchedule;

import com.bravador.raadmeeting.Models.ScheduleListResponse.ScheduleData;

public interface IBusinessScheduleView {
    void showLoadingDialog();

    void hideLoadingDialog();

    void showProgressDialog();

    void hideProgressDialog();

    void showLoadMoreProgress();

    void hideLoadMoreProgress();

    void setupUI();

    void onBusinessScheduleResponse(boolean was_success, ScheduleData scheduleData, String message);

    void getErrorMessage(String msg, Throwable error, Integer code, Boolean isToast);
}
