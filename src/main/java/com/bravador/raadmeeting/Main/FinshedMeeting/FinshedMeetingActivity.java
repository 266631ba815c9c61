/*
 * Shows the summary of one finished meeting. setupUI reads the meeting id from the "id" extra,
 * asks the presenter to load the summary and sets up the schedule and recommendation lists. The
 * presenter answers through onResponse, which fills in the vote and member counts, the
 * recommendations, title, date and schedule names, and keeps the Data so the show buttons can pass
 * it to other screens. The presenter is created in setupUI and is reused by the retry listener and
 * onDestroy. The recommendations shown can later be replaced by the list the status editor returns
 * in onActivityResult.
 */
package com.bravador.raadmeeting.Main.FinshedMeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Main.AddMeeting.TimeTableListAdapter;
import com.bravador.raadmeeting.Main.EditRecommendationsStatus.EditRecommendationsActivity;
import com.bravador.raadmeeting.Main.MeetingMembers.MeetingMembersActivity;
import com.bravador.raadmeeting.Main.VotingResult.VotingResultActivity;
import com.bravador.raadmeeting.Models.MeetingSummaryResponse.Data;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.Recommendation;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

public class FinshedMeetingActivity extends ParentActivity implements FinshedMeetingView {
    // ButterKnife binding mechanism to bind activity UI.
    @BindView(R.id.rv_time_tables) RecyclerView rv_time_tables;
    @BindView(R.id.rv_recomnds) RecyclerView rv_recomnds;
    @BindView(R.id.tv_discreet) TextView tv_discreet;
    @BindView(R.id.tv_agree) TextView tv_agree;
    @BindView(R.id.tv_disagree) TextView tv_disagree;
    @BindView(R.id.et_meeting_addres) EditText et_meeting_addres;
    @BindView(R.id.et_meeting_time) EditText et_meeting_time;
    @BindView(R.id.tv_changeStatus) TextView tv_changeStatus;
    @BindView(R.id.li_recomindation) LinearLayout li_recomindation;
    @BindView(R.id.tvJoined) TextView tvJoined;
    @BindView(R.id.tvShowJoined) TextView tvShowJoined;
    @BindView(R.id.tvRefused) TextView tvRefused;
    @BindView(R.id.tvShowRefused) TextView tvShowRefused;
    @BindView(R.id.tvShowVotes) TextView tvShowVotes;

    TimeTableListAdapter timeTableListAdapter;
    RecomendsListAdapter recomendsListAdapter;
    /**
     * currentMeetingId comes from the launching intent. The retry listener and the status editor
     * reuse it, so both work on the same meeting that was first requested.
     */
    int currentMeetingId, bossId;
    /**
     * Created in setupUI. onDestroy unbinds it, which cancels a request that is still pending.
     */
    FinshedMeetingPrsenter finshedMeetingPrsenter;
    String channelName;
    /**
     * Set only by a successful response, so it stays null until then and the show buttons do
     * nothing before it is loaded.
     */
    Data data;
    // region Activity Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view by id in this layout.
        setContentView(R.layout.activity_finshed_meeting);
        // Bind activity UI with ButterKnife.
        ButterKnife.bind(this);
        // Setup activity UI.
        setupUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // endregion

    @Override
    public void setupUI() {
        super.setupUI();
        // Set retry click listener.
        onRetryClick();
        // If the extra is missing this falls back to 0, and the request is sent with id 0.
        currentMeetingId = getIntent().getIntExtra("id",0);
        finshedMeetingPrsenter = new FinshedMeetingPrsenter(this);
        // The request is sent before the adapters below exist. This works because the call is
        // enqueued and its callback runs later on the main thread, after setupUI has returned.
        finshedMeetingPrsenter.getFinshedMeeting(token,language,currentMeetingId);
        // Starts empty; onResponse fills it with schedule names. The "finished" argument is passed
        // through as the adapter's mode.
        timeTableListAdapter= new TimeTableListAdapter(new ArrayList<>(),"finished");
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(FinshedMeetingActivity.this);
        rv_time_tables.setLayoutManager(recyclerLayoutManager);
        rv_time_tables.setAdapter(timeTableListAdapter);
        // Starts empty; it is filled either from the summary response or from the list the status
        // editor returns.
        recomendsListAdapter= new RecomendsListAdapter(new ArrayList<>());
        LinearLayoutManager recommendationsLayoutManager = new LinearLayoutManager(FinshedMeetingActivity.this);
        rv_recomnds.setLayoutManager(recommendationsLayoutManager);
        rv_recomnds.setAdapter(recomendsListAdapter);
    }

    @Override
    public void onResponse(boolean status, Data data, String message) {
        if (status) {
            this.data = data;
            // Each vote line is the localized label with the count appended directly, with no
            // separator added in code; for 3 accepted votes it reads as the agree label followed
            // by "3".
            tv_agree.setText(getString(R.string.agree_)+data.getAccepted_votes());
            tv_disagree.setText(getString(R.string.disagree_)+data.getRefused_votes());
            tv_discreet.setText(getString(R.string.discreet)+data.getObjection_votes());
            // The count is turned into text by string concatenation; 4 accepting members shows "4
            // " here, while the refused count gets no trailing space.
            tvJoined.setText(data.getAcceptMembers().size() + " ");
            tvRefused.setText(data.getRefuseMembers().size() + "");
            // addmore replaces the adapter's contents. When the response has no recommendations
            // the whole section is hidden instead.
            if (data.getRecommendations().size()>0)
                recomendsListAdapter.addmore(data.getRecommendations());
            else
                li_recomindation.setVisibility(View.GONE);
            channelName = data.getChannel_name();
            et_meeting_addres.setText(data.getTitle());
            et_meeting_time.setText(data.getDate());
            // Collects only the schedule names, in response order, because the time-table adapter
            // takes plain strings.
            List<String> times = new ArrayList<>();
            for (int i =0 ;i<data.getSchedules().size();i++){
                times.add(data.getSchedules().get(i).getName());
            }
            timeTableListAdapter.addmore(times);
            // Only the meeting's boss keeps the change-status button and the three show buttons.
            // For any other logged-in user they are hidden, so the matching click handlers cannot
            // be reached.
            if (data.getBoss_id() != SharedPrefManager.getInstance(this).getUserData().getId()){
                tv_changeStatus.setVisibility(View.GONE);
                tvShowVotes.setVisibility(View.GONE);
                tvShowJoined.setVisibility(View.GONE);
                tvShowRefused.setVisibility(View.GONE);
            }
        } else
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }


    @Override
    public void getErrorMessage(String message, Throwable throwable, Integer statusCode, Boolean showToast) {
        super.getErrorMessage(message, throwable, statusCode, showToast);
    }

    // region Butterknife
    public void onRetryClick() {
        // Retrying hides the no-internet view and sends the request again.
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                v_noInternet.setVisibility(View.GONE);
                finshedMeetingPrsenter.getFinshedMeeting(token,language,currentMeetingId);
            }
        });
    }

    /**
     * The back icon always finishes the activity. The other three ids open detail screens using
     * the loaded Data.
     */
    @OnClick({R.id.ivBack, R.id.tvShowVotes, R.id.tvShowJoined, R.id.tvShowRefused})
    public void handleClicks(View view) {
        // The show buttons use data from the response, so they do nothing before a successful
        // load.
        if (data == null && view.getId() != R.id.ivBack)
            return;
        switch (view.getId()) {
            case R.id.tvShowVotes:
                Intent intent = new Intent(FinshedMeetingActivity.this, VotingResultActivity.class);
                // Uses the id from the loaded Data rather than currentMeetingId, and marks the
                // voting screen as opened from a finished meeting.
                intent.putExtra("id", data.getId());
                intent.putExtra("finished", true);
                startActivity(intent);
                break;
            case R.id.tvShowJoined:
                intent = new Intent(FinshedMeetingActivity.this, MeetingMembersActivity.class);
                // Both member screens receive the same Data object and differ only in the "type"
                // extra, "accept" or "refuse".
                intent.putExtra("data",data);
                intent.putExtra("type","accept");
                startActivity(intent);
                break;
            case R.id.tvShowRefused:
                intent = new Intent(FinshedMeetingActivity.this, MeetingMembersActivity.class);
                intent.putExtra("data",data);
                intent.putExtra("type","refuse");
                startActivity(intent);
                break;
            case R.id.ivBack:
                finish();
                break;

        }
    }

    @OnClick({R.id.tv_changeStatus})
    public void openEditRecommendationsActivityClick(View view) {
        // Passes currentMeetingId, so the editor works even if the summary has not loaded.
        Intent intent = new Intent(FinshedMeetingActivity.this, EditRecommendationsActivity.class);
        intent.putExtra("id", currentMeetingId);
        // This is the request code; onActivityResult checks the result code against the same value,
        // so the editor has to finish with it as its result.
        startActivityForResult(intent, EditRecommendationsActivity.RECOMMENDATIONS_STATUS_CHANGED_REQUEST_CODE);
    }
    // endregion
    // region Call backs for activities results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode is not checked; any result returning that code with data is treated as an
        // updated recommendation list.
        if (resultCode == EditRecommendationsActivity.RECOMMENDATIONS_STATUS_CHANGED_REQUEST_CODE && data != null) {
            // Unchecked cast: the extra must hold a List of Recommendation. A null or empty list
            // leaves the shown recommendations as they were.
            List<Recommendation> recommendations = (List<Recommendation>) data.getSerializableExtra("recommendations");
            if (recommendations != null && recommendations.size()>0)
                recomendsListAdapter.addmore(recommendations);
        }
        // Code that called when an activity that you expect a result from it has finished executing and returned with a result.
    }
    // endregion
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending call stops its callback from updating views after the activity is
        // gone. The presenter's failure callback returns early for a cancelled call.
        finshedMeetingPrsenter.unBind();
    }

}
