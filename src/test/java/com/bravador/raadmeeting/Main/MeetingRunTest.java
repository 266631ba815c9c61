/*
 * Runs meeting 2 through its live screens in order (agenda, voting, recommendations and summary)
 * for the boss and for members, against the stub server's store. Tests may add schedules or
 * clauses to the stored meeting before logging in. Each then launches a screen with only the
 * meeting id extra and waits for the list's row count before acting. installPdfApp registers an
 * activity that can pick and view PDFs so the screens' file intents resolve. pickPdf answers the
 * pending pick with a small file written to the cache. Most tests read the store afterwards to
 * confirm what the server saved, and one drives the lifecycle by hand to leave screens while
 * requests are still pending.
 */
package com.bravador.raadmeeting.Main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.BusinessSchedule.BusinessScheduleActivity;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.MeetingSummary.MeetingSummaryActivity;
import com.bravador.raadmeeting.Main.Recommendations.RecommendationsActivity;
import com.bravador.raadmeeting.Main.Voting.VotingActivity;
import com.bravador.raadmeeting.Main.VotingResult.VotingResultActivity;
import com.bravador.raadmeeting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Running meeting 2 (today, started, senate 1) through agenda, voting, recommendations and summary,
 * as its boss (0500000001) and as a member (0500000002).
 */
public class MeetingRunTest extends AppTestBase {

    /**
     * A third member, who logs in with the same password as the usual member.
     */
    private static final String MEMBER3_PHONE = "0500000003";

    private static Intent meeting(int id) {
        return new Intent().putExtra("id", id);
    }

    private static Store.Meeting stored(int id) {
        return StubServer.store().meeting(id);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void waitForRows(RecyclerView rv, int count) throws Exception {
        // Rows arrive asynchronously, so the count is polled instead of read once.
        waitUntil(() -> rv.getAdapter().getItemCount() == count);
    }

    private static String toast() {
        // Null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A PDF app that picks files and views http ones, as a device would have. */
    private static void installPdfApp() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName app = new ComponentName("org.example.pdf", "org.example.pdf.PdfActivity");
        pm.addActivityIfNotPresent(app);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW, "application/pdf");
        // The view filter matches only http data of type application/pdf; the pick filter matches
        // any PDF content pick.
        view.addDataScheme("http");
        view.addCategory(Intent.CATEGORY_DEFAULT);
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT, "application/pdf");
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(app, view);
        pm.addIntentFilterForActivity(app, pick);
    }

    /** Answers the file pick the screen asked for with a small PDF of that name. */
    private static void pickPdf(Activity screen, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The test later compares the uploaded bytes against this same text.
        Files.write(file.toPath(), "%PDF-1.4 test".getBytes());
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Fails unless the most recent start-for-result was a content pick.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the file's URI as the pick result, as a file picker would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void agendaListsTheScheduleAndLeadsToVoting() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        BusinessScheduleActivity agenda = launch(BusinessScheduleActivity.class, meeting(2));
        RecyclerView rv = list(agenda, R.id.rv_businessSchedule);
        waitForRows(rv, 1);
        // The single agenda row is itself a TextView holding the schedule's ar_name.
        assertEquals(stored(2).schedules.get(0).ar_name, ((TextView) row(rv, 0)).getText().toString());

        tap(agenda.findViewById(R.id.iv_chat));
        Intent chat = shadowOf(agenda).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("id", 0));
        assertEquals("meeting.2", chat.getStringExtra("channelName"));
        // Opening the chat leaves the agenda open, while previous finishes it.
        assertFalse(agenda.isFinishing());
        tap(agenda.findViewById(R.id.btn_next));
        Intent next = shadowOf(agenda).getNextStartedActivity();
        assertEquals(VotingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        tap(agenda.findViewById(R.id.btn_previous));
        assertTrue(agenda.isFinishing());
    }

    @Test
    public void agendaPagesAppendAndAnOutsiderGetsTheServersRefusal() throws Exception {
        // Together with the existing schedule this makes 15; the first page shows 10, so the
        // second page has to supply the other 5.
        for (int i = 0; i < 14; i++) {
            Store.Schedule s = new Store.Schedule();
            s.id = 100 + i;
            s.ar_name = s.en_name = "Item " + i;
            stored(2).schedules.add(s);
        }
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        BusinessScheduleActivity agenda = launch(BusinessScheduleActivity.class, meeting(2));
        RecyclerView rv = list(agenda, R.id.rv_businessSchedule);
        waitForRows(rv, 10);
        // Builds the first row so the list is laid out before any drag.
        row(rv, 0);
        // The user drags to the end of the first page, which asks for the second, and on a slow
        // network drags back and to the end again before it comes.
        synchronized (StubServer.store()) {
            drag(rv, 100, 300, 100, -600);
            drag(rv, 100, 100, 100, 400);
            drag(rv, 100, 300, 100, -600);
        }
        waitForRows(rv, 15);
        // After all late answers, the count is still 15 and not 20, so the second page was added
        // only once.
        answerAll();
        assertEquals(15, rv.getAdapter().getItemCount());
        rv.scrollToPosition(0);
        // The first row is still the original schedule, so the page was appended rather than put
        // in place of the first.
        assertEquals(stored(2).schedules.get(0).ar_name, ((TextView) row(rv, 0)).getText().toString());
        rv.scrollToPosition(14);
        assertEquals("Item 13", ((TextView) row(rv, 14)).getText().toString());

        // An account that is not in meeting 2 gets the server's refusal, shown word for word as a
        // toast.
        loginAs("0500000004", "boss456");
        launch(BusinessScheduleActivity.class, meeting(2));
        waitUntil(() -> "أنت لست عضوا في هذا الاجتماع".equals(toast()));
    }

    @Test
    public void bossAddsAndDeletesClausesAndUploadsTheExplanation() throws Exception {
        installPdfApp();
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        VotingActivity voting = launch(VotingActivity.class, meeting(2));
        RecyclerView rv = list(voting, R.id.rv_votingItems);
        waitForRows(rv, 1);
        assertTrue(voting.findViewById(R.id.rl_addVotingItemSection).isShown());

        EditText clause = voting.findViewById(R.id.edt_votingText);
        tap(voting.findViewById(R.id.btn_addVotingItem));
        // Empty clause text is rejected locally, with an error on the field.
        assertEquals(voting.getString(R.string.fill_data_first), String.valueOf(clause.getError()));
        clause.setText("Approve the plan");
        tap(voting.findViewById(R.id.btn_addVotingItem));
        waitForRows(rv, 2);
        // The new clause is appended after the existing one, at index 1, and the field is then
        // cleared.
        assertEquals("Approve the plan", stored(2).clauses.get(1).ar_name);
        assertEquals("", clause.getText().toString());

        // Swiping the first clause open reveals its delete action.
        ViewGroup swipe = (ViewGroup) row(rv, 0);
        // Drags from x 250 to x 100 along y 20, a left swipe across the row.
        drag(swipe, 250, 20, 100, 20);
        // Lets the swipe settle before the offset is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A negative offset on child 1 means that layer slid left and uncovered the delete action.
        assertTrue(swipe.getChildAt(1).getTranslationX() < 0);
        tap(swipe.findViewById(R.id.tvDelete));
        waitForRows(rv, 1);
        assertEquals(1, stored(2).clauses.size());
        assertEquals("Approve the plan", stored(2).clauses.get(0).ar_name);

        tap(voting.findViewById(R.id.tv_votingExplain));
        // With no explanation uploaded yet, tapping it only shows a toast.
        assertEquals(voting.getString(R.string.no_file_to_display), toast());
        tap(voting.findViewById(R.id.iv_AddExplanationPdf));
        pickPdf(voting, "explain.pdf");
        waitUntil(() -> voting.getString(R.string.file_has_been_uploaded_successfully).equals(toast()));
        assertEquals("explain.pdf", ((TextView) voting.findViewById(R.id.tv_selectedPdfName)).getText().toString());
        String file = stored(2).vote_file;
        assertTrue(file.endsWith("explain.pdf"));
        // The last path segment of the stored URL is the key into the store's uploads, and those
        // bytes must match the picked file.
        assertEquals("%PDF-1.4 test", new String(StubServer.store().uploads.get(file.substring(file.lastIndexOf('/') + 1)).bytes));

        tap(voting.findViewById(R.id.tv_votingExplain));
        // Once uploaded, tapping the explanation opens the stored URL as a PDF view.
        Intent view = shadowOf(voting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file, view.getDataString());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void memberVotesWithReasonsAndGoesOnToRecommendations() throws Exception {
        // Clause 50 sits beside the meeting's existing clause 3, giving two rows to vote on.
        Store.Clause second = new Store.Clause();
        second.id = 50;
        second.ar_name = second.en_name = "Open a branch";
        stored(2).clauses.add(second);
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        VotingActivity voting = launch(VotingActivity.class, meeting(2));
        RecyclerView rv = list(voting, R.id.rv_votingItems);
        waitForRows(rv, 2);

        tap(row(rv, 0).findViewById(R.id.rb_accept));
        tap(row(rv, 1).findViewById(R.id.rb_refuse));
        // Runs pending main-thread work so the refused row shows its reason field.
        ShadowLooper.idleMainLooper();
        EditText reason = row(rv, 1).findViewById(R.id.edt_disagreeNote);
        assertTrue(reason.isShown());
        assertFalse(row(rv, 0).findViewById(R.id.edt_disagreeNote).isShown());
        tap(voting.findViewById(R.id.btn_next));
        assertEquals(voting.getString(R.string.please_enter_the_refuse_reason), toast());
        // Next is blocked until every refusal has a reason, and no votes reach the server.
        assertTrue(stored(2).votes.isEmpty());

        reason.setText("Too early");
        tap(voting.findViewById(R.id.btn_next));
        waitUntil(() -> voting.getString(R.string.voting_submitted_successfully).equals(toast()));
        List<String> votes = new ArrayList<>();
        for (Store.Vote v : stored(2).votes)
            votes.add(v.user_id + ":" + v.clause_id + ":" + v.value + ":" + v.reason);
        // Each entry is user:clause:value:reason; the accept vote carries an empty reason.
        assertEquals("[2:3:accept:, 2:50:refuse:Too early]", votes.toString());
        Intent next = shadowOf(voting).getNextStartedActivity();
        assertEquals(RecommendationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
    }

    @Test
    public void votingRulesForMembersObjectionsAndMeetingsWithoutClauses() throws Exception {
        loginAs(MEMBER3_PHONE, MEMBER_PASSWORD);
        VotingActivity voting = launch(VotingActivity.class, meeting(2));
        RecyclerView rv = list(voting, R.id.rv_votingItems);
        waitForRows(rv, 1);
        // A member has no add section, and the PDF icon shows the explanation instead of picking.
        assertFalse(voting.findViewById(R.id.rl_addVotingItemSection).isShown());
        ViewGroup swipe = (ViewGroup) row(rv, 0);
        drag(swipe, 250, 20, 100, 20);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A member's swipe leaves the row closed, with its offset still 0.
        assertEquals(0f, swipe.getChildAt(1).getTranslationX(), 0f);
        tap(voting.findViewById(R.id.iv_AddExplanationPdf));
        // For a member the PDF icon starts no pick; it only reports that there is no file.
        assertNull(shadowOf(voting).getNextStartedActivityForResult());
        assertEquals(voting.getString(R.string.no_file_to_display), toast());

        // An objection needs a reason as a refusal does.
        tap(row(rv, 0).findViewById(R.id.rb_neither_agree_disagree));
        ShadowLooper.idleMainLooper();
        tap(voting.findViewById(R.id.btn_next));
        assertEquals(voting.getString(R.string.please_enter_the_refuse_reason), toast());
        // The missing reason blocks next, so no screen is started.
        assertNull(shadowOf(voting).getNextStartedActivity());

        // With no clauses next goes on to the recommendations at once.
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        // Meeting 3 has no clauses, so the empty view shows and next goes straight on.
        VotingActivity empty = launch(VotingActivity.class, meeting(3));
        waitUntil(() -> empty.findViewById(R.id.tv_noVotes).isShown());
        tap(empty.findViewById(R.id.btn_next));
        assertEquals(RecommendationsActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bossAddsOpensAndDeletesRecommendations() throws Exception {
        installPdfApp();
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        RecommendationsActivity recs = launch(RecommendationsActivity.class, meeting(2));
        waitUntil(() -> recs.findViewById(R.id.tv_noRecommendations).isShown());
        assertTrue(recs.findViewById(R.id.ll_addRecommendationSection).isShown());
        EditText title = recs.findViewById(R.id.edt_recommendationTitle);

        tap(recs.findViewById(R.id.btn_addRecommendation));
        // With neither file nor title, the missing file is reported by toast and the missing title
        // on the field.
        assertEquals(recs.getString(R.string.select_recommendation_file), toast());
        assertEquals(recs.getString(R.string.fill_data_first), String.valueOf(title.getError()));
        tap(recs.findViewById(R.id.iv_addFile));
        pickPdf(recs, "advice.pdf");
        assertEquals("advice.pdf", ((TextView) recs.findViewById(R.id.tv_recommendationFileName)).getText().toString());
        // Cleared so the next assertion sees the error set again, not the one left from before.
        title.setError(null);
        tap(recs.findViewById(R.id.btn_addRecommendation));
        // A file alone is not enough; the title is still required.
        assertEquals(recs.getString(R.string.fill_data_first), String.valueOf(title.getError()));
        title.setText("Hire two engineers");
        tap(recs.findViewById(R.id.btn_addRecommendation));
        RecyclerView rv = list(recs, R.id.rv_recommendationsList);
        waitForRows(rv, 1);
        Store.Recommendation added = stored(2).recommendations.get(0);
        assertEquals("Hire two engineers", added.ar_name);
        assertTrue(added.file.endsWith("advice.pdf"));
        assertFalse(recs.findViewById(R.id.tv_noRecommendations).isShown());

        tap(row(rv, 0));
        // Tapping a row opens the URL of its stored file.
        assertEquals(added.file, shadowOf(recs).getNextStartedActivity().getDataString());
        tap(recs.findViewById(R.id.btn_next));
        Intent summary = shadowOf(recs).getNextStartedActivity();
        assertEquals(MeetingSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The summary receives the boss id, 1, as an extra.
        assertEquals(1, summary.getIntExtra("bossId", 0));

        // Opened again, the list comes from the server and the boss deletes the recommendation.
        RecommendationsActivity again = launch(RecommendationsActivity.class, meeting(2));
        RecyclerView rv2 = list(again, R.id.rv_recommendationsList);
        waitForRows(rv2, 1);
        tap(row(rv2, 0).findViewById(R.id.iv_deleteIcon));
        waitUntil(() -> again.getString(R.string.recommdationDeleted).equals(toast()));
        // The delete empties both the list and the store.
        assertEquals(0, rv2.getAdapter().getItemCount());
        assertTrue(stored(2).recommendations.isEmpty());
    }

    @Test
    public void leavingBeforeTwoQuickRequestsAreAnsweredIsSafe() throws Exception {
        installPdfApp();
        Store.Clause second = new Store.Clause();
        second.id = 50;
        second.ar_name = second.en_name = "Open a branch";
        stored(2).clauses.add(second);
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        // Built through a controller so the test can pause, stop and destroy the screen itself.
        ActivityController<VotingActivity> voting = Robolectric.buildActivity(VotingActivity.class, meeting(2)).setup();
        RecyclerView rv = list(voting.get(), R.id.rv_votingItems);
        waitForRows(rv, 2);
        // Both rows are swiped open before either delete.
        ViewGroup first = (ViewGroup) row(rv, 0), next = (ViewGroup) row(rv, 1);
        drag(first, 250, 20, 100, 20);
        drag(next, 250, 20, 100, 20);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Both deletes are clicked one after the other, so both requests are pending at once.
        first.findViewById(R.id.tvDelete).performClick();
        next.findViewById(R.id.tvDelete).performClick();
        // The screen is destroyed while both requests are still unanswered.
        voting.pause().stop().destroy();
        // The older request of each pair is not cancelled: its answer comes after the screen left.
        answerAll();
        // Clause 3 is gone from the store, so a delete sent before leaving was still carried out.
        assertFalse(stored(2).clauses.stream().anyMatch(c -> c.id == 3));

        ActivityController<RecommendationsActivity> recs = Robolectric.buildActivity(RecommendationsActivity.class, meeting(2)).setup();
        waitUntil(() -> recs.get().findViewById(R.id.ll_addRecommendationSection).isShown());
        tap(recs.get().findViewById(R.id.iv_addFile));
        pickPdf(recs.get(), "advice.pdf");
        ((EditText) recs.get().findViewById(R.id.edt_recommendationTitle)).setText("Hire two engineers");
        // Runs pending main-thread work before the two quick taps.
        ShadowLooper.idleMainLooper();
        recs.get().findViewById(R.id.btn_addRecommendation).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // lets the next tap through, as a new frame does
        recs.get().findViewById(R.id.btn_addRecommendation).performClick();
        // Destroyed before either add is answered; reaching the assertion shows the late answers
        // were absorbed without a failure.
        recs.pause().stop().destroy();
        answerAll();
        assertEquals("Hire two engineers", stored(2).recommendations.get(0).ar_name);
    }

    @Test
    public void aMemberSeesRecommendationsWithoutTheBossControls() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        // Meeting 1 already has two recommendations, and the first has no file.
        RecommendationsActivity recs = launch(RecommendationsActivity.class, meeting(1));
        RecyclerView rv = list(recs, R.id.rv_recommendationsList);
        waitForRows(rv, 2);
        assertFalse(recs.findViewById(R.id.ll_addRecommendationSection).isShown());
        // A member gets neither the add section nor the next button.
        assertFalse(recs.findViewById(R.id.btn_next).isShown());
        // A recommendation without a file has nothing to open.
        tap(row(rv, 0));
        assertEquals(recs.getString(R.string.no_file_to_display), toast());
    }

    @Test
    public void bossReadsTheSummaryAndFinishesTheMeetingWithHisPassword() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        // Besides the meeting id, the summary takes the channel name and the boss id.
        Intent extras = meeting(2).putExtra("channelName", "meeting.2").putExtra("bossId", 1);
        MeetingSummaryActivity summary = launch(MeetingSummaryActivity.class, extras);
        EditText title = summary.findViewById(R.id.et_meeting_addres);
        waitUntil(() -> title.getText().toString().equals("Weekly board meeting"));
        // Its time field ends with 12:00 AM.
        assertTrue(((EditText) summary.findViewById(R.id.et_meeting_time)).getText().toString().endsWith("12:00 AM"));
        RecyclerView agenda = list(summary, R.id.rv_time_tables);
        assertEquals(1, agenda.getAdapter().getItemCount());
        assertTrue(visibleText(row(agenda, 0)).contains(stored(2).schedules.get(0).ar_name));
        assertTrue(summary.findViewById(R.id.li_vote_rsults).isShown());
        // The vote results link starts the results screen for the same meeting id.
        tap(summary.findViewById(R.id.tv_vote_result));
        Intent results = shadowOf(summary).getNextStartedActivity();
        assertEquals(VotingResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(2, results.getIntExtra("id", 0));

        EditText password = summary.findViewById(R.id.et_passowrd);
        tap(summary.findViewById(R.id.btn_exisit));
        // An empty password is rejected locally with a toast.
        assertEquals(summary.getString(R.string.password_emptty), toast());
        password.setText("wrong");
        tap(summary.findViewById(R.id.btn_exisit));
        // A wrong password is refused by the server, whose message is shown word for word, and the
        // meeting stays new.
        waitUntil(() -> "كلمة المرور غير صحيحة".equals(toast()));
        assertEquals("new", stored(2).status);

        password.setText(BOSS_PASSWORD);
        tap(summary.findViewById(R.id.btn_exisit));
        waitUntil(summary::isFinishing);
        // The right password finishes the meeting on the server, closes the summary and starts
        // home.
        assertEquals("finished", stored(2).status);
        assertEquals(HomeActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberDoesNotSeeTheVoteResultsLinkOnTheSummary() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        Intent extras = meeting(2).putExtra("channelName", "meeting.2").putExtra("bossId", 1);
        MeetingSummaryActivity summary = launch(MeetingSummaryActivity.class, extras);
        assertFalse(summary.findViewById(R.id.li_vote_rsults).isShown());
    }
}
