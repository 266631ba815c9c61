/*
 * Shows per-item voting results for the meeting given by the "id" extra. onCreate binds the views,
 * runs setupUI and requests the results. The presenter replies through onVotingItemsListResponse,
 * which fills the adapter and stores the boss id and chat channel name. Tapping a non-zero
 * disagree or conservative count opens VotingMembersActivity for that item, and the chat icon
 * opens ChatActivity once a channel name has arrived. The retry listener repeats the request, and
 * onDestroy unbinds the presenter.
 */
package com.bravador.raadmeeting.Main.VotingResult;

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

import com.bravador.raadmeeting.Main.Adapter.VotingResultItemsListAdapter;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.VotingMembers.VotingMembersActivity;
import com.bravador.raadmeeting.Models.VotingResultResponse.VoteResultItem;
import com.bravador.raadmeeting.Models.VotingResultResponse.VotingResultData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;

import java.util.ArrayList;
import java.util.List;

public class VotingResultActivity extends ParentActivity implements IVotingResultView {

    @BindView(R.id.rv_votingItems)
    RecyclerView rv_votingItems;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;

    VotingResultPresenter mPresenter;
    List<VoteResultItem> mVotingItemsList;
    VotingResultItemsListAdapter mVotingResultItemsListAdapter;
    LinearLayoutManager mLinearLayoutManager;

    private int currentMeetingId;
    private int bossId;
    /**
     * Starts empty, so the chat icon does nothing until a response with votes supplies a channel
     * name.
     */
    private String channelName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voting_result);
        ButterKnife.bind(this);
        setupUI();
        // Needs setupUI first, because that creates mPresenter and reads currentMeetingId.
        mPresenter.getVotingResultList(token, language, currentMeetingId);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        handleActionBar();
        onRetryClick();
        mPresenter = new VotingResultPresenter(this);
        currentMeetingId = getIntent().getIntExtra("id", 0);
        initVotingItemsRV();
        // Must follow initVotingItemsRV, because the click listener is set on the adapter created
        // there.
        handleOnRvItemClick();
        // A finished meeting hides the chat icon altogether.
        if (getIntent().getBooleanExtra("finished", false))
            iv_chat.setVisibility(View.GONE);
    }

    private void handleActionBar() {
        tv_title.setText(R.string.voting_result);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps chat from opening before setVotingResultData has stored a channel name.
                if (!channelName.equals("")){
                    openChatActivity();
                }
            }
        });
    }

    private void openChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("id", currentMeetingId);
        intent.putExtra("channelName", channelName);
        startActivity(intent);
    }

    private void initVotingItemsRV() {
        mVotingItemsList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mVotingResultItemsListAdapter = new VotingResultItemsListAdapter(mVotingItemsList);
        rv_votingItems.setHasFixedSize(true);
        rv_votingItems.setLayoutManager(mLinearLayoutManager);
        rv_votingItems.setAdapter(mVotingResultItemsListAdapter);
    }

    private void handleOnRvItemClick() {
        mVotingResultItemsListAdapter.setClickListener(new VotingResultItemsListAdapter.MembersListClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onAgreeCountClick(int position, int count) {

            }

            @Override
            public void onDisagreeCountClick(int position, int count) {
                // A zero count opens nothing; for example, a disagree count of 3 on row 1 opens
                // the members screen for that item's id with type "refuse".
                if (count > 0)
                    openVotingMembersActivity(position, "refuse");
            }

            @Override
            public void onConservativeCountClick(int position, int count) {
                // Conservative counts map to the "objection" status, which gives the members
                // screen its conservative title.
                if (count > 0)
                    openVotingMembersActivity(position, "objection");
            }
        });

    }


    private void openVotingMembersActivity(int position, String status) {
        Intent intent = new Intent(this, VotingMembersActivity.class);
        // The position is looked up in mVotingItemsList, the list the adapter was constructed
        // with.
        intent.putExtra("id", mVotingItemsList.get(position).getId());
        intent.putExtra("type", status);
        startActivity(intent);
    }


    @Override
    public void onVotingItemsListResponse(boolean success, VotingResultData data, String message) {
        // Progress indicators are cleared before any branch, so success, empty data and failure
        // all end them.
        hideProgressDialog();
        hideLoadMoreProgress();
        if (success) {
            // Null data or an empty votes list leaves the list, boss id and channel name
            // unchanged, so the chat icon stays inactive.
            if (data != null && !isEmptyList(data.getVotes())) {
                setVotingResultData(data);
                mVotingResultItemsListAdapter.addVotingItems(data.getVotes());
                mVotingResultItemsListAdapter.notifyDataSetChanged();
            }
        } else Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called only when votes are present, so the chat target is set together with the list
     * contents.
     */
    private void setVotingResultData(VotingResultData data) {
        bossId = data.getBoss_id();
        channelName = data.getChannel_name();
    }


    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                // Hides the no-internet view and repeats the request for the same meeting.
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getVotingResultList(token, language, currentMeetingId);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unBind();
    }

}
