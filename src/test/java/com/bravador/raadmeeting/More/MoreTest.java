/*
 * Drives the More tab's rows in Robolectric against the stub backend and checks both the screens
 * and the stub server's store. Each test logs in, opens the tab with moreTab, taps a row and
 * follows the activity that row starts. Tests that stop the server restart it and call
 * pointAppHere before the app sends its next request. The logout tests also check the stored login
 * status, which decides where the next app start lands.
 */
package com.bravador.raadmeeting.More;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Authentication.AuthenticationActivity;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.LoginOrRegisteration.LoginOrRegestrationActivity;
import com.bravador.raadmeeting.More.ContactUs.ContactUsActivity;
import com.bravador.raadmeeting.More.Notifications.NotificationsActivity;
import com.bravador.raadmeeting.More.TermsAndCondition.TermsAndConditionActivity;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.Splash.SplashActivity;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab's rows: language, terms, contact us, notifications and logout. */
public class MoreTest extends AppTestBase {

    /**
     * The More rows live inside Home's layout, so this launches Home with no intent, switches the
     * bottom navigation to More and returns Home for the callers to find the rows in.
     */
    private static HomeActivity moreTab() {
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home.findViewById(R.id.item_navMore));
        return home;
    }

    /**
     * Casts to TextView, so an EditText id works as well. An id that names any other kind of view
     * throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changingLanguageRestartsInEnglishAndCallsFollowIt() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity home = moreTab();
        // The app starts in Arabic, so the row names the language it would switch to. After the
        // switch it shows the Arabic label instead.
        assertEquals("English", text(home, R.id.tvLanguage));
        tap(home.findViewById(R.id.relativeChangeLanguage));
        // Changing the language finishes Home at once instead of redrawing it in place.
        assertTrue(home.isFinishing());

        Activity splash = followNext(home);
        assertTrue(splash instanceof SplashActivity);
        // Idles the main looper for two seconds so the splash's timed hand-off runs and starts the
        // next screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity english = followNext(splash);
        assertTrue(english instanceof HomeActivity);
        assertTrue(visibleText(english.getWindow().getDecorView()).contains("Home"));
        assertEquals("en", ParentClass.getLocalization(english));

        tap(english.findViewById(R.id.item_navMore));
        assertEquals("عربي", text(english, R.id.tvLanguage));
        // Terms is launched directly so the test can check that its title and its server request
        // both follow the new locale: the text must match the store's "en" entry.
        Activity terms = launch(TermsAndConditionActivity.class, null);
        assertEquals("Terms and conditions", text(terms, R.id.tvTitle));
        waitUntil(() -> text(terms, R.id.tvTermsAndCondition).equals(StubServer.store().terms.get("en")));
    }

    @Test
    public void termsShowTheServerTextAndRetryAfterTheServerWasDown() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity home = moreTab();
        tap(home.findViewById(R.id.relativeTermsAndCondition));
        Activity terms = followNext(home);
        // Nothing has changed the locale in this test, so the text expected from the server is the
        // store's "ar" entry.
        waitUntil(() -> text(terms, R.id.tvTermsAndCondition).equals(StubServer.store().terms.get("ar")));

        // With the server down, the screen must show its no-internet view and leave the terms text
        // empty.
        StubServer.stop();
        Activity offline = launch(TermsAndConditionActivity.class, null);
        View noInternet = offline.findViewById(R.id.v_noInternet);
        waitUntil(() -> noInternet.getVisibility() == View.VISIBLE);
        assertEquals("", text(offline, R.id.tvTermsAndCondition));
        StubServer.start();
        StubServer.pointAppHere();
        tap(offline.findViewById(R.id.btn_retry));
        // Checked without waiting: retry must hide the no-internet view as soon as it is tapped,
        // before any answer arrives.
        assertEquals(View.GONE, noInternet.getVisibility());
        waitUntil(() -> text(offline, R.id.tvTermsAndCondition).equals(StubServer.store().terms.get("ar")));
    }

    @Test
    public void contactMessageReachesTheServerAndEmptyFieldsAreRefused() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity home = moreTab();
        tap(home.findViewById(R.id.relativeContactUs));
        ContactUsActivity contact = (ContactUsActivity) followNext(home);

        // Counts the dialogs first, so an empty send that opened a loading dialog would change the
        // count and fail the later check.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(contact.findViewById(R.id.btn_send));
        assertEquals(contact.getString(R.string.enterYourName), ((EditText) contact.findViewById(R.id.et_name)).getError());
        assertEquals(contact.getString(R.string.enterYourEmail), ((EditText) contact.findViewById(R.id.et_email)).getError());
        // The message field uses the generic required text, while name and email have their own
        // texts.
        assertEquals(contact.getString(R.string.required), ((EditText) contact.findViewById(R.id.et_message)).getError());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        ((EditText) contact.findViewById(R.id.et_name)).setText("Sara");
        ((EditText) contact.findViewById(R.id.et_email)).setText("sara@example.com");
        ((EditText) contact.findViewById(R.id.et_message)).setText("The calendar is great");
        tap(contact.findViewById(R.id.btn_send));
        waitUntil(contact::isFinishing);
        assertEquals("تم بنجاح", ShadowToast.getTextOfLatestToast());
        Store.Contact sent = StubServer.store().contacts.get(0);
        // User 2 is the member who logged in, so the server tied the message to the session's
        // user.
        assertEquals(2, sent.user_id);
        assertEquals("The calendar is great", sent.message);
        // Exactly one contact stored proves the refused empty send never reached the server.
        assertEquals(1, StubServer.store().contacts.size());
    }

    @Test
    public void notificationsLoadPageByPage() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        // Adds five invitations (meetings 103 to 107) on top of what the store already holds for
        // member 2, so the list needs a second page.
        for (int day = 3; day <= 7; day++)
            inviteMember2(day);
        HomeActivity home = moreTab();
        tap(home.findViewById(R.id.relativeNotification));
        Activity list = followNext(home);
        assertTrue(list instanceof NotificationsActivity);
        RecyclerView rv = list.findViewById(R.id.rv_notifications);
        // The first page holds ten items, the second brings the total to 13, and a third drag past
        // the end adds nothing.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(visibleText(rv).contains("دعوة لاجتماع جديد"));

        dragToEnd(rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 13);
        dragToEnd(rv);
        ShadowLooper.idleMainLooper();
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    /**
     * Writes straight into the store, so no app request is involved. For day 3 the meeting gets id
     * 103 and channel "meeting.103", starts three days from now, and its one invitation for user 2
     * is dated 3 ms before now.
     */
    private static void inviteMember2(int day) {
        Store.Meeting m = new Store.Meeting();
        m.id = 100 + day;
        m.senate_id = 1;
        m.title = "Extra " + day;
        m.channel_name = "meeting." + m.id;
        m.start = LocalDateTime.now().plusDays(day);
        Store.Invitation i = new Store.Invitation();
        i.user_id = 2;
        i.invited_at = System.currentTimeMillis() - day;
        m.invitations.add(i);
        StubServer.store().meetings.add(m);
    }

    @Test
    public void logoutEndsTheTokenAndTheNextStartAsksToLogIn() throws Exception {
        UserData user = loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity home = moreTab();
        tap(home.findViewById(R.id.relativeLogout));
        waitUntil(home::isFinishing);
        // The server must have dropped the session token, not only the app's local state.
        assertFalse(StubServer.store().tokens.containsKey(user.getToken()));
        assertFalse(SharedPrefManager.getInstance(home).getLoginStatus());
        Activity login = followNext(home);
        assertTrue(login instanceof AuthenticationActivity);
        assertEquals("yes", login.getIntent().getStringExtra("login"));

        // A fresh start after logout reaches the login-or-register screen, so the cleared login
        // status persists across starts.
        assertTrue(startApp() instanceof LoginOrRegestrationActivity);
    }

    @Test
    public void failedLogoutKeepsHomeAndTellsWhy() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity home = moreTab();
        // The server is stopped before the tap, so the logout request fails.
        StubServer.stop();
        tap(home.findViewById(R.id.relativeLogout));
        // The latest dialog right after the tap is the loading dialog. Its closing marks the end
        // of the failed request.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        assertEquals(home.getString(R.string.connction_problem), ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPrefManager.getInstance(home).getLoginStatus());
        StubServer.start();
        StubServer.pointAppHere();
        assertFalse(home.isFinishing());
        // Neither finished nor navigated: a failed logout keeps the user on Home and still logged
        // in.
        assertNull(shadowOf(home).getNextStartedActivity());

        // a session the server no longer knows gets the login prompt
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity again = moreTab();
        // Clearing every token makes the server reject the session, which must bring up a dialog
        // with a login button instead of a logout.
        StubServer.store().tokens.clear();
        tap(again.findViewById(R.id.relativeLogout));
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_login) != null;
        });
        assertFalse(again.isFinishing());
    }

    @Test
    public void aLogoutAnswerThatArrivesAfterTheScreenIsGoneIsDropped() throws Exception {
        UserData user = loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        // An ActivityController lets the test destroy the screen while its logout request is still
        // unanswered.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        tap(home.get().findViewById(R.id.item_navMore));
        home.get().findViewById(R.id.relativeLogout).performClick();
        home.pause().stop().destroy();
        // The token's removal shows that the request reached the server even though the screen was
        // destroyed. Starting no activity shows the late answer was ignored.
        answerAll();
        assertFalse(StubServer.store().tokens.containsKey(user.getToken()));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }
}
