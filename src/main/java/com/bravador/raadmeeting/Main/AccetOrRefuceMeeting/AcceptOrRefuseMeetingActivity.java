/*
 * Screen that loads one meeting's details by id, shows its title, date, agenda and members, and
 * lets the user accept or refuse the invitation. Intent extras give the meeting id and whether the
 * screen was opened from a notification. A presenter runs each network request and calls back into
 * the view methods here. After a successful accept or refuse, the screen sets a result intent with
 * the id, the new status and the notification flag, then finishes. Refusing goes through a dialog
 * where a reason is typed, and the presenter is unbound in onDestroy so callbacks stop reaching
 * this screen.
 */
package com.bravador.raadmeeting.Main.AccetOrRefuceMeeting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Main.Adapter.BusinessScheduleListAdapter;
import com.bravador.raadmeeting.Main.Adapter.MeetingMembersListAdapter;
import com.bravador.raadmeeting.Models.MeetingDetailsResponse.MeetingData;
import com.bravador.raadmeeting.Models.MeetingDetailsResponse.Member;
import com.bravador.raadmeeting.Models.MeetingDetailsResponse.Schedule;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;

import java.util.ArrayList;
import java.util.List;

public class AcceptOrRefuseMeetingActivity extends ParentActivity implements IAcceptOrRefuseMeetingView {
    /**
     * 23 characters long, which is the tag length limit on older Android versions.
     */
    private static final String TAG = "AcceptOrRefuseMeetingAc";
    @BindView(R.id.rv_businessSchedule)
    RecyclerView rv_businessSchedule;
    @BindView(R.id.rv_meetingMembers)
    RecyclerView rv_meetingMembers;
    @BindView(R.id.tv_meetingTitle)
    TextView tv_meetingTitle;
    @BindView(R.id.tv_meetingDate)
    TextView tv_meetingDate;
    BusinessScheduleListAdapter mScheduleListAdapter;
    MeetingMembersListAdapter mMembersListAdapter;
    /**
     * These start empty and are handed to the adapters at setup; the data arrives later through
     * the adapters' add methods in setMeetingData.
     */
    List<Schedule> mTasksList;
    List<Member> mMembersList;
    AcceptOrRefuseMeetingPresenter mPresenter;
    /**
     * Comes from the "id" extra; if the extra is missing it stays 0, and 0 is then sent to the
     * server as the meeting id.
     */
    int currentMeetingId = 0;
    /**
     * Comes from the "isNotification" extra and is only echoed back in the result intent.
     */
    boolean oepnedFromNotification = false;
    String channelName = "";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    AlertDialog refuseDialog;
    /**
     * Passed to setResult as the result code (100) after a successful accept or refuse, so the
     * caller has to check for this value.
     */
    int MEETING_STATUS_CHANGED_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_or_refuse_meeting);
        // Binding has to come before setupUI, which sets a listener on ivBack and configures both
        // RecyclerViews.
        ButterKnife.bind(this);
        setupUI();
        // setupUI has already created mPresenter and read currentMeetingId, so the details load
        // can start; token and language are inherited from ParentActivity.
        mPresenter.getMeetingDetailsData(token, language, currentMeetingId);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        handleActionBar();
        // The retry handler reads mPresenter only when it is clicked, so creating the presenter on
        // the next line is early enough.
        onRetryClick();
        mPresenter = new AcceptOrRefuseMeetingPresenter(this);
        currentMeetingId = getIntent().getIntExtra("id", 0);
        // getStringExtra gives null when the extra is absent.
        channelName = getIntent().getStringExtra("channelName");
        oepnedFromNotification = getIntent().getBooleanExtra("isNotification", false);
        initMembersRv();
        initBusinessScheduleRv();
    }

    private void handleActionBar() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMembersRv() {
        mMembersList = new ArrayList<>();
        mMembersListAdapter = new MeetingMembersListAdapter(mMembersList);
        // Fixed size lets the list skip relayout when its adapter contents change; nested
        // scrolling is turned off for the members list only.
        rv_meetingMembers.setHasFixedSize(true);
        rv_meetingMembers.setNestedScrollingEnabled(false);
        rv_meetingMembers.setLayoutManager(new LinearLayoutManager(this));
        rv_meetingMembers.setAdapter(mMembersListAdapter);
    }

    private void initBusinessScheduleRv() {
        mTasksList = new ArrayList<>();
        mScheduleListAdapter = new BusinessScheduleListAdapter(mTasksList);
        rv_businessSchedule.setHasFixedSize(true);
        rv_businessSchedule.setLayoutManager(new LinearLayoutManager(this));
        rv_businessSchedule.setAdapter(mScheduleListAdapter);
    }

    @Override
    public void onMeetingDetailsResponse(boolean isSuccessful, MeetingData mMeetingData, String msg) {
        // This closes the progress dialog opened by the presenter's details request. HTTP and
        // transport errors go to getErrorMessage instead, so this method does not run for them.
        hideProgressDialog();
        if (isSuccessful) {
            if (mMeetingData != null) {
                setMeetingData(mMeetingData);
            } else {
                // A successful reply without data only logs; the lists stay empty and the user is
                // told nothing.
                Log.v(TAG, "meeting data is empty");
            }
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        }
    }

    private void setMeetingData(MeetingData data) {
        tv_meetingTitle.setText(data.getTitle());
        tv_meetingDate.setText(data.getDate());
        // Null or empty lists are skipped, so the adapters never receive null.
        if (!isEmptyList(data.getSchedules()))
            mScheduleListAdapter.addTasksList(data.getSchedules());
        if (!isEmptyList(data.getMembers()))
            mMembersListAdapter.addMembersList(data.getMembers());
    }

    @Override
    public <T> boolean isEmptyList(List<T> list) {
        // Null counts as empty; size() is never negative, so <= 0 acts as == 0.
        return (list == null || list.size() <= 0);
    }

    @Override
    public void onAcceptMeetingResponse(boolean isSuccessful, String msg) {
        // Pairs with showLoadingDialog in the presenter's accept request.
        hideLoadingDialog();
        if (isSuccessful) {
            Toast.makeText(this, getString(R.string.invitation_has_been_accepted_successfully), Toast.LENGTH_SHORT).show();
            // For meeting 42 opened from a notification, the caller reads meetingId 42, status
            // "accepted" and isNotification true.
            Intent i = new Intent();
            i.putExtra("meetingId", currentMeetingId);
            i.putExtra("status", "accepted");
            i.putExtra("isNotification", oepnedFromNotification);
            setResult(MEETING_STATUS_CHANGED_REQUEST_CODE, i);
            finish();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRefuseMeetingResponse(boolean isSuccessful, String msg) {
        hideLoadingDialog();
        if (isSuccessful) {
            Toast.makeText(this, R.string.invitation_has_been_cancelled, Toast.LENGTH_SHORT).show();
            Intent i = new Intent();
            i.putExtra("meetingId", currentMeetingId);
            i.putExtra("status", "refused");
            i.putExtra("isNotification", oepnedFromNotification);
            setResult(MEETING_STATUS_CHANGED_REQUEST_CODE, i);
            // refuseDialog is set here because a refuse request can only start from that dialog's
            // send button; it is dismissed before finishing.
            refuseDialog.dismiss();
            finish();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        }
    }

    @OnClick(R.id.btn_acceptMeeting)
    void acceptMeetingClick() {
        // Sends at once with no confirmation; the binding's debouncing listener limits repeated
        // taps.
        mPresenter.acceptMeeting(token, language, currentMeetingId);
    }

    @OnClick(R.id.btn_refuseMeeting)
    void refuseMeetingClick() {
        openRefuseDialog();
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                // Hides the inherited no-internet view, then runs the same details load as
                // onCreate.
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getMeetingDetailsData(token, language, currentMeetingId);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's view reference and cancels any requests still running.
        mPresenter.unBind();
    }

    public void openRefuseDialog() {

        // Each call builds a new dialog and replaces refuseDialog, so a successful refuse
        // dismisses only the latest one.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.pop_up_refuse_meeting, null);
        EditText etReaseon = dialogView.findViewById(R.id.etReaseon);

        Button btnSend = dialogView.findViewById(R.id.btnSend);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogView);
        refuseDialog = dialogBuilder.create();
        // The wrap-content size and transparent window background let the inflated layout set the
        // dialog's look instead of the default frame.
        refuseDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        refuseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        refuseDialog.setCancelable(true);

        refuseDialog.setCanceledOnTouchOutside(true);


        // The reason is sent as typed, even when it is empty. The dialog stays open until a
        // successful response closes it and finishes the activity.
        btnSend.setOnClickListener(v -> mPresenter.refuseMeeting(token, language, currentMeetingId, etReaseon.getText().toString()));

        refuseDialog.show();


    }
}
