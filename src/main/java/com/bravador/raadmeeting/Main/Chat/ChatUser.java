/*
 * Gson shape of a chat participant with an id, a name and a typing flag read from "isTyping". The
 * fields are primitives, so absent keys leave 0 and false. The setters allow the state to change
 * after parsing.
 */
package com.bravador.raadmeeting.Main.Chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatUser {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("isTyping")
    @Expose
    private boolean typing;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

}
