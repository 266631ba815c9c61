/*
 * Chat message model read and written by Gson: sender id, name and image, a type string, the text,
 * an optional position and a creation time. The setters let a message be built locally before it
 * is sent or shown, and two transient fields carry local data that never goes into the JSON.
 */
package com.bravador.raadmeeting.Models.MessagesResponse;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("user_name")
    @Expose
    private String user_name;
    @SerializedName("user_image")
    @Expose
    private String user_image;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * lat and lng are boxed Floats, so they stay null when the JSON omits them; userId and
     * createdAt are primitives and fall back to 0.
     */
    @SerializedName("lat")
    @Expose
    private Float lat;
    @SerializedName("lng")
    @Expose
    private Float lng;
    @SerializedName("created_at")
    @Expose
    private long createdAt;
    /**
     * Gson skips transient fields by default, so selectedURI (set through setMessageUri) and
     * recordPath exist only in memory and are never sent or parsed.
     */
    private transient Uri selectedURI;
    private transient String recordPath;

    public int getUserId() {
        return userId;
    }

    public void seUsertId(int userId) {
        this.userId = userId;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLng() {
        return lng;
    }

    public void setLng(Float lng) {
        this.lng = lng;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public Uri getSelectedURI() {
        return selectedURI;
    }

    public void setMessageUri(Uri selectedURI) {
        this.selectedURI = selectedURI;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

}
