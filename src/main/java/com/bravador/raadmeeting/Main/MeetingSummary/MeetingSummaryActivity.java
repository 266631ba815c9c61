/*
 * Shows a meeting's summary and lets the user end the meeting with a password. setupUI reads the
 * meeting id and boss id from the Intent, starts the summary request through
 * MeetingSummaryPrsenter and sets up two empty lists. onResponse then fills the title, date,
 * schedule names and recommendations. The header buttons open chat or vote results for the same
 * meeting id. Ending the meeting on success returns to HomeActivity with the back stack cleared.
 * onDestroy detaches the presenter so late network callbacks do not reach a dead screen.
 */
package com.bravador.raadmeeting.Main.MeetingSummary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.AddMeeting.TimeTableListAdapter;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.VotingResult.VotingResultActivity;
import com.bravador.raadmeeting.Models.MeetingSummaryResponse.Data;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

public class MeetingSummaryActivity extends ParentActivity implements MeetingSumaryView {
    /**
     * Passed to TimeTableListAdapter so the schedule rows are shown as those of a finished
     * meeting.
     */
    String type = "finished";
    @BindView(R.id.et_meeting_addres)
    EditText et_meeting_addres;
    @BindView(R.id.et_meeting_time)
    EditText et_meeting_time;
    @BindView(R.id.et_passowrd)
    EditText et_passowrd;
    @BindView(R.id.rv_time_tables)
    RecyclerView rv_time_tables;
    @BindView(R.id.rv_recomnds)
    RecyclerView rv_recomnds;
    @BindView(R.id.li_vote_rsults)
    LinearLayout li_vote_rsults;
    TimeTableListAdapter timeTableListAdapter;
    RecomendsListAdapter recomendsListAdapter;
    MeetingSummaryPrsenter prsenter;
    /**
     * Comes from the "id" extra; it defaults to 0 when the extra is missing and is reused for the
     * summary, end, chat and vote-result calls.
     */
    int id = 0;
    /**
     * Compared with the user's id in handleBossOrUser.
     */
    int BossID;
    /**
     * Set only when a summary arrives, so a chat opened before that receives a null channel name.
     */
    String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_summary);
        ButterKnife.bind(this);
        setupUI();
        // Must run after setupUI, because BossID is read from the Intent there.
        handleBossOrUser();
    }

    // Vote results stay visible only if the user is the meeting's boss
    private void handleBossOrUser() {
        // For example, with BossID 7 and stored user id 7 the vote results stay visible; with
        // user id 5 they are hidden.
        boolean isBoss = BossID == SharedPrefManager.getInstance(this).getUserData().getId();
        if(!isBoss)
            li_vote_rsults.setVisibility(View.GONE);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Registers the retry listener before the first request, so a connection failure already
        // has a handler.
        onRetryClick();
        id = getIntent().getIntExtra("id", 0);
        BossID = getIntent().getIntExtra("bossId", 0);
        prsenter = new MeetingSummaryPrsenter(this);
        // The call is asynchronous; its result reaches onResponse only after this method returns,
        // by which time both adapters below exist.
        prsenter.getData(token, language, id);
        // Both lists start empty and are filled through addmore once the summary arrives.
        timeTableListAdapter = new TimeTableListAdapter(new ArrayList<>(), type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_time_tables.setLayoutManager(linearLayoutManager);
        rv_time_tables.setAdapter(timeTableListAdapter);

        recomendsListAdapter = new RecomendsListAdapter(new ArrayList<>());
        LinearLayoutManager recommendationsLayoutManager = new LinearLayoutManager(this);
        rv_recomnds.setLayoutManager(recommendationsLayoutManager);
        rv_recomnds.setAdapter(recomendsListAdapter);
    }

    @Override
    public void onResponse(boolean state, Data data, String msg) {
        if (state) {
            et_meeting_addres.setText(data.getTitle());
            et_meeting_time.setText(data.getDate());
            // Recommendations are appended only when the list is non-empty.
            if (data.getRecommendations().size() > 0)
                recomendsListAdapter.addmore(data.getRecommendations());

            // Reduces the schedules to their names; for example, two schedules named "Opening" and
            // "Budget" give the list ["Opening", "Budget"].
            List<String> schedule = new ArrayList<>();
            channelName=data.getChannel_name();
            for (int i = 0; i < data.getSchedules().size(); i++) {
                schedule.add(data.getSchedules().get(i).getName());
            }
            timeTableListAdapter.addmore(schedule);

        } else {
            // On a failed result msg holds the server's message and data is null, so no field is
            // touched.
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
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
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    public void getErrorMessage(String msg, Throwable t, Integer code, Boolean showToast) {
        super.getErrorMessage(msg, t, code, showToast);
    }

    @Override
    public void onFinshMeeting(boolean state, String msg) {
        if (state) {
            startActivity(new Intent(this, HomeActivity.class));
            // finishAffinity closes this activity and the ones below it in the task, so back from
            // HomeActivity does not return to the finished meeting.
            finishAffinity();
        } else {
            // A refusal, such as a wrong password, keeps the user on the screen with the server's
            // message.
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                // Retry hides the no-internet view and sends the summary request again.
                v_noInternet.setVisibility(View.GONE);
                prsenter.getData(token, language, id);
            }
        });
    }

    @OnClick({R.id.btn_previous, R.id.iv_back, R.id.btn_exisit,R.id.iv_chat,R.id.tv_vote_result})
    public void handleClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_exisit:
               // The end-meeting request goes out only after the password check below.
               vaildPasword();
                break;
            case R.id.iv_chat:
                Intent intentChat = new Intent(this, ChatActivity.class);
                // Chat gets the channel name from the loaded summary together with the meeting id.
                intentChat.putExtra("channelName", channelName);
                intentChat.putExtra("id",id);
                startActivity(intentChat);
                break;
            case R.id.tv_vote_result:
                Intent intent=new Intent(this, VotingResultActivity.class);
                intent.putExtra("id",id);
                // This is the last case, so its missing break has no effect.
                startActivity(intent);

        }
    }

    private void vaildPasword() {
        String password = et_passowrd.getText().toString();
        // An empty password never reaches the server; the user sees a toast instead.
        if (password.length() > 0)
            prsenter.endMeeting(token, language, id, password);
        else
            Toast.makeText(this, getString(R.string.password_emptty), Toast.LENGTH_SHORT)
                    .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops pending calls and drops the presenter's reference to this activity.
        prsenter.unBind();
    }

}
