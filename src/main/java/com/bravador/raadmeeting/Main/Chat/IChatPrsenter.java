/*
 * Presenter contract for chat: send a text message or a multipart file part, load one meeting's
 * messages page by page, and detach through unBind.
 */
package com.bravador.raadmeeting.Main.Chat;

import com.bravador.raadmeeting.Models.Paginate;

import okhttp3.MultipartBody;

public interface IChatPrsenter {
    void sendMessage(String token, String language, String meetingId, String text, String type);

    void sendMessage(String token, String language, String meetingId, String text, MultipartBody.Part filePart, String type);

    void getMessages(String token, String language, int meetingId, Paginate paginate, boolean isLoadMore);

    void unBind();
}
