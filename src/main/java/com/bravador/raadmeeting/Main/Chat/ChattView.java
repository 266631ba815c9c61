/*
 * Callbacks a chat screen implements so its presenter can toggle the full and load-more progress
 * indicators, drop an offline message, and deliver loaded messages, send results and errors.
 */
package com.bravador.raadmeeting.Main.Chat;

import com.bravador.raadmeeting.Models.MessagesResponse.Message;

import java.util.List;

public interface ChattView {
    void showProgressDialog();

    void hideProgressDialog();

    void showLoadMoreProgress();

    void hideLoadMoreProgress();

    void removeOfflineMessage();

    void onResponse(boolean success, String message, List<Message> chatList, Boolean isLoadMore);

    void getErrorMessage(String err, Throwable t, Integer errCode, Boolean showToast);

    void onSendMessageResponse(boolean success, String message);
}
