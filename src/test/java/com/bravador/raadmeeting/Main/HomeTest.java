/*
 * Robolectric tests of HomeActivity's calendar, day list and past-meetings tab against the stub
 * server. Each test may seed extra meetings into the Store, logs in, launches Home and polls
 * adapter counts with waitUntil before asserting titles, visibility, toasts, dialogs and started
 * intents. Blocks that hold the Store's monitor stand in for a slow network while days are picked
 * or pages are dragged, and answerAll lets the held answers through afterwards. The helpers read
 * the calendar's day tags from its text, pick a day by calling its listener directly, and collect
 * row titles.
 */
package com.bravador.raadmeeting.Main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.AccetOrRefuceMeeting.AcceptOrRefuseMeetingActivity;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.FinshedMeeting.FinshedMeetingActivity;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Remote.ApiUtils;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Home's calendar and day list, and the past meetings tab. */
public class HomeTest extends AppTestBase {

    /**
     * Fixed once for the class, so every offset in the tests counts from the same day.
     */
    protected static final LocalDate TODAY = LocalDate.now();

    @Test
    public void calendarTagsMeetingDaysAndListsTodayThenThePickedDay() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.rv_homeMeetingsList);
        // Today's list holds two meetings for member 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // Only tagged days inside the current month can appear; if today is the 30th of a 31-day
        // month, the offsets -7, 0, 1, 2 give 23, 30, 31, and 2 falls in the next month, so the
        // set is [23, 30, 31].
        TreeSet<Integer> tagged = new TreeSet<>();
        for (int offset : new int[]{-7, 0, 1, 2})
            if (TODAY.plusDays(offset).getMonth() == TODAY.getMonth())
                tagged.add(TODAY.plusDays(offset).getDayOfMonth());
        assertEquals(tagged.toString(), tags(home).toString());
        assertEquals(Arrays.asList("Weekly board meeting", "Strategy session"), titles(list));
        // The add button stays hidden for a plain member.
        assertEquals(View.GONE, home.findViewById(R.id.cd_bt_add).getVisibility());

        pickDay(home, TODAY.plusDays(2));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Quarterly planning"), titles(list));

        // Today + 3 has no meetings, so the empty view shows the no-meetings message.
        pickDay(home, TODAY.plusDays(3));
        View empty = home.findViewById(R.id.v_emptyMeeting);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.no_meetings_for_selected),
                ((TextView) home.findViewById(R.id.tv_noDataMessage)).getText().toString());

        // On a slow network a day picked before the previous pick's list came shows only its own.
        synchronized (StubServer.store()) {
            // Both picks are made while the answers are held, so the request for today + 2 may
            // finish after the one for today.
            pickDay(home, TODAY.plusDays(2));
            pickDay(home, TODAY);
        }
        // The list must end on today's two meetings even after the late answer for today + 2
        // arrives.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        answerAll();
        assertEquals(Arrays.asList("Weekly board meeting", "Strategy session"), titles(list));
    }

    @Test
    public void dayListLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        // Twelve meetings on today + 3 need two pages, the first of 10.
        addMeetings(12, TODAY.plusDays(3), "new");
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.rv_homeMeetingsList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        pickDay(home, TODAY.plusDays(3));
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        dragToEnd(list);
        // The second page adds the last 2, giving 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        dragToEnd(list);   // past the last page: no request, so no load-more spinner
        assertEquals(View.GONE, home.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(12, list.getAdapter().getItemCount());
        // Start times are 9:00 minus (n - i) minutes, so Added 1 is at 8:49 and Added 12 at 9:00,
        // which is the last row.
        assertEquals("Added 12", titles(list).get(11));
        assertEquals(View.GONE, home.findViewById(R.id.v_emptyMeeting).getVisibility());
    }

    @Test
    public void dayRowOpensTheScreenThatMatchesItsState() throws Exception {
        // Omar is member 3, with the same password as the default member.
        UserData omar = loginAs("0500000003", MEMBER_PASSWORD);
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.rv_homeMeetingsList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // Meeting 2 is accepted and has started, so its row opens the chat with its channel name.
        row(list, 0).performClick();   // accepted and started
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("id", 0));
        assertEquals("meeting.2", chat.getStringExtra("channelName"));

        // Meeting 3's invitation is still pending, so its row opens the accept-or-refuse screen.
        row(list, 1).performClick();   // invitation pending
        Intent answer = shadowOf(home).getNextStartedActivity();
        assertEquals(AcceptOrRefuseMeetingActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(3, answer.getIntExtra("id", 0));

        // Accepts meeting 3 through the API, then picks today again so the list reloads with the
        // new state.
        ApiUtils.MainNetworksServices().acceptMeeting("Bearer " + omar.getToken(), "ar", 3).execute();
        pickDay(home, TODAY);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Accepted but starting later today, so the row shows only a toast and starts no screen.
        row(list, 1).performClick();   // accepted, starts at 23:59
        assertEquals(home.getString(R.string.the_meeting_has_not_started_yet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        pickDay(home, TODAY.plusDays(2));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // A refused invitation shows a toast and opens nothing.
        row(list, 0).performClick();   // refused
        assertEquals(home.getString(R.string.you_refused_the_invitation), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        pickDay(home, TODAY.minusDays(7));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The finished state wins over the refusal, so the finished-meeting screen opens.
        row(list, 0).performClick();   // finished (though refused)
        Intent finished = shadowOf(home).getNextStartedActivity();
        assertEquals(FinshedMeetingActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(1, finished.getIntExtra("id", 0));
    }

    @Test
    public void pastMeetingsTabPagesNewestFirstAndOpensTheFinishedMeeting() throws Exception {
        // Eleven finished meetings 20 days back, plus the existing finished meeting 1, give 12,
        // with the first page holding 10.
        addMeetings(11, TODAY.minusDays(20), "finished");
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity home = launch(HomeActivity.class, null);
        home.findViewById(R.id.item_navMeetings).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.rv_meetingsList);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The second drag to the end happens while the first page request is still pending, and it
        // must not fetch the same page again.
        synchronized (StubServer.store()) {   // a slow network: the page is still on its way at the second drag
            dragToEnd(list);
            drag(list, 100, 100, 100, 400);
            dragToEnd(list);
        }
        // Exactly 12 rows after both drags, so no page is loaded twice.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        answerAll();
        List<String> titles = titles(list);
        assertEquals(12, titles.size());
        // Newest first: meeting 1, a week old, leads, and Added 1, the earliest of the added ones
        // at 8:50, comes last.
        assertEquals("Annual budget review", titles.get(0));
        assertEquals("Added 1", titles.get(11));
        row(list, 0).performClick();
        Intent finished = shadowOf(home).getNextStartedActivity();
        assertEquals(FinshedMeetingActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(1, finished.getIntExtra("id", 0));

        // This user has no finished meetings, so the tab shows its empty view.
        loginAs("0500000004", "boss456");   // no finished meeting
        HomeActivity other = launch(HomeActivity.class, null);
        other.findViewById(R.id.item_navMeetings).performClick();
        waitUntil(() -> other.findViewById(R.id.v_empty).isShown());
    }

    @Test
    public void homeShowsNoInternetThenRetriesAndAnExpiredSessionAsksToLogIn() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        // The server is down before launch, so the first load fails and the no-internet view
        // appears.
        StubServer.stop();
        HomeActivity home = launch(HomeActivity.class, null);
        View noInternet = home.findViewById(R.id.v_noInternet);
        waitUntil(() -> noInternet.getVisibility() == View.VISIBLE);
        // Retrying after the restart loads today's two meetings and hides the no-internet view.
        StubServer.start();
        home.findViewById(R.id.btn_retry).performClick();
        RecyclerView list = home.findViewById(R.id.rv_homeMeetingsList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, noInternet.getVisibility());

        synchronized (StubServer.store()) {
            // Clearing the tokens under the Store's lock invalidates the session before the next
            // request.
            StubServer.store().tokens.clear();
        }
        pickDay(home, TODAY.plusDays(2));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_login) != null);
        // The failed reload leaves the list empty behind the login dialog.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Meetings "Added 1".."Added n" of senate 1 on that day, member 2 invited (accepted). */
    private static void addMeetings(int n, LocalDate day, String status) {
        // Meetings are added under the Store's lock, so the server never reads a half-filled list.
        Store store = StubServer.store();
        synchronized (store) {
            for (int i = 1; i <= n; i++) {
                Store.Meeting m = new Store.Meeting();
                // Ids from 901 to 900 + n, each with the channel name "meeting." followed by its
                // id.
                m.id = 900 + i;
                m.senate_id = 1;
                m.title = "Added " + i;
                m.channel_name = "meeting." + m.id;
                m.status = status;
                m.start = day.atTime(9, 0).minusMinutes(n - i);
                Store.Invitation invitation = new Store.Invitation();
                invitation.user_id = 2;
                invitation.status = "accept";
                m.invitations.add(invitation);
                store.meetings.add(m);
            }
        }
    }

    protected static TreeSet<Integer> tags(Activity home) {
        CollapsibleCalendar calendar = home.findViewById(R.id.collapsibleCalendar);
        TreeSet<Integer> days = new TreeSet<>();
        // The calendar's second child is taken as the tag text; it is split on runs of spaces, and
        // only numeric tokens are kept as day numbers.
        for (String tag : ((TextView) calendar.getChildAt(1)).getText().toString().split(" +"))
            if (tag.matches("\\d+"))
                days.add(Integer.parseInt(tag));
        return days;
    }

    protected static void pickDay(Activity home, LocalDate day) {
        CollapsibleCalendar calendar = home.findViewById(R.id.collapsibleCalendar);
        // Calls the calendar's day listener directly with a 0-based month, as CalendarView reports
        // it, so no touch on a day cell is needed.
        calendar.onSelectedDayChange((CalendarView) calendar.getChildAt(0), day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    protected static List<String> titles(RecyclerView list) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            titles.add(((TextView) row(list, i).findViewById(R.id.tv_meetingTitle)).getText().toString());
        return titles;
    }

}
