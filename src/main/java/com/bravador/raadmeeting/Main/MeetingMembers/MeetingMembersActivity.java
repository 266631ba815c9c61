/*
 * Lists either the accepted or the refused members of a meeting, taken from a Data object passed
 * in the launching Intent. onCreate inflates the layout and binds the views, then setupUi fills a
 * list that the adapter shares by reference, so the rows are already there when the adapter is
 * attached. The back icon just finishes the screen.
 */
package com.bravador.raadmeeting.Main.MeetingMembers;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Models.MeetingSummaryResponse.AcceptMember;
import com.bravador.raadmeeting.Models.MeetingSummaryResponse.Data;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity;

import java.util.ArrayList;
import java.util.List;

public class MeetingMembersActivity extends ParentActivity {

    @BindView(R.id.rvMembers)
    RecyclerView rvMembers;

    MeetingMembersAdapter meetingMembersAdapter;
    /**
     * The same List object the adapter reads, so adding to it changes what the adapter shows.
     */
    List<AcceptMember> memberList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetings_members);
        ButterKnife.bind(this);
        setupUi();
    }

    @OnClick({R.id.ivBack})
    public void handleClicks(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    void setupUi() {
        memberList = new ArrayList<>();
        meetingMembersAdapter = new MeetingMembersAdapter(memberList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMembers.setLayoutManager(linearLayoutManager);
        // The "data" extra carries the whole meeting summary; "type" picks which member group to
        // show.
        Data data = (Data) getIntent().getSerializableExtra("data");
        String type = getIntent().getStringExtra("type");
        // Any type other than "accept" shows the refused members instead.
        if (type.equals("accept")) {
            if (!isEmptyList(data.getAcceptMembers())) {
                memberList.addAll(data.getAcceptMembers());
            }
        } else {
            if (!isEmptyList(data.getRefuseMembers())) {
                memberList.addAll(data.getRefuseMembers());
            }
        }

        // The adapter is attached after the list is filled, so the first layout already counts
        // every member and no change notification is needed.
        rvMembers.setAdapter(meetingMembersAdapter);
    }
}
