/*
 * Fetches a senate's members page by page and gathers the user's picks. The order in onCreate
 * matters: views are bound first, then setupUI installs the retry handler, creates the presenter,
 * reads the senate id and builds the list, and only after that is the first getMembers request
 * sent. Every page arrives in onResponse and is appended to the adapter's backing list. A drag
 * that ends at the bottom of the list asks for the next page. token, language and mPaginate are
 * not declared here, so they come from ParentActivity. mPaginate is the page state handed to the
 * presenter on every call.
 */
package com.bravador.raadmeeting.Main.AddMeeting.InviteMembers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Main.AddMeeting.TeamMembersListAdapter;
import com.bravador.raadmeeting.Models.MembersListResponse.User;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.MembersListParse;
import com.bravador.raadmeeting.Utils.ParentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members of the senate given as "id", page by page, and lets the user pick several.
 * The picks live in MembersListParse.SelectedMembers; the done button returns them as "members"
 * with RESULT_OK.
 */
public class InviteMembersActivity extends ParentActivity implements InviteMembersView {

    @BindView(R.id.rv_members)
    RecyclerView rv_members;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    InviteMembersPrsenter mPresenter;
    TeamMembersListAdapter mMembersListAdapter;
    List<User> mMembersList;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Read from the "id" extra. It is 0 when the extra is absent, and every request sends it as
     * its decimal string.
     */
    private int senateId;
    /**
     * Set when a drag starts and cleared once a page is requested, so one drag can trigger at most
     * one load-more request.
     */
    private boolean Loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_members);
        ButterKnife.bind(this);
        setupUI();
        // The first request passes isLoadMore false. It depends on mPresenter and senateId, which
        // setupUI has just set.
        mPresenter.getMembers(token, language, String.valueOf(senateId), mPaginate, false);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // The retry listener can be registered before mPresenter exists, because it reads
        // mPresenter only when a retry is tapped.
        onRetryClick();
        tvTitle.setText(getString(R.string.cls_invite_members));
        mPresenter = new InviteMembersPrsenter(this);
        senateId = getIntent().getIntExtra("id", 0);
        initMembersRv();
    }

    private void initMembersRv() {
        mMembersList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        // true puts the adapter in picking mode, so tapping a row toggles the shared selection.
        // The adapter appends into mMembersList itself, which is why onResponse can pass that same
        // list to isEmptyList.
        mMembersListAdapter = new TeamMembersListAdapter(mMembersList, true);
        rv_members.setLayoutManager(mLinearLayoutManager);
        rv_members.setAdapter(mMembersListAdapter);

        rv_members.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                // Only scrolls with dy >= 0 are checked. That includes the zero-offset callback
                // that RecyclerView sends after a layout.
                if (dy >= 0) {
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // The presenter advances the page after each success, so this stops once the
                    // last page has been loaded.
                    if (Loading && (visibleItemCount + pastVisibleItems) >= totalItemCount && mPaginate.getCurrentPage() <= mPaginate.getTotal_pages()) {
                        // Example: with 10 rows loaded, 6 on screen and the first visible at
                        // position 4, 6 + 4 = 10 >= 10. The next page is then requested, as long
                        // as a drag has set Loading and the current page does not exceed
                        // total_pages.
                        mPresenter.getMembers(token, language, String.valueOf(senateId), mPaginate, true);
                        // Cleared at once, so the further onScrolled calls of the same gesture
                        // don't send more requests before the answer comes.
                        Loading = false;
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(boolean was_success, String message, List<User> users) {
        // Both progress indicators are hidden whatever request this answers, whether it succeeded
        // or failed.
        hideProgressDialog();
        hideLoadMoreProgress();
        if (was_success) {
            if (users != null && users.size() > 0)
                mMembersListAdapter.addMembersList(users);
            // isEmptyList gets the whole accumulated list, not just this page. An empty later page
            // therefore doesn't count as empty when earlier pages loaded.
            isEmptyList(mMembersList);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.ivBack, R.id.bt_done})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // finish() is called without setResult, so the caller gets RESULT_CANCELED and no
                // "members" extra.
                finish();
                break;
            case R.id.bt_done:
                Intent intent = new Intent();
                // A copy, so later changes to the shared selection don't reach the result.
                intent.putExtra("members", new ArrayList<>(MembersListParse.SelectedMembers));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                v_noInternet.setVisibility(View.GONE);
                // A retry after the first page is sent as a load-more request (getCurrentPage() >
                // 1); otherwise it is sent as a first-page request.
                mPresenter.getMembers(token, language, String.valueOf(senateId), mPaginate, mPaginate.getCurrentPage() > 1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unBind();
    }
}
