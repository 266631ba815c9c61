/*
 * Tests the record of finished meeting 1 and the screens it leads to, for the boss and for a
 * member. Covered: vote totals, joined and refused counts, recommendation statuses, member lists,
 * status editing and per-clause vote results. Each test edits the stub server's store before
 * logging in, so the screens read those changes on their first load. openFinished launches the
 * record with the extras the home list uses and waits for the title. The other helpers read text
 * and photo state from rows. Child screens are reached by following the intent that was started,
 * and results are handed back by hand with receiveResult.
 */
package com.bravador.raadmeeting.Main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Main.EditRecommendationsStatus.EditRecommendationsActivity;
import com.bravador.raadmeeting.Main.FinshedMeeting.FinshedMeetingActivity;
import com.bravador.raadmeeting.Main.MeetingMembers.MeetingMembersActivity;
import com.bravador.raadmeeting.Main.VotingMembers.VotingMembersActivity;
import com.bravador.raadmeeting.Main.VotingResult.VotingResultActivity;
import com.bravador.raadmeeting.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record of finished meeting 1 (senate 1): totals, members, recommendation statuses and vote
 * results, as its boss (0500000001) and as a member (0500000002).
 */
public class MeetingRecordTest extends AppTestBase {

    /** Opened from the home list as HomeFragment opens it. */
    private static FinshedMeetingActivity openFinished(int id) throws Exception {
        // The channel name is "meeting." followed by the id, e.g. "meeting.1" for id 1.
        Intent intent = new Intent().putExtra("id", id).putExtra("channelName", "meeting." + id);
        FinshedMeetingActivity finished = launch(FinshedMeetingActivity.class, intent);
        TextView title = finished.findViewById(R.id.et_meeting_addres);
        // The title stays empty until the meeting's details arrive, so a non-empty title is the
        // signal that they have loaded.
        waitUntil(() -> title.getText().length() > 0);
        return finished;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static boolean photo(View row) {
        // A row only counts as showing a photo when Picasso has set its drawable; a placeholder
        // does not count, and a null drawable would throw.
        return ((ImageView) row.findViewById(R.id.ivUser)).getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    private static List<String> statuses(Activity finished) throws Exception {
        // Reads the state text of the first two recommendation rows, in list order.
        return Arrays.asList(text(row(finished.findViewById(R.id.rv_recomnds), 0), R.id.state), text(row(finished.findViewById(R.id.rv_recomnds), 1), R.id.state));
    }

    @Test
    public void bossReadsTheFinishedMeetingAndItsMembers() throws Exception {
        Store store = StubServer.store();
        // With the one member already accepted, the 13 added members make 14 joined, which is what
        // tvJoined must show.
        for (int i = 0; i < 13; i++) {   // accepted after Sara: 12 with a photo, then one without
            Store.User u = new Store.User();
            u.id = 100 + i;
            u.name = "Member " + i;
            // Members 0 to 11 reuse user 2's image, and member 12 gets an empty one.
            u.image = i < 12 ? store.user(2).image : "";
            store.users.add(u);
            Store.Invitation invitation = new Store.Invitation();
            invitation.user_id = u.id;
            invitation.status = "accept";
            store.meeting(1).invitations.add(invitation);
        }
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        FinshedMeetingActivity finished = openFinished(1);
        assertEquals("Annual budget review", text(finished, R.id.et_meeting_addres));
        // Each total is its label string followed directly by the count, e.g. the agree label then
        // 2.
        assertEquals(finished.getString(R.string.agree_) + 2, text(finished, R.id.tv_agree));
        assertEquals(finished.getString(R.string.disagree_) + 1, text(finished, R.id.tv_disagree));
        assertEquals(finished.getString(R.string.discreet) + 1, text(finished, R.id.tv_discreet));
        // The joined count is shown with a trailing space.
        assertEquals("14 ", text(finished, R.id.tvJoined));
        assertEquals("1", text(finished, R.id.tvRefused));
        assertEquals("تقليل النفقات", text(row(finished.findViewById(R.id.rv_recomnds), 0), R.id.tv_recomnd));
        assertEquals(Arrays.asList(finished.getString(R.string.Done), finished.getString(R.string.not_done)), statuses(finished));

        tap(finished.findViewById(R.id.tvShowJoined));
        Activity joined = followNext(finished);
        assertTrue(joined instanceof MeetingMembersActivity);
        RecyclerView rv = joined.findViewById(R.id.rvMembers);
        assertEquals("Sara Nasser", text(row(rv, 0), R.id.tvUsername));
        assertEquals(14, rv.getAdapter().getItemCount());
        // A row reused from a member with a photo shows none for a member without one.
        waitUntil(() -> photo(row(rv, 0)) && photo(row(rv, 3)));
        // Reaching row 8 first moves the list, so the holder later bound to row 13 comes from a
        // recycled row.
        row(rv, 8);
        assertEquals("Member 12", text(row(rv, 13), R.id.tvUsername));
        // Member 12's empty image must clear the photo the recycled holder showed before.
        assertFalse(photo(row(rv, 13)));

        tap(finished.findViewById(R.id.tvShowRefused));
        Activity refused = followNext(finished);
        View omar = row(refused.findViewById(R.id.rvMembers), 0);
        assertEquals("Omar Khaled", text(omar, R.id.tvUsername));
        // The refused list shows the reason given with the refusal.
        assertEquals("Travelling", text(omar, R.id.tvRefuseReason));
    }

    @Test
    public void showButtonsWaitForTheMeetingToLoad() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        // Stopping the server before launch makes the meeting load fail, leaving the screen with
        // no data.
        StubServer.stop();
        FinshedMeetingActivity finished = launch(FinshedMeetingActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> finished.getString(R.string.connction_problem).equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.tvShowVotes, R.id.tvShowJoined, R.id.tvShowRefused})
            tap(finished.findViewById(id));
        // None of the three show links started anything while no data was loaded.
        assertNull(shadowOf(finished).getNextStartedActivity());
    }

    @Test
    public void bossChangesRecommendationStatuses() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        FinshedMeetingActivity finished = openFinished(1);
        tap(finished.findViewById(R.id.tv_changeStatus));
        ShadowActivity.IntentForResult edit = shadowOf(finished).getNextStartedActivityForResult();
        // The status editor is started for a result, with request code 333.
        assertEquals(333, edit.requestCode);
        EditRecommendationsActivity editor = launch(EditRecommendationsActivity.class, edit.intent);

        // Swaps both statuses: the first goes from done to not done and the second from not done
        // to done, the reverse of the order checked earlier.
        tap(row(editor.findViewById(R.id.rv_recommendationsList), 0).findViewById(R.id.rb_notDone));
        tap(row(editor.findViewById(R.id.rv_recommendationsList), 1).findViewById(R.id.rb_done));
        tap(editor.findViewById(R.id.btn_save));
        waitUntil(() -> editor.getString(R.string.recommendations_updated_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editor.isFinishing());
        // The store keeps the status keys done and not_done, not the translated labels.
        assertEquals("not_done", StubServer.store().meeting(1).recommendations.get(0).status);
        assertEquals("done", StubServer.store().meeting(1).recommendations.get(1).status);

        // Once the editor's result arrives, the record shows the swapped statuses.
        shadowOf(finished).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(Arrays.asList(finished.getString(R.string.not_done), finished.getString(R.string.Done)), statuses(finished));
    }

    @Test
    public void aMemberGetsNoBossLinksAndAMeetingWithoutRecommendationsHidesThem() throws Exception {
        // Marking meeting 2 finished lets it open as a record; it has no recommendations.
        StubServer.store().meeting(2).status = "finished";
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        FinshedMeetingActivity finished = openFinished(1);
        for (int id : new int[]{R.id.tv_changeStatus, R.id.tvShowVotes, R.id.tvShowJoined, R.id.tvShowRefused})
            assertFalse(finished.findViewById(id).isShown());
        // A member still sees the recommendations section of meeting 1.
        assertTrue(finished.findViewById(R.id.li_recomindation).isShown());

        FinshedMeetingActivity noRecommendations = openFinished(2);
        assertFalse(noRecommendations.findViewById(R.id.li_recomindation).isShown());
        // Meeting 2 has two joined members, shown with the same trailing space.
        assertEquals("2 ", text(noRecommendations, R.id.tvJoined));
    }

    @Test
    public void voteResultsCountTheStoredVotesAndListTheirVoters() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        FinshedMeetingActivity finished = openFinished(1);
        tap(finished.findViewById(R.id.tvShowVotes));
        Activity results = followNext(finished);
        assertTrue(results instanceof VotingResultActivity);
        // Opened from a finished record, the results screen hides its chat button.
        assertFalse(results.findViewById(R.id.iv_chat).isShown());
        View budget = row(results.findViewById(R.id.rv_votingItems), 0), expenses = row(results.findViewById(R.id.rv_votingItems), 1);
        assertEquals("اعتماد الميزانية", text(budget, R.id.tv_voteTitle));
        // Counts are read in the order agree, disagree, conservative: the first clause has 2 agree
        // votes, and the second has one disagree and one conservative vote.
        assertEquals(Arrays.asList("2", "0", "0"), Arrays.asList(text(budget, R.id.tv_agreeCount),
                text(budget, R.id.tv_disagreeCount), text(budget, R.id.tv_conservativeCount)));
        assertEquals(Arrays.asList("0", "1", "1"), Arrays.asList(text(expenses, R.id.tv_agreeCount),
                text(expenses, R.id.tv_disagreeCount), text(expenses, R.id.tv_conservativeCount)));

        // A zero count has no voters to list.
        tap(budget.findViewById(R.id.tv_disagreeCount));
        // A count of zero starts no voters screen.
        assertNull(shadowOf(results).getNextStartedActivity());

        tap(expenses.findViewById(R.id.tv_disagreeCount));
        Activity refusers = followNext(results);
        assertTrue(refusers instanceof VotingMembersActivity);
        // The voters screen's title names the kind of vote tapped, and each row pairs a voter with
        // the note they gave.
        assertEquals(refusers.getString(R.string.disagree_voters), text(refusers, R.id.tv_Title));
        View sara = row(refusers.findViewById(R.id.rv_membersList), 0);
        assertEquals(Arrays.asList("Sara Nasser", "Too high"), Arrays.asList(text(sara, R.id.tv_memberName), text(sara, R.id.edt_disagreeNote)));

        tap(expenses.findViewById(R.id.tv_conservativeCount));
        Activity objectors = followNext(results);
        assertEquals(objectors.getString(R.string.conservative_voters), text(objectors, R.id.tv_Title));
        View ahmed = row(objectors.findViewById(R.id.rv_membersList), 0);
        assertEquals(Arrays.asList("Ahmed Salem", "Needs a study"), Arrays.asList(text(ahmed, R.id.tv_memberName), text(ahmed, R.id.edt_disagreeNote)));
    }
}
