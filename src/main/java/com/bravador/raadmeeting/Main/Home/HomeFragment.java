/*
 * Shows a collapsible calendar that marks dates with meetings, and a paged list of the selected
 * day's meetings, and sends a tap on a meeting to a chat, invitation or finished-meeting screen.
 * onCreateView binds the views, builds the HomePresenter and asks it for the available dates. The
 * dates response tags the calendar and loads today's meetings if today is listed. Picking a day
 * resets a shared Paginate and reloads, and reaching the end of the list asks for the next page.
 * The presenter answers through the IHomeView callbacks, and results from started screens patch
 * the list in place.
 */
package com.bravador.raadmeeting.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.AccetOrRefuceMeeting.AcceptOrRefuseMeetingActivity;
import com.bravador.raadmeeting.Main.Adapter.MeetingsListAdapter;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.FinshedMeeting.FinshedMeetingActivity;
import com.bravador.raadmeeting.Models.MeetingListResponse.Meeting;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.bravador.raadmeeting.Utils.ParentFragment;
import com.bravador.raadmeeting.Utils.ReplaceFragment;
import com.shrikanthravi.collapsiblecalendarview.data.Day;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends ParentFragment implements IHomeView {

    View view;
    /**
     * onActivityResult compares requestCode with this value to handle a newly created meeting.
     */
    public static final int CREATE_MEETING_REQUEST_CODE = 202;
    /**
     * Used as the request code when starting the accept-or-refuse screen, and in onActivityResult
     * as the expected resultCode.
     */
    public static final int MEETING_STATUS_CHANGED_REQUEST_CODE = 100;
    @BindView(R.id.rv_homeMeetingsList)
    RecyclerView rv_homeMeetingsList;
    @BindView(R.id.collapsibleCalendar)
    CollapsibleCalendar collapsibleCalendar;
    @BindView(R.id.v_emptyMeeting)
    View v_emptyMeeting;
    @BindView(R.id.tv_noDataMessage)
    TextView tv_noDataMessage;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Set when the user starts dragging the list and cleared once a next-page request is sent, so
     * one drag sends at most one page request.
     */
    private boolean Loading;
    HomePresenter mPresenter;
    MeetingsListAdapter mMeetingsListAdapter;
    /**
     * Passed to MeetingsListAdapter when it is created; positions reported by adapter clicks are
     * looked up in this list.
     */
    List<Meeting> mSelectedDayMeetingsList;
    /**
     * Date string sent with meeting requests and put before a meeting's time when checking whether
     * it has started; zero-padded "yyyy-MM-dd", so a created meeting's date can be matched to it.
     */
    String selectedDate;
    /**
     * Dates from the last successful available-dates response and of meetings created since, used
     * to decide whether a newly created meeting falls on a date that is already tagged; empty
     * until the dates arrive.
     */
    List<String> mAvilableDatsList = new ArrayList<>();

    @Override
    public void onResume() {
        // Highlights item 0 of the host's selection on every resume; the host must be a
        // HomeActivity or the cast throws ClassCastException.
        super.onResume();
        ((HomeActivity) getActivity()).setSelectedItem(0);
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        setupUI();
        // Must come after setupUI, because that is where mPresenter is created.
        mPresenter.getAvailableDatesList(token, language);
        return view;
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Only registers the retry listener; it reaches mPresenter only when tapped, and by then
        // the presenter exists.
        onRetryClick();
        mPresenter = new HomePresenter(this);
        initMeetingsRv();
        handleOnRVItemClick();
        setOnDateSelectedListener();
        tv_noDataMessage.setText(getString(R.string.no_meetings_for_selected));
    }

    private void initMeetingsRv() {
        mSelectedDayMeetingsList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mMeetingsListAdapter = new MeetingsListAdapter(mSelectedDayMeetingsList);
        rv_homeMeetingsList.setHasFixedSize(true);
        rv_homeMeetingsList.setLayoutManager(mLinearLayoutManager);
        rv_homeMeetingsList.setAdapter(mMeetingsListAdapter);
        rv_homeMeetingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Drag start arms paging; onScrolled below sends at most one request per drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    Loading = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy >= 0) //check for scroll down
                {
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                    if (Loading) {
                        // The end is reached when the first visible index plus the visible count
                        // covers all items, e.g. 10 items, first visible 6 and 4 visible give 6 +
                        // 4 >= 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // The presenter advances the page after each success, so with 3 total
                            // pages this loads pages 2 and 3; after page 3 the current page is 4
                            // and 4 <= 3 stops paging.
                            if (mPaginate.getCurrentPage() <= mPaginate.getTotal_pages()) {
                                mPresenter.getSelectedDayMeetingList(token, language, selectedDate, mPaginate);
                                Loading = false;
                            }
                        }
                    }
                }
            }
        });
    }

    private void handleOnRVItemClick() {
        mMeetingsListAdapter.setClickListener(new MeetingsListAdapter.MeetingsListClickListener() {
            @Override
            public void onItemClick(int position) {
                // Finished status is checked before type. The default invitation type opens accept
                // or refuse, the accepted type opens chat only once its start time has passed, and
                // any other type shows the refused toast.
                Meeting meeting = mSelectedDayMeetingsList.get(position);
                if (meeting.getStatus().equals(MeetingsListAdapter.STATUS_FINISHED_MEETING)) {
                    Log.d("ddddddd", "openFinishedMeetingActivity");
                    openFinishedMeetingActivity(position);
                } else if (meeting.getType().equals(MeetingsListAdapter.TYPE_INVITATION_DEFAULT)) {
                    Log.d("ddddddd", "openAcceptOrRefuseMeetingActivity");
                    openAcceptOrRefuseMeetingActivity(position);
                } else if (meeting.getType().equals(MeetingsListAdapter.TYPE_INVITATION_ACCEPT)) {
                    // hh together with aa reads a 12-hour time with an AM/PM marker, so the date
                    // part comes from selectedDate and the time part from meeting.getDate();
                    // Locale.US makes the marker parse as English AM/PM.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.US);
                    Date date = null;
                    try {
                        date = format.parse(selectedDate + " " + meeting.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A start time later than ParentClass.getCurrentDateInMillis() gives a toast
                    // instead of opening the chat.
                    if (date.getTime() > ParentClass.getCurrentDateInMillis())
                        Toast.makeText(getContext(), R.string.the_meeting_has_not_started_yet, Toast.LENGTH_SHORT).show();
                    else
                        openChatActivity(position);
                } else {
                    Toast.makeText(getContext(), R.string.you_refused_the_invitation, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void openChatActivity(int position) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // Every meeting screen receives the meeting id under "id" and the channel name under
        // "channelName".
        intent.putExtra("id", mSelectedDayMeetingsList.get(position).getId());
        intent.putExtra("channelName", mSelectedDayMeetingsList.get(position).getChannel_name());
        startActivity(intent);
    }

    private void openAcceptOrRefuseMeetingActivity(int position) {
        Intent intent = new Intent(getActivity(), AcceptOrRefuseMeetingActivity.class);
        intent.putExtra("id", mSelectedDayMeetingsList.get(position).getId());
        intent.putExtra("channelName", mSelectedDayMeetingsList.get(position).getChannel_name());
        // This is the only screen started for a result; its outcome comes back in
        // onActivityResult.
        startActivityForResult(intent, MEETING_STATUS_CHANGED_REQUEST_CODE);
    }

    private void openFinishedMeetingActivity(int position) {
        Intent intent = new Intent(getActivity(), FinshedMeetingActivity.class);
        intent.putExtra("id", mSelectedDayMeetingsList.get(position).getId());
        intent.putExtra("channelName", mSelectedDayMeetingsList.get(position).getChannel_name());
        startActivity(intent);
    }

    private void setOnDateSelectedListener() {
        collapsibleCalendar.setCalendarListener(new CollapsibleCalendar.CalendarListener() {
            @Override
            public void onDaySelect() {
                Day day = collapsibleCalendar.getSelectedDay();
                // The calendar month is zero-based, hence the + 1; month index 2 and day 5 end in
                // "-03-05".
                selectedDate = String.format(Locale.US, "%d-%02d-%02d", day.getYear(), day.getMonth() + 1, day.getDay());
                // A fresh Paginate with page 1 and total 0 makes the presenter show the full
                // loading dialog, and the scroll check 1 <= 0 fails until the first response sets
                // the real total.
                mPaginate = new Paginate();
                mPaginate.setTotal_pages(0);
                mPaginate.setCurrentPage(1);
                // The old day's meetings are cleared before the request because new results are
                // appended to the adapter.
                mSelectedDayMeetingsList.clear();
                mMeetingsListAdapter.notifyDataSetChanged();
                mPresenter.getSelectedDayMeetingList(token, language, selectedDate, mPaginate);
            }

            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onDataUpdate() {

            }

            @Override
            public void onMonthChange() {

            }

            @Override
            public void onWeekChange(int position) {

            }
        });
    }

    @Override
    public void onAvailableDatesListResponse(boolean status, List<String> datesList, String message) {
        // Pairs with showProgressDialog in the presenter's getAvailableDatesList.
        hideProgressDialog();
        if (status) {
            mAvilableDatsList = datesList;
            addEventsToAvailableDatesList(datesList);
            getCurrentDayMeetings(datesList);

        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void addEventsToAvailableDatesList(List<String> datesList) {
        for (int i = 0; i < datesList.size(); i++) {
            // Each date is "year-month-day"; the month has 1 subtracted because the calendar takes
            // zero-based months, so month part 4 becomes index 3.
            String[] dateParts = datesList.get(i).split("-");
            collapsibleCalendar.addEventTag(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]), getResources().getColor(R.color.colorAccent));
        }
    }

    private void getCurrentDayMeetings(List<String> datesList) {
        // The padded pattern with an English locale keeps Latin digits, so today's string can
        // match the server's dates by exact equals.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        String currentDate = simpleDateFormat.format(new Date());
        // selectedDate becomes today even when today has no meetings, so later paging and created
        // meetings are matched against today.
        selectedDate = currentDate;
        boolean containCurrent = false;
        for (String s : datesList) {
            if (currentDate.equals(s))
                containCurrent = true;
        }
        // A request is sent only when the server listed today; otherwise the empty view is shown
        // without a network call.
        if (containCurrent) {
            mPresenter.getSelectedDayMeetingList(token, language, currentDate, mPaginate);
            v_emptyMeeting.setVisibility(View.GONE);
        } else {
            v_emptyMeeting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectedDayMeetingListResponse(boolean status, List<Meeting> meetingList, String message) {
        // Both indicators are hidden because the presenter shows one or the other depending on the
        // page number.
        hideLoadingDialog();
        hideLoadMoreProgress();
        if (status) {
            // A null or empty page shows the empty view; a non-empty page is appended to the
            // adapter.
            if (meetingList != null && meetingList.size() > 0) {
                v_emptyMeeting.setVisibility(View.GONE);
                mMeetingsListAdapter.addMeetingList(meetingList);
            } else {
                v_emptyMeeting.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Status results are handled only when resultCode equals 100 and data is present, using
        // the extras "meetingId", "status" and "isNotification".
        if (resultCode == MEETING_STATUS_CHANGED_REQUEST_CODE && data != null) {
            int meetingId = data.getIntExtra("meetingId", 0);
            String status = data.getStringExtra("status");
            boolean isNotification = data.getBooleanExtra("isNotification", false);
            if (!isNotification) {
                // Accepted changes the meeting's type in place, so a later tap goes down the chat
                // branch; refused removes it and shows the empty view once the list is empty.
                if (status.equals("accepted"))
                    mMeetingsListAdapter.changeMeetingTypeToAccepted(meetingId);
                else if (status.equals("refused")) {
                    mMeetingsListAdapter.removeMeeting(meetingId);
                    if (mSelectedDayMeetingsList.size() == 0)
                        v_emptyMeeting.setVisibility(View.VISIBLE);
                }
            } else {
                // A result flagged as a notification resets paging to page 1 and reloads the
                // selected date from the server into an emptied list.
                mPaginate.setCurrentPage(1);
                mPaginate.setTotal_pages(0);
                mSelectedDayMeetingsList.clear();
                mMeetingsListAdapter.notifyDataSetChanged();
                mPresenter.getSelectedDayMeetingList(token, language, selectedDate, mPaginate);
            }
        }

        if (requestCode == CREATE_MEETING_REQUEST_CODE && data != null) {
            Meeting meeting = (Meeting) data.getSerializableExtra("meeting");
            String date = data.getStringExtra("date");
            boolean isOld = false;
            // isOld is true when the created meeting's date already had meetings.
            for (int i = 0; i < mAvilableDatsList.size(); i++) {
                if (date.equals(mAvilableDatsList.get(i))) {
                    isOld = true;
                }
            }
            if (!isOld) {
                String[] dateParts = date.split("-");
                // A new date is tagged on the calendar, without the accent color used for the
                // first tags, and recorded so it is not tagged again.
                collapsibleCalendar.addEventTag(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
                mAvilableDatsList.add(date);
            }
            // The meeting is appended when its date is the one shown, whether new or not.
            if (date.equals(selectedDate)) {
                mMeetingsListAdapter.addMeeting(meeting);
                v_emptyMeeting.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the retry handler on ParentFragment. It hides v_noInternet and asks for the available
     * dates again, which restarts the whole loading chain.
     */
    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getAvailableDatesList(token, language);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unBind cancels the presenter's in-flight calls and drops its view reference; after that,
        // ReplaceFragment is asked to pop its last fragment entry.
        mPresenter.unBind();
        ReplaceFragment.getInstance(getContext()).popLastFragment();
    }
}
