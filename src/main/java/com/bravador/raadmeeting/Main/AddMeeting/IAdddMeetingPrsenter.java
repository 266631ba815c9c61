/*
 * Contract the add-meeting screen calls to create a meeting for a senate, and detach.
 */
package com.bravador.raadmeeting.Main.AddMeeting;

import com.google.gson.JsonObject;

public interface IAdddMeetingPrsenter {

    void addMeeting(String token, String lang, JsonObject jsonObject, String senateId);

    void unBind();
}
