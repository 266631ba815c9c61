/*
 * A form screen for creating a meeting: it collects a title, a date and time, a list of schedule
 * entries, invited members and a senate chosen in a spinner. Tapping the make-meeting button
 * checks the fields, builds a JSON body and passes it, with the senate id, to AddMeetingPrsenter.
 * The presenter calls back onAddMeeting, which either returns the new meeting to the caller or
 * shows the server's message. Members come back from InviteMembersActivity through
 * onActivityResult. The date and time come from a two-step dialog that fills date and
 * date_without_time.
 */
package com.bravador.raadmeeting.Main.AddMeeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.AddMeeting.InviteMembers.CommitsListAdapter;
import com.bravador.raadmeeting.Main.AddMeeting.InviteMembers.InviteMembersActivity;
import com.bravador.raadmeeting.Models.MeetingListResponse.Meeting;
import com.bravador.raadmeeting.Models.MembersListResponse.User;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.MembersListParse;
import com.bravador.raadmeeting.Utils.ParentActivity;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

public class AddMeetingActivity extends ParentActivity implements AddMeetingView {

    @BindView(R.id.rv_members)
    RecyclerView rv_members;

    @BindView(R.id.rv_time_tables)
    RecyclerView rv_time_tables;

    @BindView(R.id.et_meeting_addres)
    EditText et_meeting_addres;

    @BindView(R.id.et_meeting_time)
    TextView et_meeting_time;

    @BindView(R.id.et_addtime)
    EditText et_addtime;

    @BindView(R.id.sp_commite)
    Spinner sp_commite;

    AddMeetingPrsenter addMeetingPrsenter;
    TeamMembersListAdapter teamMembersListAdapter;
    TimeTableListAdapter timeTableListAdapter;
    /**
     * Holds "dd-MM-yyyy H:m" once both dialog steps are done. It is emptied each time the dialog
     * opens and set only at the time step, so a dialog dismissed halfway leaves it empty.
     */
    String date = "";
    static final int ADD_MEMBER_REQUEST_CODE = 800;
    /**
     * Only the members from the latest result of InviteMembersActivity, and these are the ids sent
     * in the request.
     */
    List<User> MembersList = new ArrayList<>();
    /**
     * Passed to TimeTableListAdapter, and it stays "new" on this screen.
     */
    String type = "new";
    /**
     * Stays 0 until the spinner reports a selection, and is always 0 if the user data has no
     * senates list.
     */
    int senate_id;
    /**
     * The picked date as "yyyy-MM-dd", with no time, which is sent back to the caller with the
     * created meeting.
     */
    String date_without_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting);
        ButterKnife.bind(this);
        setupUI();
    }


    @Override
    public void Data() {

    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Registers a retry handler that only hides the no-internet view.
        onRetryClick();
        setUpSpinner();
        addMeetingPrsenter = new AddMeetingPrsenter(this);
        teamMembersListAdapter = new TeamMembersListAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_members.setLayoutManager(linearLayoutManager);
        rv_members.setAdapter(teamMembersListAdapter);
        timeTableListAdapter = new TimeTableListAdapter(new ArrayList<>(), type);
        LinearLayoutManager timeTablesLayoutManager = new LinearLayoutManager(this);
        rv_time_tables.setLayoutManager(timeTablesLayoutManager);
        rv_time_tables.setAdapter(timeTableListAdapter);
        // Has to come after timeTableListAdapter is created, because it registers the delete
        // listener on that adapter.
        deleteTimeTable();

    }

    private void setUpSpinner() {
        // With no senates list the spinner gets no adapter at all, so no selection ever updates
        // senate_id.
        if (SharedPrefManager.getInstance(AddMeetingActivity.this).getUserData().getSenatesList() != null)
        {
            CommitsListAdapter customAdapter = new CommitsListAdapter(this, SharedPrefManager.getInstance(AddMeetingActivity.this).getUserData().getSenatesList());
            sp_commite.setAdapter(customAdapter);
            sp_commite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i is looked up in the same senates list the spinner adapter was
                    // built from, so the id belongs to the row the user picked.
                    senate_id=SharedPrefManager.getInstance(getApplicationContext()).getUserData().getSenatesList().get(i).getId();


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }


    @Override
    public void onAddMeeting(boolean val, String msg, Meeting data) {
        if (val){
            Intent intent = new Intent(AddMeetingActivity.this, HomeActivity.class);
            intent.putExtra("meeting",data);
            intent.putExtra("date",date_without_time);
            // The caller reads the meeting and the date-only string from extras under result code
            // 202.
            setResult(202,intent);
            finish();
        }else {
            // On a refusal the screen stays open with the entered data, so the user can try again.
            Toast.makeText(AddMeetingActivity.this,msg,Toast.LENGTH_SHORT).show();
        }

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
    public void getErrorMessage(String errorMsg, Throwable throwable, Integer errorCode, Boolean showToast) {
        super.getErrorMessage(errorMsg, throwable, errorCode, showToast);
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                v_noInternet.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.bt_make_meeting, R.id.ivBack, R.id.add_time, R.id.et_meeting_time, R.id.add_member})
    public void handleClicks(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.bt_make_meeting:
                Addmeeting();
                break;

            case R.id.add_time:
                AddTimeTable();
                break;

            case R.id.et_meeting_time:
                ShowTimeDilago();
                break;

            case R.id.add_member:

                Intent intent = new Intent(AddMeetingActivity.this, InviteMembersActivity.class);
                intent.putExtra("id",senate_id);
                // The shared static selection is emptied before the invite screen opens, so it
                // starts without picks from an earlier visit.
                MembersListParse.SelectedMembers.clear();
                startActivityForResult(intent, ADD_MEMBER_REQUEST_CODE);


                break;

        }

    }


    private void Addmeeting() {
        // Every failing field gets its own error mark first; the request goes out only if all
        // three checks pass at once.
        List<String> timestables = timeTableListAdapter.getTimestables();

        if (date.length() < 2) {
            et_meeting_time.setError(getString(R.string.required));
        }
        if (timestables.size() <= 0) {
            et_addtime.setError(getString(R.string.required));
        }
        if (et_meeting_addres.getText().toString().length() <= 0) {
            et_meeting_addres.setError(getString(R.string.required));
        }
        // Needs at least one schedule entry, a date string longer than two characters (set only
        // once the dialog's time step is done) and a non-empty title.
        if (timestables.size() > 0 && date.length() > 2 && et_meeting_addres.getText().toString().length() > 0) {
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty("title", et_meeting_addres.getText().toString());
                jsonObject.addProperty("start_date", date);
                JsonArray membersId = new JsonArray();
                JsonArray schedules = new JsonArray();
                for (int i = 0; i < MembersList.size(); i++) {
                    // Only member ids are sent, collected from MembersList in order.
                    membersId.add(MembersList.get(i).getId());


                }
                jsonObject.add("members", membersId);
                for (int i = 0; i < timestables.size(); i++) {
                    JsonObject schedule = new JsonObject();
                    // Each schedule entry is sent with the same text under both en_name and
                    // ar_name.
                    schedule.addProperty("en_name", timestables.get(i));
                    schedule.addProperty("ar_name", timestables.get(i));
                    schedules.add(schedule);

                }
                jsonObject.add("schedules",schedules);
                Log.d("senate_id",senate_id+"msm");
                // token and language are inherited from ParentActivity, and senate_id is sent as a
                // string.
                addMeetingPrsenter.addMeeting(token,language,jsonObject,String.valueOf(senate_id));

            } catch (JsonIOException e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(this,getString(R.string.filAllFields),Toast.LENGTH_SHORT).show();
        }


    }

    private void AddTimeTable() {
        String timetable = et_addtime.getText().toString();
        // Empty input is ignored. Otherwise the text becomes a one-item list appended to the
        // adapter, and the field is cleared for the next entry.
        if (timetable.length() > 0) {
            List<String> newTimetables = new ArrayList<>();
            newTimetables.add(timetable);
            timeTableListAdapter.addmore(newTimetables);
            et_addtime.setText("");
        }

    }


    public void deleteTimeTable() {
        timeTableListAdapter.deleteClickListener(new TimeTableListAdapter.deleteClickListner() {
            @Override
            public void onDeleteClick(int pos) {
                // The click listener passes back the row position, and the adapter removes that
                // row itself.
                timeTableListAdapter.delete(pos);

            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_MEMBER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Replaces the previous MembersList instead of adding to it. The adapter's addmore and
            // then notifyDataSetChanged refresh the members shown.
            MembersList = (List<User>) data
                    .getSerializableExtra("members");
            teamMembersListAdapter.addmore(MembersList);
            teamMembersListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the presenter's reference to this activity and cancels a request still
        // in flight, so no callback reaches the destroyed screen.
        addMeetingPrsenter.unBind();


    }

    // The first press of the button takes the date, the second one appends the time.
    private void ShowTimeDilago() {
        date = "";
        final Dialog TimeDialog = new Dialog(this, R.style.NewDialog1);
        TimeDialog.setContentView(R.layout.view_dialog_meeting_time);
        TimeDialog.setCanceledOnTouchOutside(true);
        final DatePicker datePicker = (DatePicker) TimeDialog.findViewById(R.id.datePicker_Dialog);
        // The minimum is the current moment, so only today or later can be picked.
        datePicker.setMinDate(System.currentTimeMillis());
        final Button btn_next = (Button) TimeDialog.findViewById(R.id.btn_next);
        final TimePicker time_picker = (TimePicker) TimeDialog.findViewById(R.id.time_picker);
        TimeDialog.show();
        TimeDialog.setCanceledOnTouchOutside(true);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker's visibility marks which step the dialog is on: hidden means the
                // date step, visible means the time step.
                if (time_picker.getVisibility() == View.VISIBLE) {
                    // getHour and getMinute exist from API 23; older devices use the deprecated
                    // getCurrentHour and getCurrentMinute. Neither value is zero-padded, so hour 9
                    // and minute 5 add " 9:5" to the picked date.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        date = getDateString(datePicker) + " " + time_picker.getHour() + ":" + time_picker.getMinute();
                    } else {
                        date = getDateString(datePicker) + " " + time_picker.getCurrentHour() + ":" + time_picker.getCurrentMinute();
                    }


                    et_meeting_time.setText(date);
                    TimeDialog.dismiss();
                    // A full date and time is now set, so the required-field error from an earlier
                    // submit is cleared.
                    et_meeting_time.setError(null);
                    Log.d("date", date);
                } else {
                    time_picker.setVisibility(View.VISIBLE);
                    datePicker.setVisibility(View.GONE);
                    btn_next.setText(getString(R.string.done));
                    // The date-only string is taken here; date itself waits for the time step, from
                    // the same picker state, so both name the same day.
                    date_without_time=getDateStringForResultActivity(datePicker);

                }

            }
        });

    }

    /**
     * The month from DatePicker counts from 0, so 1 is added. The check month < 9 pads months 0 to
     * 8, giving "01" to "09", while month 9 gives "10". Day 5 with month index 2 gives "05-03-"
     * followed by the year.
     */
    private String getDateString(DatePicker datePicker) {
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        String months = "";
        String days = "";

        if (month < 9) {
            months = "0" + (month + 1);
        } else {

            months = "" + (month + 1);
        }
        if (day > 9) {
            days = "" + day;
        } else {
            days = "0" + day;
        }


        return days + "-" + months + "-" + year;


    }

    /**
     * Uses the same padding as getDateString but puts the year first, so day 5 with month index 2
     * gives the year followed by "-03-05".
     */
    private String getDateStringForResultActivity(DatePicker datePicker) {
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        String months = "";
        String days = "";

        if (month < 9) {
            months = "0" + (month + 1);
        } else {

            months = "" + (month + 1);
        }
        if (day > 9) {
            days = "" + day;
        } else {
            days = "0" + day;
        }


        return year + "-" + months + "-" + days;


    }

}
