/*
 * Requests the notifications screen makes of its presenter: load the page held in the Paginate,
 * then detach.
 */
package com.bravador.raadmeeting.More.Notifications;

import com.bravador.raadmeeting.Models.Paginate;

public interface NotificationsViewPresenter {
    void getNotifications(String token, String language, Paginate paginate);

    void unBind();
}
