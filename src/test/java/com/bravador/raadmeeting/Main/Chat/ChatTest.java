/*
 * Robolectric tests that drive ChatActivity against the stub server: each test seeds or reads the
 * Store, opens the chat through ChatTestBase, acts on its views and then polls with waitUntil for
 * the network or Pusher result. A second Pusher client built by joinAs plays another member's
 * device on meeting 2's private channel. Every client-typing payload that device receives is
 * appended to othersReceived. Tests that depend on live events first wait for the chat's own
 * subscription so that no event is missed. disconnectOther closes the second device after each
 * test.
 */
package com.bravador.raadmeeting.Main.Chat;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.Main.BusinessSchedule.BusinessScheduleActivity;
import com.bravador.raadmeeting.Models.MessagesResponse.Message;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Remote.ApiUtils;
import com.bravador.raadmeeting.Remote.RetrofitClient;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PrivateChannel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.util.HttpAuthorizer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meeting chat: history, text, live messages and typing (meeting 2: Sara is member 2, Omar member 3). */
public class ChatTest extends ChatTestBase {

    /**
     * The other device's Pusher client, set by joinAs; it stays null in tests that never call it.
     */
    private Pusher other;
    /**
     * Synchronized because the Pusher event callback appends to it while the test thread polls its
     * size.
     */
    private final List<String> othersReceived = Collections.synchronizedList(new ArrayList<>());

    @After
    public void disconnectOther() {
        // Null when the test never joined as another member.
        if (other != null)
            other.disconnect();
    }

    @Test
    public void historyShowsBothBubblesAndOlderPagesWhenScrollingUp() throws Exception {
        // Adds 23 messages to meeting 2's two existing ones, for 25 in all; even points come from
        // member 2 (this device) and odd points from member 1.
        Store.Meeting meeting = StubServer.store().meeting(2);
        for (int i = 1; i <= 23; i++)
            meeting.messages.add(message(100 + i, i % 2 == 0 ? 2 : 1, "Point " + i));
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);

        // The first page holds only the newest 20 of the 25.
        assertEquals(20, chat.messagesList.size());
        assertEquals("Point 23", last().getMessage());
        assertEquals(View.GONE, chat.v_startChat.getVisibility());
        assertTrue(visibleText(chat.rv_chatList).contains("Point 23"));
        // Point 23 has odd i, so it comes from member 1 and shows as another's bubble with the
        // sender's name; Point 22 is member 2's own.
        assertEquals(ChattListAdapter.SENDER_TYPE, row(19).getItemViewType());
        assertEquals("Ahmed Salem", row(19).tv_user.getText().toString());
        assertEquals(ChattListAdapter.ME_TYPE, row(18).getItemViewType());
        assertEquals("Point 22", row(18).TvMsg.getText().toString());

        View more = chat.findViewById(R.id.progress_bar);
        // Dragging from y 10 down to y 310 scrolls toward older messages; it repeats until the
        // load-more spinner appears, at most 20 times, since one drag may not reach the top.
        for (int i = 0; i < 20 && more.getVisibility() == View.GONE; i++)
            drag(chat.rv_chatList, chat.rv_chatList.getWidth() / 2f, 10, chat.rv_chatList.getWidth() / 2f, 310);
        // The older page brings the remaining 5, which are put in front: 20 + 5 = 25.
        waitUntil(() -> chat.messagesList.size() == 25);
        assertEquals("Good morning, let us start", chat.messagesList.get(0).getMessage());
        assertEquals("Point 23", last().getMessage());

        // Every page is loaded: further scrolling up asks for nothing.
        for (int i = 0; i < 10; i++) {
            // Each drag past the first message must leave the spinner hidden, because no request
            // is made.
            drag(chat.rv_chatList, chat.rv_chatList.getWidth() / 2f, 10, chat.rv_chatList.getWidth() / 2f, 310);
            assertEquals(View.GONE, more.getVisibility());
        }
        assertEquals(25, chat.messagesList.size());
    }

    @Test
    public void sentTextShowsAsSendingThenItsEchoReplacesIt() throws Exception {
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        waitForSubscription();
        chat.et_message.setText("Hello board");
        chat.iv_send.performClick();

        assertEquals("", chat.et_message.getText().toString());
        assertEquals("Hello board", last().getMessage());
        // A createdAt of -5 marks the local copy that is still waiting for the server.
        assertEquals(-5L, last().getCreatedAt());
        // Position 2 comes after the meeting's two existing messages; the row is bound directly so
        // its state is read before any looper pass.
        ChattListAdapter.ItemViewHolder row = boundRow(2);
        row.li_msg.performClick();
        assertEquals(chat.getString(R.string.sending), row.tv_realtime.getText().toString());

        // The echo is detected by the placeholder's createdAt changing to a real time.
        waitUntil(() -> last().getCreatedAt() != -5L);
        // Still 3 rows: the echo replaced the pending copy instead of being appended.
        assertEquals(3, chat.messagesList.size());
        assertEquals("Hello board", last().getMessage());
        assertEquals(2, last().getUserId());
        Store.Message stored = lastStored(2);
        assertEquals("Hello board", stored.message);
        assertEquals(2, stored.user_id);
        assertEquals(stored.created_at, last().getCreatedAt());

        // Two more sent in quick taps, and the chat left before their answers: the first (not
        // cancelled) is stored, its answer reaches no closed screen, and the chat's Pusher
        // connection closes with the chat.
        chat.et_message.setText("First");
        // Runs pending main-thread work from the text change before the tap.
        ShadowLooper.idleMainLooper();
        chat.iv_send.performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // lets the next tap through, as a new frame does
        chat.et_message.setText("Second");
        chat.iv_send.performClick();
        // The activity is destroyed while both sends are still unanswered.
        closeChat();
        answerAll();
        // The field is still reachable after destroy, so the test can confirm that the chat's own
        // connection shut down.
        waitUntil(() -> chat.pusher.getConnection().getState() == ConnectionState.DISCONNECTED);
        // Only the first send is checked as stored.
        assertTrue(StubServer.store().meeting(2).messages.stream().anyMatch(m -> m.message.equals("First")));
    }

    @Test
    public void anotherMembersMessageAndTypingShowLive() throws Exception {
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        waitForSubscription();
        List<Integer> inserted = new ArrayList<>();
        // Records where each insertion lands, to prove that the live message is added exactly
        // once.
        chat.chattListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        String omar = tokenOf("0500000003", "member123");
        // Omar (member 3) sends through the API with his own token, as his phone would.
        assertTrue(ApiUtils.MainNetworksServices().SendMessage("en", "Bearer " + omar, "I am on my way", "2", "string").execute().body().getValue());

        waitUntil(() -> visibleText(chat.rv_chatList).contains("I am on my way"));
        // A single insert at position 2, directly after the two history messages.
        assertEquals(Collections.singletonList(2), inserted);
        assertEquals(ChattListAdapter.SENDER_TYPE, row(2).getItemViewType());
        assertEquals("Omar Khaled", row(2).tv_user.getText().toString());

        PrivateChannel omarsChannel = joinAs(omar);
        // The typing event goes out on Omar's own channel, the same way his app would send it.
        omarsChannel.trigger("client-typing", typing(3, "Omar Khaled", true));
        // With one typer the label is the name, a space, then the typing string.
        waitUntil(() -> chat.tv_typing.isShown() && chat.tv_typing.getText().toString().equals("Omar Khaled " + chat.getString(R.string.typing)));
        omarsChannel.trigger("client-typing", typing(3, "Omar Khaled", false));
        waitUntil(() -> chat.tv_typing.getVisibility() == View.GONE);
    }

    @Test
    public void meetingIconOpensThisMeetingsSchedule() throws Exception {
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        chat.findViewById(R.id.iv_meeting).performClick();

        // The schedule screen is opened for the chat's own meeting, id 2.
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(BusinessScheduleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
    }

    @Test
    public void typingListKeepsOneEntryPerMemberAndCountsTheRest() throws Exception {
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        waitForSubscription();
        PrivateChannel channel = joinAs(tokenOf("0500000003", "member123"));
        String typing = " " + chat.getString(R.string.typing);

        channel.trigger("client-typing", typing(3, "Omar Khaled", true));
        // A repeated start from the same member must not add a second entry.
        channel.trigger("client-typing", typing(3, "Omar Khaled", true));
        channel.trigger("client-typing", typing(1, "Ahmed Salem", true));
        channel.trigger("client-typing", typing(4, "Mona Fahad", true));
        // With three typers, two names are shown and the rest are counted: "Omar Khaled , Ahmed
        // Salem , " + others + "1..." + typing.
        String three = "Omar Khaled , Ahmed Salem , " + chat.getString(R.string.others) + "1..." + typing;
        waitUntil(() -> chat.tv_typing.getText().toString().equals(three));

        // Once Omar stops, two remain, so both names are listed with no count.
        channel.trigger("client-typing", typing(3, "Omar Khaled", false));
        waitUntil(() -> chat.tv_typing.getText().toString().equals("Ahmed Salem , Mona Fahad" + typing));
        // A stop from member 2, who is not in the list, changes nothing; Ahmed's stop then leaves
        // only Mona, and the label stays visible.
        channel.trigger("client-typing", typing(2, "Sara Nasser", false));
        channel.trigger("client-typing", typing(1, "Ahmed Salem", false));
        waitUntil(() -> chat.tv_typing.getText().toString().equals("Mona Fahad" + typing));
        assertEquals(View.VISIBLE, chat.tv_typing.getVisibility());
    }

    @Test
    public void typingHereTellsTheOthersOnceWhenStartingAndOnceWhenStopping() throws Exception {
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        waitForSubscription();
        joinAs(tokenOf("0500000003", "member123"));

        chat.et_message.setText("H");
        // A second change while already typing must not send another start event.
        chat.et_message.setText("Hi");
        // The share icon hides while the box has text and returns once it is empty.
        assertEquals(View.GONE, chat.iv_share.getVisibility());
        // Clearing the box is what sends the stop event.
        chat.et_message.setText("");
        assertEquals(View.VISIBLE, chat.iv_share.getVisibility());

        // Omar's device must receive the start and then the stop, in that order.
        waitUntil(() -> othersReceived.size() == 2);
        assertEquals(typing(2, "Sara Nasser", true), othersReceived.get(0));
        assertEquals(typing(2, "Sara Nasser", false), othersReceived.get(1));
        // The sender's own events never enter its own typing list.
        assertTrue(chat.cureentUsersTypingList.isEmpty());
    }

    @Test
    public void emptyChatInvitesToStartAndNonMembersAreRefused() throws Exception {
        // Meeting 3 has no messages yet, so the start-chat invitation shows and the adapter is
        // empty.
        openChat(BOSS_PHONE, BOSS_PASSWORD, 3);
        assertEquals(View.VISIBLE, chat.v_startChat.getVisibility());
        assertEquals(0, chat.chattListAdapter.getItemCount());
        chat.et_message.setText("Agenda attached soon");
        chat.iv_send.performClick();
        // The first send hides the invitation before the server answers.
        assertEquals(View.GONE, chat.v_startChat.getVisibility());
        waitUntil(() -> lastStored(3) != null);

        // Member 0500000004 is not in meeting 2, so the server's refusal shows the error view and
        // loads no rows.
        openChat("0500000004", "boss456", 2);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.v_serverError).getVisibility());
        assertEquals(0, chat.chattListAdapter.getItemCount());
    }

    @Test
    public void refusedSendsAreReported() throws Exception {
        // Meeting 1 holds two messages, and the server refuses new ones.
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 1);
        assertEquals(2, chat.messagesList.size());
        chat.et_message.setText("One more thing");
        chat.iv_send.performClick();
        // The server's refusal, in the app's language (Arabic): the meeting is finished.
        waitUntil(() -> "الاجتماع منتهي".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Nothing is stored, and the pending copy is taken out again, so both the Store and the
        // list stay at 2.
        assertEquals(2, StubServer.store().meeting(1).messages.size());
        assertEquals(2, chat.messagesList.size());

        // The session ended elsewhere: the server answers 401, the login prompt shows and the
        // pending copies go.
        StubServer.store().tokens.clear();
        chat.et_message.setText("Still there?");
        chat.iv_send.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).isShown());
        assertEquals(2, chat.messagesList.size());
    }

    /**
     * created_at is now minus 100000 plus the id, so higher ids are later and all lie in the past;
     * id 101 gives now minus 99899 ms.
     */
    private static Store.Message message(int id, int userId, String text) {
        Store.Message m = new Store.Message();
        m.id = id;
        m.user_id = userId;
        m.type = "string";
        m.message = text;
        m.created_at = System.currentTimeMillis() - 100000 + id;
        return m;
    }

    /**
     * Returns null for a meeting with no messages, which lets waitUntil poll until the first one
     * is stored.
     */
    private static Store.Message lastStored(int meetingId) {
        List<Store.Message> messages = StubServer.store().meeting(meetingId).messages;
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Built by hand so the string matches the received payloads character for character; key order
     * and the absence of spaces matter to assertEquals.
     */
    private static String typing(int id, String name, boolean isTyping) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"isTyping\":" + isTyping + "}";
    }

    /** Another member's device: a Pusher client with ChatActivity's settings on the meeting's channel. */
    private PrivateChannel joinAs(String token) throws Exception {
        // The authorizer sends this member's Bearer token to the stub server's channels/authorize,
        // so the private channel is joined as that member.
        HttpAuthorizer authorizer = new HttpAuthorizer(RetrofitClient.getBaseUrl() + "channels/authorize");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        authorizer.setHeaders(headers);
        // Host and port come from system properties; the port property must be set, because
        // unboxing a missing Integer throws.
        PusherOptions options = new PusherOptions().setAuthorizer(authorizer)
                .setHost(System.getProperty("raadmeeting.pusher.host"))
                .setWsPort(Integer.getInteger("raadmeeting.pusher.port"))
                .setEncrypted(false);
        // Uses the chat's own key so both clients reach the same app on the stub server.
        other = new Pusher(ChatActivity.PUSHER_API_KEY, options);
        other.connect();
        // The channel is fixed to meeting 2, so this helper serves only meeting 2 tests.
        PrivateChannel channel = other.subscribePrivate("private-meeting.2", new PrivateChannelEventListener() {
            @Override
            public void onAuthenticationFailure(String message, Exception e) {
            }

            @Override
            public void onSubscriptionSucceeded(String channelName) {
            }

            @Override
            public void onEvent(String channelName, String eventName, String data) {
                othersReceived.add(data);
            }
        }, "client-typing");
        // Client events can be triggered and received only on a subscribed channel, so the method
        // returns only after the subscription completes.
        waitUntil(channel::isSubscribed);
        return channel;
    }

}
