/*
 * Shows a meeting's business schedule as a paged list and links to its chat and voting screens.
 * onCreate binds the views, runs setupUI, which reads the meeting id and creates the presenter,
 * and then requests the first page; that order matters because the request uses both. Later pages
 * are requested from the scroll listener with the same shared Paginate, which the presenter
 * advances on each successful reply. Each loaded page is appended to the adapter's list, and its
 * channel name is kept for the chat screen. onDestroy unbinds the presenter so late replies do not
 * reach a finished activity.
 */
package com.bravador.raadmeeting.Main.BusinessSchedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Main.Adapter.BusinessScheduleListAdapter;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.Voting.VotingActivity;
import com.bravador.raadmeeting.Models.MeetingDetailsResponse.Schedule;
import com.bravador.raadmeeting.Models.ScheduleListResponse.ScheduleData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

public class BusinessScheduleActivity extends ParentActivity implements IBusinessScheduleView {
    @BindView(R.id.rv_businessSchedule)
    RecyclerView rv_businessSchedule;
    BusinessScheduleListAdapter mScheduleListAdapter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    BusinessSchedulePresenter mPresenter;
    List<Schedule> mTasksList;
    private int currentMeetingId;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Set on each drag and cleared after a request, so one drag gesture triggers at most one page
     * request.
     */
    private boolean Loading;
    int currentUserId = 0;
    int bossId = -1;
    /**
     * Stays empty until a non-empty page arrives, so the chat opened before that gets an empty
     * channel name.
     */
    String channelName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_schedule);
        ButterKnife.bind(this);
        setupUI();
        mPresenter.getMeetingBusinessSchedule(token, language, currentMeetingId, mPaginate);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        onRetryClick();
        handleActionBar();
        mPresenter = new BusinessSchedulePresenter(this);
        // A missing "id" extra yields 0, which is then sent as the meeting id.
        currentMeetingId = getIntent().getIntExtra("id", 0);
        currentUserId = SharedPrefManager.getInstance(this).getUserData().getId();
        initBusinessScheduleRv();
    }

    private void handleActionBar() {
        tv_title.setText(getString(R.string.business_schedule));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The chat icon opens the meeting's chat with the channel name from the loaded schedule.
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChatActivity();
            }
        });
    }

    private void openChatActivity() {
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.putExtra("id", currentMeetingId);
        chatIntent.putExtra("channelName", channelName);
        startActivity(chatIntent);
    }

    private void initBusinessScheduleRv() {
        mTasksList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mScheduleListAdapter = new BusinessScheduleListAdapter(mTasksList);

        // Tells the RecyclerView that adapter changes do not resize it, letting it skip some
        // relayout work as pages are appended.
        rv_businessSchedule.setHasFixedSize(true);
        rv_businessSchedule.setLayoutManager(mLinearLayoutManager);
        rv_businessSchedule.setAdapter(mScheduleListAdapter);

        rv_businessSchedule.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Loading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls or zero-distance layout passes are checked; scrolling up
                // never loads more.
                if (dy >= 0) {
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Loads when the last item is on screen, for example 5 visible plus 15
                    // scrolled past reaching 20 items, and only while the current page does not
                    // exceed the total, so with current page 3 and 2 total pages no request is
                    // sent.
                    if (Loading && (visibleItemCount + pastVisibleItems) >= totalItemCount && mPaginate.getCurrentPage() <= mPaginate.getTotal_pages()) {
                        mPresenter.getMeetingBusinessSchedule(token, language, currentMeetingId, mPaginate);
                        Loading = false;
                    }
                }
            }
        });
    }

    @Override
    public void onBusinessScheduleResponse(boolean was_success, ScheduleData scheduleData, String message) {
        hideProgressDialog();
        hideLoadMoreProgress();
        if (was_success) {
            // A successful but empty or null page is ignored, so boss id, channel name and list
            // all keep their earlier values.
            if (scheduleData != null && !isEmptyList(scheduleData.getSchedules()))
                setScheduleData(scheduleData);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void setScheduleData(ScheduleData scheduleData) {
        bossId = scheduleData.getBoss_id();
        channelName = scheduleData.getChannel_name();
        // Pages are appended in reply order, so the list grows with each page.
        mScheduleListAdapter.addTasksList(scheduleData.getSchedules());
    }


    @OnClick({R.id.btn_next, R.id.btn_previous})
    void handleNavigationButtonClicks(View v) {
        // Next opens voting for the same meeting and keeps this screen on the back stack; Previous
        // just closes it.
        switch (v.getId()) {
            case R.id.btn_next:
                openVotingActivity();
                break;
            case R.id.btn_previous:
                finish();
                break;
        }
    }

    private void openVotingActivity() {
        Intent votingIntent = new Intent(this, VotingActivity.class);
        votingIntent.putExtra("id", currentMeetingId);
        startActivity(votingIntent);
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                // The retry resends the current page with the same Paginate, so a failed later
                // page is retried rather than restarting from the first.
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getMeetingBusinessSchedule(token, language, currentMeetingId, mPaginate);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the presenter's view is null and its pending call is cancelled.
        mPresenter.unBind();
    }
}
