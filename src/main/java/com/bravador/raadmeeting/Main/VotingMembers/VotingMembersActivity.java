/*
 * Shows the members who cast a given kind of vote on one item, read from the launching intent's
 * "id" and "type" extras. onCreate binds the views and runs setupUI to build the presenter, title
 * and list, then asks the presenter for members. The presenter answers through
 * onVotingMembersListResponse, which either passes the list to the adapter or toasts the server
 * message. The retry listener repeats the same request with the stored id and status, and
 * onDestroy unbinds the presenter so a pending call does not outlive the screen.
 */
package com.bravador.raadmeeting.Main.VotingMembers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Main.Adapter.VotingMembersListAdapter;
import com.bravador.raadmeeting.Models.VotingMembersResponse.VotingMember;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;

import java.util.ArrayList;
import java.util.List;

public class VotingMembersActivity extends ParentActivity implements IVotingMembersView {

    @BindView(R.id.rv_membersList)
    RecyclerView rv_membersList;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_Title)
    TextView tv_Title;

    VotingMembersPresenter mPresenter;
    List<VotingMember> mMembersList;
    VotingMembersListAdapter mVotingMembersListAdapter;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Item id from the "id" extra, 0 when the extra is absent; every request, including retries,
     * sends it.
     */
    private int currentItemId;
    private String currentStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voting_members);
        ButterKnife.bind(this);
        // setupUI must run before the request because it creates mPresenter and reads
        // currentItemId and currentStatus; the views must already be bound because the title is
        // set there.
        setupUI();
        mPresenter.getMembersList(token, language, currentItemId, currentStatus);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // The retry listener reads mPresenter only when tapped, so registering it before the
        // presenter is created does not matter.
        onRetryClick();
        mPresenter = new VotingMembersPresenter(this);
        currentItemId = getIntent().getIntExtra("id", 0);
        currentStatus = getIntent().getStringExtra("type");
        handleActionBar();
        initVotingMembersRV();
    }

    private void handleActionBar() {
        // "objection" gets the conservative title; "refuse" and any other status get the disagree
        // title.
        if (currentStatus.equals("refuse"))
            tv_Title.setText(getString(R.string.disagree_voters));
        else if (currentStatus.equals("objection"))
            tv_Title.setText(getString(R.string.conservative_voters));
        else
            tv_Title.setText(getString(R.string.disagree_voters));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initVotingMembersRV() {
        mMembersList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mVotingMembersListAdapter = new VotingMembersListAdapter(mMembersList);
        rv_membersList.setHasFixedSize(true);
        rv_membersList.setLayoutManager(mLinearLayoutManager);
        rv_membersList.setAdapter(mVotingMembersListAdapter);
    }

    @Override
    public void onVotingMembersListResponse(boolean success, List<VotingMember> membersList, String message) {
        // Both progress indicators are hidden first, so every outcome clears them; a successful
        // but empty list leaves the adapter unchanged.
        hideProgressDialog();
        hideLoadMoreProgress();
        if (success) {
            if (!isEmptyList(membersList)) {
                mVotingMembersListAdapter.addMembersList(membersList);
            }
        } else Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getMembersList(token, language, currentItemId, currentStatus);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unBind();
    }

}
