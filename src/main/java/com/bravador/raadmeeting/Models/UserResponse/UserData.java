/*
 * Account model filled by Gson from a user reply: id, name, phone, email, a token string, an image
 * string, an activity code and the user's senates. Every field has a setter, so a copy can be
 * edited after parsing. The senates reuse SenateData, so each carries the same local selected flag
 * as the entries of a senates reply.
 */
package com.bravador.raadmeeting.Models.UserResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.SenatesListResponse.SenateData;

import java.util.List;

public class UserData {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Kept as the raw int from the JSON with no conversion to a boolean here; a missing key yields
     * 0.
     */
    @SerializedName("is_active")
    @Expose
    private int is_active;
    /**
     * Read from the JSON key senates; null when the key is absent and not replaced by an empty
     * list.
     */
    @SerializedName("senates")
    @Expose
    private List<SenateData> senatesList;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public List<SenateData> getSenatesList() {
        return senatesList;
    }

    public void setSenatesList(List<SenateData> senatesList) {
        this.senatesList = senatesList;
    }

}
