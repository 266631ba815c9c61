/*
 * Drives meeting creation as a senate boss. Home's add button opens `AddMeetingActivity`, and
 * `fillForm` sets the title, a date and time through a two-step dialog, an agenda item and a
 * senate. The test then checks what the stub server stored and what Home shows afterwards. Child
 * activities never return their results on their own here, so each result is handed back with
 * `shadowOf(...).receiveResult`, using the intent that started the child. Other tests cover days
 * whose dates failed to load, a day that already holds a meeting, and refusals: empty fields, an
 * unfinished date, a senate where the boss lacks rights, and an expired session. `pickDay`, `tags`
 * and `titles` are shared from `HomeTest`.
 */
package com.bravador.raadmeeting.Main;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.AccetOrRefuceMeeting.AcceptOrRefuseMeetingActivity;
import com.bravador.raadmeeting.Main.AddMeeting.AddMeetingActivity;
import com.bravador.raadmeeting.Main.AddMeeting.InviteMembers.InviteMembersActivity;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Remote.ApiUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Store;
import stubserver.StubServer;

import static com.bravador.raadmeeting.Main.HomeTest.TODAY;
import static com.bravador.raadmeeting.Main.HomeTest.pickDay;
import static com.bravador.raadmeeting.Main.HomeTest.tags;
import static com.bravador.raadmeeting.Main.HomeTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A senate's boss creates a meeting from Home's add button. */
public class AddMeetingTest extends AppTestBase {

    /**
     * Three days after `HomeTest.TODAY`. The first test expects the boss's list for this day to
     * hold only the meeting it creates.
     */
    private static final LocalDate DAY = TODAY.plusDays(3);

    @Test
    public void bossCreatesAMeetingThatTheInvitedMemberFindsPending() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.rv_homeMeetingsList);
        // The boss's Home first lists two meetings. Waiting for them makes sure the initial load
        // is over before the add screen opens.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.cd_bt_add).getVisibility());
        tap(home.findViewById(R.id.iv_addMeeting));
        AddMeetingActivity add = (AddMeetingActivity) followNext(home);

        fillForm(add, "Budget follow-up", DAY, 0);
        // Expected field text is zero-padded day and month, then the unpadded year, then the 10:30
        // chosen in `fillForm`. For example, day 4 of month 9 begins "04-09-".
        String when = String.format("%02d-%02d-%d 10:30", DAY.getDayOfMonth(), DAY.getMonthValue(), DAY.getYear());
        assertEquals(when, ((TextView) add.findViewById(R.id.et_meeting_time)).getText().toString());
        addAgendaItem(add, "Postpone");
        addAgendaItem(add, "Vote");
        RecyclerView agenda = add.findViewById(R.id.rv_time_tables);
        // The agenda holds Review (added by `fillForm`), Postpone and Vote. Deleting row 1 removes
        // Postpone and leaves Review and Vote in order.
        row(agenda, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals(Arrays.asList("Review", "Vote"), texts(agenda, R.id.tv_time_table));
        Spinner senates = add.findViewById(R.id.sp_commite);
        // Spinner row 0 is the senate shown here. The created meeting is later expected to carry
        // `senate_id` 1.
        assertEquals("مجلس الإدارة", ((TextView) senates.getSelectedView().findViewById(R.id.tv_senateName)).getText().toString());

        tap(add.findViewById(R.id.add_member));
        InviteMembersActivity invite = (InviteMembersActivity) followNext(add);
        RecyclerView members = invite.findViewById(R.id.rv_members);
        waitUntil(() -> members.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Sara Nasser", "Omar Khaled"), texts(members, R.id.tv_memberName));
        // Row 0 is Sara Nasser. Selecting her and pressing done makes the invite screen finish
        // with her as its result.
        row(members, 0).performClick();
        tap(invite.findViewById(R.id.bt_done));
        // The invite screen's result is passed back to the add screen by hand, with the intent
        // that started it. Without this step, the add screen's member list stays empty.
        shadowOf(add).receiveResult(invite.getIntent(), shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        assertEquals(Arrays.asList("Sara Nasser"), texts(add.findViewById(R.id.rv_members), R.id.tv_memberName));

        tap(add.findViewById(R.id.bt_make_meeting));
        waitUntil(add::isFinishing);
        // The store starts with five meetings, at indexes 0 to 4, so index 5 is the new one. The
        // refusal test confirms this by finding the size still 5.
        Store.Meeting created = StubServer.store().meetings.get(5);
        assertEquals("Budget follow-up", created.title);
        assertEquals(1, created.senate_id);
        assertEquals(DAY.atTime(10, 30), created.start);
        // Each agenda line is stored with the same text in both `en_name` and `ar_name`.
        assertEquals(Arrays.asList("Review/Review", "Vote/Vote"),
                created.schedules.stream().map(s -> s.en_name + "/" + s.ar_name).collect(Collectors.toList()));
        assertEquals(1, created.invitations.size());
        // One invitation, for user 2 (the member picked above). It starts in status "default", and
        // that member later finds it among the meetings to answer.
        assertEquals(2, created.invitations.get(0).user_id);
        assertEquals("default", created.invitations.get(0).status);

        // Returning the add screen's result to Home must mark the new day in the calendar tags and
        // reload that day's list down to the single new meeting.
        shadowOf(home).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        pickDay(home, DAY);
        assertTrue(tags(home).contains(DAY.getDayOfMonth()));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // Switching to the invited member: the meeting appears on the same day in their list.
        // Tapping it opens the accept/refuse screen with the meeting's id in the "id" extra.
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        HomeActivity memberHome = launch(HomeActivity.class, null);
        RecyclerView memberList = memberHome.findViewById(R.id.rv_homeMeetingsList);
        waitUntil(() -> memberList.getAdapter().getItemCount() == 2);
        pickDay(memberHome, DAY);
        waitUntil(() -> memberList.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Budget follow-up"), titles(memberList));
        row(memberList, 0).performClick();
        AcceptOrRefuseMeetingActivity answer = (AcceptOrRefuseMeetingActivity) followNext(memberHome);
        assertEquals(created.id, answer.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aMeetingCreatedOnTheShownDayJoinsItsList() throws Exception {
        // The first of next month has a one-digit day, and possibly a one-digit month, so the
        // app's date matching must cope with unpadded values.
        LocalDate firstOfNextMonth = TODAY.withDayOfMonth(1).plusMonths(1);   // one-digit day and maybe month
        JsonObject first = new JsonObject();
        first.addProperty("title", "First of the month");
        // The time part "9:0" is unpadded too. The meeting is created straight through the API for
        // senate "1", bypassing the add screen.
        first.addProperty("start_date", firstOfNextMonth.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + " 9:0");
        String token = "Bearer " + loginAs(BOSS_PHONE, BOSS_PASSWORD).getToken();
        // `execute` is Retrofit's synchronous call, so the meeting exists before Home launches.
        ApiUtils.MainNetworksServices().createMeeting(token, "ar", first, "1").execute();
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.rv_homeMeetingsList);
        // Two meetings show for the default day first. Picking the first of next month then
        // narrows the list to the one just created.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        pickDay(home, firstOfNextMonth);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        tap(home.findViewById(R.id.iv_addMeeting));
        AddMeetingActivity add = (AddMeetingActivity) followNext(home);
        fillForm(add, "Second of the day", firstOfNextMonth, 0);
        tap(add.findViewById(R.id.bt_make_meeting));
        waitUntil(add::isFinishing);
        shadowOf(home).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The new meeting is added to the day already on screen after the existing one, rather
        // than replacing the list.
        assertEquals(Arrays.asList("First of the month", "Second of the day"), titles(list));
    }

    @Test
    public void aMeetingCreatedOnAnEmptyShownDayJoinsItsListEvenAfterTheDatesFailedToLoad() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        // With the server down, Home's first load fails and shows the no-internet view. The server
        // is back before the meeting is created, so only the calendar data is missing when the
        // result returns.
        StubServer.stop();
        HomeActivity home = launch(HomeActivity.class, null);
        waitUntil(() -> home.findViewById(R.id.v_noInternet).isShown());
        StubServer.start();
        createFrom(home, "While the calendar was empty", DAY);
        // Retry reloads the data, after which the default day again lists two meetings.
        tap(home.findViewById(R.id.btn_retry));
        RecyclerView list = home.findViewById(R.id.rv_homeMeetingsList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // The next day has no meetings, so the empty view shows. Creating one there must fill the
        // list with just that meeting and hide the empty view.
        pickDay(home, DAY.plusDays(1));
        waitUntil(() -> home.findViewById(R.id.v_emptyMeeting).isShown());
        createFrom(home, "New day", DAY.plusDays(1));
        assertEquals(Arrays.asList("New day"), titles(list));
        assertFalse(home.findViewById(R.id.v_emptyMeeting).isShown());
    }

    @Test
    public void missingFieldsAreMarkedAndRefusalsShowTheServersMessage() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        AddMeetingActivity add = launch(AddMeetingActivity.class, null);
        tap(add.findViewById(R.id.bt_make_meeting));
        String required = add.getString(R.string.required);
        // All three required fields are marked with the "required" error, and a toast asks for
        // every field to be filled.
        for (int field : new int[]{R.id.et_meeting_addres, R.id.et_meeting_time, R.id.et_addtime})
            assertEquals(required, String.valueOf(((TextView) add.findViewById(field)).getError()));
        assertEquals(add.getString(R.string.filAllFields), ShadowToast.getTextOfLatestToast());

        // a date whose time step was left unfinished is no date
        ((EditText) add.findViewById(R.id.et_meeting_addres)).setText("Finance sync");
        addAgendaItem(add, "Review");
        tap(add.findViewById(R.id.et_meeting_time));
        // The date step is confirmed but the time step is cancelled, so the date field stays
        // unset. Resetting toasts first means the assertion below sees a toast raised by this
        // second submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().cancel();
        ShadowToast.reset();
        tap(add.findViewById(R.id.bt_make_meeting));
        assertEquals(add.getString(R.string.filAllFields), ShadowToast.getTextOfLatestToast());

        // Senate row 1 belongs to a senate where the boss is only a member. The server refuses,
        // and the toast shows the server's message text exactly.
        fillForm(add, "Finance sync", DAY, 1);   // a senate where the boss is only a member
        tap(add.findViewById(R.id.bt_make_meeting));
        waitUntil(() -> "هذا الإجراء لرئيس المجلس فقط".equals(ShadowToast.getTextOfLatestToast()));

        ((Spinner) add.findViewById(R.id.sp_commite)).setSelection(0);
        // Lets the spinner's selection callback run before the submit uses the chosen senate.
        ShadowLooper.idleMainLooper();
        synchronized (StubServer.store()) {
            StubServer.store().tokens.clear();   // session ended: an HTTP 401, passed on with a null code
        }
        tap(add.findViewById(R.id.bt_make_meeting));
        // The 401 ends with the server's "Unauthorized" text in a toast. The screen stays open and
        // nothing is added to the store.
        waitUntil(() -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(5, StubServer.store().meetings.size());
    }

    // ---- helpers ----

    /** Title, the day at 10:30 from the two-step dialog, one agenda item "Review" and the senate at that spinner row. */
    private static void fillForm(AddMeetingActivity add, String title, LocalDate day, int senate) {
        ((EditText) add.findViewById(R.id.et_meeting_addres)).setText(title);
        // Tapping the time field opens a single dialog. The first "next" moves from the date
        // picker to the time picker, and the second closes the dialog.
        tap(add.findViewById(R.id.et_meeting_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker_Dialog)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.findViewById(R.id.btn_next).performClick();
        TimePicker time = dialog.findViewById(R.id.time_picker);
        time.setHour(10);
        time.setMinute(30);
        dialog.findViewById(R.id.btn_next).performClick();
        assertFalse(dialog.isShowing());
        addAgendaItem(add, "Review");
        ((Spinner) add.findViewById(R.id.sp_commite)).setSelection(senate);
        // Runs the spinner's selection callback so the senate is set before any submit.
        ShadowLooper.idleMainLooper();
    }

    /** Creates the meeting through the add screen that the home screen opens, and returns there. */
    private static void createFrom(HomeActivity home, String title, LocalDate day) throws Exception {
        tap(home.findViewById(R.id.iv_addMeeting));
        AddMeetingActivity add = (AddMeetingActivity) followNext(home);
        fillForm(add, title, day, 0);
        tap(add.findViewById(R.id.bt_make_meeting));
        waitUntil(add::isFinishing);
        // Hands the add screen's result to Home, as the first test does, so Home updates for the
        // new meeting.
        shadowOf(home).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    private static void addAgendaItem(AddMeetingActivity add, String item) {
        ((EditText) add.findViewById(R.id.et_addtime)).setText(item);
        tap(add.findViewById(R.id.add_time));
    }

    /**
     * Collects the text of view `textId` from every adapter position, in order, through `row`.
     */
    private static List<String> texts(RecyclerView list, int textId) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        return texts;
    }
}
