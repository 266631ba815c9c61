/*
 * Data part of a messages reply: the Paginate counters and the list of Message objects, each null
 * when its JSON key is missing.
 */
package com.bravador.raadmeeting.Models.MessagesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bravador.raadmeeting.Models.Paginate;

import java.util.List;

public class MessagesData {

    @SerializedName("paginate")
    @Expose
    private Paginate paginate;
    @SerializedName("messages")
    @Expose
    private List<Message> messages;

    public Paginate getPaginate() {
        return paginate;
    }

    public List<Message> getMessages() {
        return messages;
    }

}
