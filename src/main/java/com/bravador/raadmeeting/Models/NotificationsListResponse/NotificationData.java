/*
 * One notification as Gson reads it: title and body strings and a created_at number kept as a
 * primitive long, which becomes 0 when the key is missing.
 */
package com.bravador.raadmeeting.Models.NotificationsListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationData {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("created_at")
    @Expose
    private long createdAt;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public long getCreatedAt() {
        return createdAt;
    }

}
