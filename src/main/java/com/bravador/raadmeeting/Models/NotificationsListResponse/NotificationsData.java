/*
 * Data part of a notifications reply: the Paginate counters plus the NotificationData list that
 * NotificationsActivity appends to its adapter; both are null when absent.
 */
package com.bravador.raadmeeting.Models.NotificationsListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.Paginate;

import java.util.List;

public class NotificationsData {

    @SerializedName("paginate")
    @Expose
    private Paginate paginate;
    @SerializedName("notifications")
    @Expose
    private List<NotificationData> notifications;

    public Paginate getPaginate() {
        return paginate;
    }

    public List<NotificationData> getNotifications() {
        return notifications;
    }

}
