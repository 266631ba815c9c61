package com.bravador.raadmeeting.Main.Chat;

import android.content.Intent;
import android.view.View;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Models.MessagesResponse.Message;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Remote.ApiUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens ChatActivity as the day list and the meeting screens do (extras "id" and "channelName"),
 * waits for its first page and its Pusher subscription, and closes it after each test (or when a
 * test leaves it).
 */
abstract class ChatTestBase extends AppTestBase {

    private final List<ActivityController<ChatActivity>> opened = new ArrayList<>();
    ChatActivity chat;

    ChatActivity openChat(String phone, String password, int meetingId) throws Exception {
        loginAs(phone, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("id", meetingId);
        intent.putExtra("channelName", "meeting." + meetingId);
        // Built here rather than with launch() so that @After can destroy it as leaving the chat does.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        opened.add(controller);
        chat = controller.get();
        waitUntil(() -> chat.findViewById(R.id.v_loading).getVisibility() == View.GONE);
        return chat;
    }

    void waitForSubscription() throws Exception {
        waitUntil(() -> chat.channel.isSubscribed());
    }

    @After
    public void closeChat() {
        for (ActivityController<ChatActivity> controller : opened)
            controller.pause().stop().destroy();
        opened.clear();
    }

    /** A token for another member, without touching this device's session. */
    static String tokenOf(String phone, String password) throws Exception {
        return ApiUtils.AuthenticationNetworkServices().login(phone, password, "other-device").execute().body().getData().getToken();
    }

    Message last() {
        return chat.messagesList.get(chat.messagesList.size() - 1);
    }

    int count(String type) {
        int n = 0;
        for (Message m : chat.messagesList)
            if (m.getType().equals(type))
                n++;
        return n;
    }

    /** The adapter's row for the position as it is now, bound without running the looper. */
    ChattListAdapter.ItemViewHolder boundRow(int position) {
        ChattListAdapter.ItemViewHolder row = (ChattListAdapter.ItemViewHolder) chat.chattListAdapter
                .createViewHolder(chat.rv_chatList, chat.chattListAdapter.getItemViewType(position));
        chat.chattListAdapter.bindViewHolder(row, position);
        return row;
    }

    /** The row of the adapter position, laid out on screen. */
    ChattListAdapter.ItemViewHolder row(int position) throws Exception {
        return (ChattListAdapter.ItemViewHolder) chat.rv_chatList.getChildViewHolder(row(chat.rv_chatList, position));
    }
}
