/*
 * Tests a member answering invitations from the home day list, against the stub server. openHome
 * logs in and waits for a given row count, and openInvitation taps a row and follows the
 * invitation screen it starts until its details have loaded, so openHome must run first. The first
 * test accepts one meeting and refuses another with a reason, then hands each result back to home
 * and checks the list. The second makes the server reject both answers, then makes it unreachable.
 */
package com.bravador.raadmeeting.Main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.AccetOrRefuceMeeting.AcceptOrRefuseMeetingActivity;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Remote.ApiUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.bravador.raadmeeting.Main.HomeTest.TODAY;
import static com.bravador.raadmeeting.Main.HomeTest.pickDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering an invitation from the home day list. */
public class InvitationTest extends AppTestBase {

    private HomeActivity home;
    private RecyclerView list;

    private void openHome(int rows) throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        home = launch(HomeActivity.class, null);
        list = home.findViewById(R.id.rv_homeMeetingsList);
        // Rows arrive asynchronously, so the count is polled until it matches instead of being
        // read once.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Taps the row and opens the invitation screen it starts, with its details loaded. */
    private AcceptOrRefuseMeetingActivity openInvitation(int position) throws Exception {
        row(list, position).performClick();
        AcceptOrRefuseMeetingActivity answer = (AcceptOrRefuseMeetingActivity) followNext(home);
        // The loading view counts as done whether it is missing from the layout or just hidden.
        waitUntil(() -> answer.findViewById(R.id.v_loading) == null || !answer.findViewById(R.id.v_loading).isShown());
        return answer;
    }

    @Test
    public void acceptOpensTheChatAndRefuseWithAReasonDropsTheRow() throws Exception {
        Store store = StubServer.store();
        // Moving meeting 3's start to midnight today puts it on today's list, with its time shown
        // as 12:00 AM, next to a second meeting.
        store.meeting(3).start = TODAY.atStartOfDay();   // already started
        openHome(2);

        AcceptOrRefuseMeetingActivity answer = openInvitation(1);
        List<String> shown = visibleText(answer.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Strategy session", TODAY + " 12:00 AM",
                "رؤية الخمس سنوات", "Sara Nasser", "Omar Khaled")));
        tap(answer.findViewById(R.id.btn_acceptMeeting));
        waitUntil(answer::isFinishing);
        assertEquals(answer.getString(R.string.invitation_has_been_accepted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("accept", store.invitation(store.meeting(3), 2).status);
        // Robolectric does not pass a finished screen's result to its caller, so it is handed to
        // home here; after that, tapping the same row opens the chat instead of the invitation.
        shadowOf(home).receiveResult(answer.getIntent(), shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        row(list, 1).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(3, chat.getIntExtra("id", 0));

        // Two days ahead, only meeting 4's invitation is listed, at position 0.
        pickDay(home, TODAY.plusDays(2));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        AcceptOrRefuseMeetingActivity refuse = openInvitation(0);
        tap(refuse.findViewById(R.id.btn_refuseMeeting));
        // Refusing opens a dialog for the reason, and its send button submits the refusal.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etReaseon)).setText("Travelling");
        reason.findViewById(R.id.btnSend).performClick();
        waitUntil(refuse::isFinishing);
        assertEquals(refuse.getString(R.string.invitation_has_been_cancelled), ShadowToast.getTextOfLatestToast());
        Store.Invitation refused = store.invitation(store.meeting(4), 2);
        assertEquals("refuse", refused.status);
        assertEquals("Travelling", refused.cause_of_refuse);
        shadowOf(home).receiveResult(refuse.getIntent(), shadowOf(refuse).getResultCode(), shadowOf(refuse).getResultIntent());
        // Once the refusal result reaches home, the row is dropped, and with no rows left the
        // empty view shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.v_emptyMeeting).getVisibility());
    }

    @Test
    public void anAnswerTheServerRefusesOrCannotReachKeepsTheScreenOpenWithTheReason() throws Exception {
        openHome(2);
        AcceptOrRefuseMeetingActivity answer = openInvitation(1);
        // On the same client, the boss ends meeting 3 through the API while the invitation screen
        // is still open, so both answers then reach a finished meeting.
        String boss = "Bearer " + loginAs(BOSS_PHONE, BOSS_PASSWORD).getToken();   // the boss finishes it meanwhile
        ApiUtils.MainNetworksServices().finishMeeting(boss, "ar", 3, BOSS_PASSWORD).execute();

        tap(answer.findViewById(R.id.btn_acceptMeeting));
        // The toast is the server's own message, shown word for word.
        waitUntil(() -> "الاجتماع منتهي".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        tap(answer.findViewById(R.id.btn_refuseMeeting));
        // Cleared so the wait below only matches a toast from the refusal, not the one left by the
        // accept.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
        waitUntil(() -> "الاجتماع منتهي".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Neither rejected answer changed the stored status.
        assertEquals("default", StubServer.store().invitation(StubServer.store().meeting(3), 2).status);

        StubServer.stop();
        tap(answer.findViewById(R.id.btn_acceptMeeting));
        // With the server stopped, the app shows its connection-problem string instead of a server
        // message, and the screen stays open.
        waitUntil(() -> answer.getString(R.string.connction_problem).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(answer.isFinishing());
    }
}
