/*
 * Senate entry: id, name and role bound by Gson, plus a local selected flag. UserData reuses this
 * type for its senates list, and setters let entries be changed in place.
 */
package com.bravador.raadmeeting.Models.SenatesListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SenateData {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("role")
    @Expose
    private String role;
    private boolean selected;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
