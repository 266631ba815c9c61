/*
 * Data part of a members reply: the shared Paginate counters plus the list of User entries; either
 * field is null when its JSON key is missing.
 */
package com.bravador.raadmeeting.Models.MembersListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.Paginate;

import java.util.List;

public class MembersData {

    @SerializedName("paginate")
    @Expose
    private Paginate paginate;
    @SerializedName("users")
    @Expose
    private List<User> users;

    public Paginate getPaginate() {
        return paginate;
    }

    public List<User> getUsers() {
        return users;
    }

}
