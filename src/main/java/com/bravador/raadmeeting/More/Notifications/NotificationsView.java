/*
 * Callbacks the presenter uses to drive the notifications screen; notifications is null when
 * status is false.
 */
package com.bravador.raadmeeting.More.Notifications;

import com.bravador.raadmeeting.Models.NotificationsListResponse.NotificationData;

import java.util.List;

public interface NotificationsView {
    void showProgressDialog();

    void hideProgressDialog();

    void showLoadMoreProgress();

    void hideLoadMoreProgress();

    void getErrorMessage(String message, Throwable throwable, Integer code, Boolean showToast);

    void onNotificationsResponse(boolean status, List<NotificationData> notifications, String errorMsg);
}
