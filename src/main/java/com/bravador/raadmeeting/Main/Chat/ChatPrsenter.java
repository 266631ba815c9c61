/*
 * Sends chat messages for a meeting and loads its message history page by page through
 * MainNetworksServices, reporting each result back to a ChattView. Text, file and location
 * messages each have a send method. Each send method keeps its call in sendMessageCall and calls
 * onSendMessageResponse when the body's value is true. On an HTTP error or a network failure it
 * reports the error and drops the pending local message. getMessages shows a progress indicator,
 * fetches the page named by a Paginate, and on success reverses the page, hands it to the view and
 * updates the paging state. unBind detaches the view and cancels both stored calls, after which
 * every callback returns without touching the view.
 */
package com.bravador.raadmeeting.Main.Chat;

import android.util.Log;

import com.bravador.raadmeeting.Models.AuthGeneralResponse.AuthGeneralResponse;
import com.bravador.raadmeeting.Models.MessagesResponse.Message;
import com.bravador.raadmeeting.Models.MessagesResponse.MessagesResponse;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.Remote.ApiUtils;

import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatPrsenter implements IChatPrsenter {
    /**
     * These type strings are sent to the server, and ChattListAdapter compares a message's type
     * against them to pick how its row is drawn.
     */
    static final String TYPE_IMAGE = "photo";
    static final String TYPE_LOCATION = "location";
    static final String TYPE_RECORD = "voice";
    static final String TYPE_TEXT = "string";

    ChattView view;
    /**
     * Only the most recent call of each kind is kept, so unBind can cancel only that one; an older
     * call's answer finds the view null and is dropped.
     */
    Call<AuthGeneralResponse> sendMessageCall;
    Call<MessagesResponse> messagesCall;


    public ChatPrsenter(ChattView view) {
        this.view = view;
    }

    @Override
    public void sendMessage(String token, String language, final String meetingId, final String TXTBody, MultipartBody.Part part, String Type) {

        // Text goes as a plain body field; every other type, such as photo or voice, is uploaded
        // as the file part, and TXTBody is not sent.
        if (Type.equals(TYPE_TEXT)) {
            sendMessageCall = ApiUtils.MainNetworksServices().SendMessage(language, token, TXTBody, meetingId, Type);
        } else {
            sendMessageCall = ApiUtils.MainNetworksServices().SendMessageFile(language, token, part, meetingId, Type);
        }

        sendMessageCall.enqueue(new Callback<AuthGeneralResponse>() {
            @Override
            public void onResponse(Call<AuthGeneralResponse> call, Response<AuthGeneralResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    // A successful HTTP reply can still carry a false value, which is reported
                    // with the server's message but leaves the pending local copy in place.
                    if (response.body().getValue()) {
                        view.onSendMessageResponse(true, "");
                    } else {
                        view.onSendMessageResponse(false, response.body().getMsg());
                        Log.e("chat", response.body().getMsg());
                    }

                } else {
                    view.getErrorMessage(response.message(), null, null, true);
                    // The pending local copy of the message is removed on an HTTP error, and on a
                    // network failure below.
                    view.removeOfflineMessage();
                    Log.e("chat", response.message());

                }
            }

            @Override
            public void onFailure(Call<AuthGeneralResponse> call, Throwable t) {
                // A call cancelled by unBind ends up here, and this check keeps that cancellation
                // from being shown as an error.
                if (sendMessageCall.isCanceled() || view == null) return;
                Log.e("chat", String.valueOf(t.getMessage()));

                view.getErrorMessage(null, t, null, true);
                view.removeOfflineMessage();


            }
        });
    }

    @Override
    public void sendMessage(String token, String language, final String meetingId, final String TXTBody, String Type) {

        // Every type goes as plain fields here, since there is no file part.
        sendMessageCall = ApiUtils.MainNetworksServices().SendMessage(language, token, TXTBody, meetingId, Type);

        sendMessageCall.enqueue(new Callback<AuthGeneralResponse>() {
            @Override
            public void onResponse(Call<AuthGeneralResponse> call, Response<AuthGeneralResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        view.onSendMessageResponse(true, "");
                    } else {
                        view.onSendMessageResponse(false, response.body().getMsg());
                    }

                } else {
                    // Unlike the file variant, this one passes the HTTP status code along with the
                    // error text.
                    view.getErrorMessage(response.message(), null, response.code(), true);
                    view.removeOfflineMessage();

                }
            }

            @Override
            public void onFailure(Call<AuthGeneralResponse> call, Throwable t) {
                if (sendMessageCall.isCanceled() || view == null) return;
                view.getErrorMessage(null, t, null, true);
                view.removeOfflineMessage();


            }
        });
    }


    public void sendMessage(String token, String language, String meetingId, String TXTBody, final double lat, final double lng) {

        // Location messages carry the coordinates as separate fields and always use the location
        // type, so the caller cannot choose another type here.
        sendMessageCall = ApiUtils.MainNetworksServices().sendLocationMessage(language, token, TXTBody, lat, lng, meetingId, TYPE_LOCATION);


        sendMessageCall.enqueue(new Callback<AuthGeneralResponse>() {
            @Override
            public void onResponse(Call<AuthGeneralResponse> call, Response<AuthGeneralResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        view.onSendMessageResponse(true, "");
                    } else {
                        view.onSendMessageResponse(false, response.body().getMsg());
                    }

                } else {
                    view.getErrorMessage(response.message(), null, response.code(), true);
                    view.removeOfflineMessage();
                }
            }

            @Override
            public void onFailure(Call<AuthGeneralResponse> call, Throwable t) {
                if (sendMessageCall.isCanceled() || view == null) return;
                view.getErrorMessage(null, t, null, true);
                view.removeOfflineMessage();


            }
        });
    }


    @Override
    public void getMessages(String token, String language, int meetingId, final Paginate mPaginate, final boolean isLoadingMore) {

        // A first load shows the full progress dialog; fetching an older page shows only the
        // load-more indicator.
        if (!isLoadingMore) {
            view.showProgressDialog();
        } else {
            view.showLoadMoreProgress();
        }

        // The page requested is the one held by mPaginate.
        messagesCall = ApiUtils.MainNetworksServices().getMessages(language, token, meetingId, mPaginate.getCurrentPage());

        messagesCall.enqueue(new Callback<MessagesResponse>() {
            @Override
            public void onResponse(Call<MessagesResponse> call, Response<MessagesResponse> response) {
                if (view == null) return;
                // Both indicators are hidden before the result is checked, so neither stays up
                // after any answer from the server.
                view.hideLoadMoreProgress();
                view.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        List<Message> messages = response.body().getData().getMessages();
                        // server sends newest first; the list shows oldest at the top
                        Collections.reverse(messages);
                        view.onResponse(true, "", messages, isLoadingMore);
                        // increasePage and the total-page update run only after a good page, so
                        // after a failure the paging state is left as it was for a retry.
                        mPaginate.increasePage();
                        mPaginate.setTotal_pages(response.body().getData().getPaginate().getTotal_pages());

                    } else {
                        // A false value is shown as an error with the server's message, and
                        // isLoadingMore is passed through to the view.
                        view.getErrorMessage(response.body().getMsg(), null, null, isLoadingMore);
                    }

                } else {
                    view.getErrorMessage(response.message(), null, response.code(), isLoadingMore);
                }
            }

            @Override
            public void onFailure(Call<MessagesResponse> call, Throwable t) {
                if (messagesCall.isCanceled() || view == null) return;
                view.getErrorMessage(null, t, null, true);

            }
        });
    }


    @Override
    public void unBind() {
        // Clearing view first makes every later callback return at its null check, including the
        // onFailure that a cancel triggers.
        view = null;
        // isExecuted is true once enqueue has run, so only a call that was actually started is
        // cancelled.
        if (sendMessageCall != null && sendMessageCall.isExecuted()) {
            sendMessageCall.cancel();
        }

        if (messagesCall != null && messagesCall.isExecuted()) {
            messagesCall.cancel();
        }

    }
}
