/*
 * Shows the paged meeting list and loads further pages as the user scrolls to its end.
 * onCreateView binds the views and builds the presenter, list and adapter in setupUI, then asks
 * for the current page. The presenter answers through onMeetingListResponse, which appends each
 * non-empty page to the adapter. A drag arms the Loading flag and reaching the last row spends it,
 * so the scroll listener starts at most one request per drag. Tapping a row opens the
 * finished-meeting screen with that meeting's id, and a retry click requests the current page
 * again.
 */
package com.bravador.raadmeeting.Main.Meetings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.Adapter.MeetingsListAdapter;
import com.bravador.raadmeeting.Main.FinshedMeeting.FinshedMeetingActivity;
import com.bravador.raadmeeting.Models.MeetingListResponse.Meeting;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentFragment;
import com.bravador.raadmeeting.Utils.ReplaceFragment;

import java.util.ArrayList;
import java.util.List;

public class MeetingsFragment extends ParentFragment implements IMeetingsView {
    View view;
    MeetingsPresenter mPresenter;
    LinearLayoutManager mLinearLayoutManager;
    MeetingsListAdapter mMeetingsListAdapter;
    List<Meeting> mMeetingsList;

    private boolean Loading;
    @BindView(R.id.rv_meetingsList)
    RecyclerView rv_meetingsList;

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setSelectedItem(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_meetings, container, false);

        ButterKnife.bind(this, view);

        // setupUI must run first, because it creates mPresenter, which the next line uses.
        setupUI();

        mPresenter.getMeetingList(token,language,mPaginate);

        return view;
    }


    @Override
    public void setupUI() {
        super.setupUI();
        // The retry listener is registered before mPresenter exists, which works because the
        // listener reads mPresenter only when clicked.
        onRetryClick();

        mPresenter = new MeetingsPresenter(this);

        initMeetingsRv();

        handleOnRVItemClick();
    }

    private void initMeetingsRv(){
        mMeetingsList = new ArrayList<>();
        mLinearLayoutManager= new LinearLayoutManager(getContext());
        mMeetingsListAdapter = new MeetingsListAdapter(mMeetingsList);
        rv_meetingsList.setHasFixedSize(true);
        rv_meetingsList.setLayoutManager(mLinearLayoutManager);
        rv_meetingsList.setAdapter(mMeetingsListAdapter);

        rv_meetingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    Loading = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy >= 0) { // check for scroll down
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                    // The end is reached when the first visible position plus the visible count
                    // meets the total: with 10 items, first visible 4 and 6 on screen, 4 + 6 >= 10
                    // requests the next page. The page check stops requests once the current page
                    // passes total_pages, for example current 4 against total 3.
                    if (Loading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && mPaginate.getCurrentPage() <= mPaginate.getTotal_pages()) {
                        mPresenter.getMeetingList(token,language,mPaginate);
                        Loading = false;

                    }

                }
            }
        });
    }

    private void handleOnRVItemClick(){
        mMeetingsListAdapter.setClickListener(new MeetingsListAdapter.MeetingsListClickListener() {
            @Override
            public void onItemClick(int position) {
                openFinishedMeetingActivity(position);
            }
        });
    }


    private void openFinishedMeetingActivity(int position){
        Intent intent = new Intent(getActivity(),FinshedMeetingActivity.class);
        // position indexes mMeetingsList, the same list the adapter was built on, and the meeting
        // id is sent under the key "id".
        intent.putExtra("id",mMeetingsList.get(position).getId());
        startActivity(intent);

    }
    @Override
    public void onMeetingListResponse(boolean isSuccess, List<Meeting> meetings , String error) {
        // Both indicators are hidden whichever one the request showed, since this method is not
        // told which page arrived.
        hideProgressDialog();
        hideLoadMoreProgress();

        if (isSuccess){

            // An empty page is dropped without any message.
            if (isEmptyList(meetings) )
                return ;

            mMeetingsListAdapter.addMeetingList(meetings);

        } else {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                // Hides the no-internet view, then requests whatever page mPaginate now holds.
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getMeetingList(token,language,mPaginate);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the presenter's view reference and cancels its pending request.
        mPresenter.unBind();

        ReplaceFragment.getInstance(getContext()).popLastFragment();
    }
}
