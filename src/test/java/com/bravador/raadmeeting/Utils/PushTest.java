/*
 * Plays the push provider: it creates the manifest's MyFirebaseService through Robolectric and
 * hands it data payloads built by push. deliver looks the posted notification up by id and checks
 * its title and text. tap reads the intent saved in the notification's content intent and checks
 * which screen it names. One test checks that onNewToken forwards the token only while a user is
 * logged in, and that a refused update logs the user out.
 */
package com.bravador.raadmeeting.Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.AccetOrRefuceMeeting.AcceptOrRefuseMeetingActivity;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.FinshedMeeting.FinshedMeetingActivity;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays FCM: hands the service registered in the manifest the data payloads the app handles. */
public class PushTest extends AppTestBase {

    /**
     * Fresh for every test: startService sets the app, the service and the notification shadow
     * again before each one.
     */
    private Context app;
    private MyFirebaseService service;
    private ShadowNotificationManager notifications;

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate before any message is handed in.
        service = Robolectric.buildService(MyFirebaseService.class).create().get();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Reads the arguments as key, value pairs: push("type", "chat") gives {type=chat}. An odd
     * count throws, and a repeated key keeps its last value.
     */
    private static Map<String, String> push(String... kv) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            data.put(kv[i], kv[i + 1]);
        return data;
    }

    /** Delivers the payload and returns the notification posted under the id, checking its texts. */
    private Notification deliver(Map<String, String> data, int id, String title, String text) {
        service.onMessageReceived(new RemoteMessage(data));
        // Null when nothing was posted under this id, so the next line then throws.
        Notification n = notifications.getNotification(id);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return n;
    }

    /**
     * Nothing is clicked: this reads the intent saved in the notification's pending intent and
     * checks which screen it targets.
     */
    private static Intent tap(Notification n, Class<?> screen) {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachPushTypePostsANotificationThatOpensItsScreen() {
        // The expected ids are the meeting id times ten plus a digit for the type: 1 for an
        // invitation, 2 for started and 3 for finished. So meeting 3's invitation is 31.
        Intent i = tap(deliver(push("type", "added_to_meeting", "title", "Invitation", "body", "Strategy session",
                "meeting_id", "3"), 31, "Invitation", "Strategy session"), AcceptOrRefuseMeetingActivity.class);
        assertEquals(3, i.getIntExtra("id", 0));
        assertTrue(i.getBooleanExtra("isNotification", false));

        i = tap(deliver(push("type", "meeting_started", "title", "Started", "body", "Weekly board meeting",
                "meeting_id", "2", "channel_name", "meeting.2"), 22, "Started", "Weekly board meeting"), ChatActivity.class);
        assertEquals(2, i.getIntExtra("id", 0));
        assertEquals("meeting.2", i.getStringExtra("channelName"));

        i = tap(deliver(push("type", "meeting_finished", "title", "Finished", "body", "Annual budget review",
                "meeting_id", "1"), 13, "Finished", "Annual budget review"), FinshedMeetingActivity.class);
        assertEquals(1, i.getIntExtra("id", 0));

        // Chat notifications use the fixed id 7, and their title is the sender's name instead of a
        // title field.
        i = tap(deliver(push("type", "chat", "user_name", "Omar Khaled", "chat_id", "2", "message", "Good morning",
                "channel_name", "meeting.2"), 7, "Omar Khaled", "Good morning"), ChatActivity.class);
        assertEquals(2, i.getIntExtra("id", 0));
        assertEquals("meeting.2", i.getStringExtra("channelName"));

        // Accept and refuse notices use the fixed ids 4 and 6 and open nothing when tapped.
        assertNull(deliver(push("type", "accept_invitation", "title", "Accepted", "body", "Sara Nasser"),
                4, "Accepted", "Sara Nasser").contentIntent);
        assertNull(deliver(push("type", "refuse_invitation", "title", "Refused", "body", "Omar Khaled"),
                6, "Refused", "Omar Khaled").contentIntent);

        // later meetings of each kind leave the earlier notifications opening their own meeting
        deliver(push("type", "added_to_meeting", "title", "Invitation", "body", "Board session", "meeting_id", "4"),
                41, "Invitation", "Board session");
        deliver(push("type", "meeting_started", "title", "Started", "body", "Strategy session",
                "meeting_id", "3", "channel_name", "meeting.3"), 32, "Started", "Strategy session");
        deliver(push("type", "meeting_finished", "title", "Finished", "body", "Weekly board meeting", "meeting_id", "2"),
                23, "Finished", "Weekly board meeting");
        assertEquals(3, tap(notifications.getNotification(31), AcceptOrRefuseMeetingActivity.class).getIntExtra("id", 0));
        i = tap(notifications.getNotification(22), ChatActivity.class);
        assertEquals(2, i.getIntExtra("id", 0));
        assertEquals("meeting.2", i.getStringExtra("channelName"));
        assertEquals(1, tap(notifications.getNotification(13), FinshedMeetingActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void roleChangePushStoresTheNewRolesAndHomeOffersAddMeeting() throws Exception {
        UserData member = loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        // The payload carries the session's own token and two senates, the second with the boss
        // role.
        String user = "{\"id\":2,\"name\":\"Sara Nasser\",\"phone\":\"0500000002\",\"email\":\"sara@example.com\","
                + "\"token\":\"" + member.getToken() + "\",\"image\":\"\",\"is_active\":1,"
                + "\"senates\":[{\"id\":1,\"name\":\"Board\",\"role\":\"member\"},{\"id\":3,\"name\":\"Audit\",\"role\":\"boss\"}]}";
        // The type is spelled as written, and the notification is posted under id 5.
        Notification n = deliver(push("type", "boos_role_changed", "title", "Role", "body", "You are a boss now", "user", user),
                5, "Role", "You are a boss now");

        UserData stored = SharedPrefManager.getInstance(app).getUserData();
        // The user from the push replaces the stored one but keeps the session token.
        assertEquals(member.getToken(), stored.getToken());
        assertEquals(2, stored.getSenatesList().size());
        assertEquals("boss", stored.getSenatesList().get(1).getRole());
        HomeActivity home = (HomeActivity) launch(HomeActivity.class, tap(n, HomeActivity.class));
        // The add button shows because the stored user now holds a boss role in one senate.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cd_bt_add).getVisibility());
    }

    @Test
    public void payloadsTheCodeRefusesPostNothing() {
        // Refused in turn: no type, an unknown type, a non-numeric meeting id, and a start push
        // with no title or body.
        service.onMessageReceived(new RemoteMessage(push("title", "No type", "body", "x", "meeting_id", "3")));
        service.onMessageReceived(new RemoteMessage(push("type", "unknown", "title", "t", "body", "b")));
        service.onMessageReceived(new RemoteMessage(push("type", "added_to_meeting", "title", "t", "body", "b", "meeting_id", "three")));
        service.onMessageReceived(new RemoteMessage(push("type", "meeting_started", "meeting_id", "2", "channel_name", "meeting.2")));
        // Marks the chat as open, so the chat push that follows must post nothing.
        ParentClass.setChatStatus(true, app);
        service.onMessageReceived(new RemoteMessage(push("type", "chat", "user_name", "Omar", "chat_id", "2",
                "message", "hi", "channel_name", "meeting.2")));
        assertEquals(0, notifications.size());
    }

    @Test
    public void newTokenIsSentForALoggedInUserOnly() throws Exception {
        // Sent before login. The last check shows that no user on the server ever received this
        // token.
        service.onNewToken("token-before-login");
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        service.onNewToken("fresh-token");
        waitUntil(() -> "fresh-token".equals(StubServer.store().user(2).fcm_android_token));
        assertTrue(SharedPrefManager.getInstance(app).getLoginStatus());

        // the server no longer knows the session: the refused update logs the user out
        StubServer.store().tokens.clear();
        service.onNewToken("other-token");
        waitUntil(() -> !SharedPrefManager.getInstance(app).getLoginStatus());
        assertEquals("fresh-token", StubServer.store().user(2).fcm_android_token);
        assertFalse(StubServer.store().users.stream().anyMatch(u -> "token-before-login".equals(u.fcm_android_token)));
    }
}
