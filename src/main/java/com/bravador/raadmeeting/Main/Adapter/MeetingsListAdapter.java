/*
 * Shows meetings in a RecyclerView as numbered rows with name and date, plus an image and strip
 * color chosen from the status. The list passed in is held by reference and changed in place by
 * the add and remove methods. Each of those methods sends the matching notify call, so rows and
 * positions stay aligned. Row taps reach the listener given to setClickListener as an adapter
 * position.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.MeetingListResponse.Meeting;
import com.bravador.raadmeeting.R;

import java.util.List;

public class MeetingsListAdapter extends RecyclerView.Adapter<MeetingsListAdapter.MeetingsListViewHolder> {

    /**
     * Invitation type values. Only TYPE_INVITATION_ACCEPT is written here, by
     * changeMeetingTypeToAccepted.
     */
    public static String TYPE_INVITATION_DEFAULT = "default";
    public static String TYPE_INVITATION_ACCEPT = "accept";
    public static String TYPE_INVITATION_REFUSE = "refuse";


    /**
     * bind checks only STATUS_FINISHED_MEETING, so any other status, including "new", gets the
     * ongoing image and accent color.
     */
    public static String STATUS_NEW_MEETING = "new";
    public static String STATUS_FINISHED_MEETING = "finished";

    List<Meeting> mMeetingList;
    MeetingsListClickListener mClickListener;




    public MeetingsListAdapter(List<Meeting> meetingList) {
        this.mMeetingList = meetingList;
    }

    public void setClickListener(MeetingsListClickListener clickListener){
        mClickListener = clickListener;
    }

    @NonNull
    @Override
    public MeetingsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_meetings_list_item,parent,false);
        return new MeetingsListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingsListViewHolder holder, int position) {
        holder.bind(mMeetingList.get(position));
    }

    @Override
    public int getItemCount() {
        return mMeetingList.size();
    }

    public void addMeeting(Meeting meeting){
        mMeetingList.add(meeting);
        notifyItemInserted(mMeetingList.size()-1);
    }

    /**
     * The old size is saved before addAll and becomes the start of the inserted range. For
     * example, 5 rows plus 3 new ones reports positions 5 to 7, while an empty list gets a full
     * redraw instead.
     */
    public void addMeetingList(List<Meeting> meetingList){
        int lastPos = mMeetingList.size();
        if (mMeetingList.size() == 0){
            mMeetingList.addAll(meetingList);
            notifyDataSetChanged();
        }else{
            mMeetingList.addAll(meetingList);
            notifyItemRangeInserted(lastPos,meetingList.size());
        }
    }

    /**
     * Sets the type on each meeting with a matching id, and makes no notify call. meetingId is
     * boxed to Integer for equals, so it matches only when getId returns an equal Integer.
     */
    public void changeMeetingTypeToAccepted(int meetingId){
        for (int i=0; i<mMeetingList.size(); i++){
            if (mMeetingList.get(i).getId().equals(meetingId)){
                mMeetingList.get(i).setType(TYPE_INVITATION_ACCEPT);
            }
        }
    }


    /**
     * After a removal the loop still moves on to i+1, so a duplicate id sitting right after a
     * removed one is skipped. The rows after a removed one are rebound to renumber them.
     */
    public void removeMeeting(int meetingId){
        for (int i=0; i<mMeetingList.size(); i++){
            if (mMeetingList.get(i).getId().equals(meetingId)){
                mMeetingList.remove(i);
                notifyItemRemoved(i);
                // After removal at i, the old rows from i+1 now sit at i through size-1, so size-i
                // rows starting at i are rebound. For example, removing index 1 of 4 rebinds
                // indices 1 and 2, which now show numbers 2 and 3.
                notifyItemRangeChanged(i, mMeetingList.size() - i);
            }
        }
    }

    public interface MeetingsListClickListener{
        void onItemClick(int position);
    }


    public class MeetingsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_meetingStatusColor)
        View view_meetingStatusColor;
        @BindView(R.id.tv_meetingNumber)
        TextView tv_meetingNumber;
        @BindView(R.id.iv_meetingImage)
        ImageView iv_meetingImage;
        @BindView(R.id.tv_meetingTitle)
        TextView tv_meetingTitle;
        @BindView(R.id.tv_meetingTime)
        TextView tv_meetingTime;

        public MeetingsListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    mClickListener.onItemClick(position);
                }
            });
        }
        public void bind(Meeting meeting){
            // The row number is 1-based. It comes from the holder's adapter position at bind time;
            // removeMeeting rebinds the rows after a removed one.
            tv_meetingNumber.setText((getAdapterPosition()+ 1) + " . ");
            tv_meetingTitle.setText(meeting.getName());
            tv_meetingTime.setText(meeting.getDate());
            // equals is called on getStatus, so a meeting's status must be non-null here.
            if (meeting.getStatus().equals(STATUS_FINISHED_MEETING)){
                iv_meetingImage.setImageResource(R.drawable.ic_meeting_finished);
                // getDrawable on a color resource returns a drawable filled with that color, which
                // becomes the strip background.
                view_meetingStatusColor.setBackground(view_meetingStatusColor.getContext().getDrawable(R.color.colorPrimaryDark));
            }else {
                iv_meetingImage.setImageResource(R.drawable.ic_meeting_ongoing);
                view_meetingStatusColor.setBackground(view_meetingStatusColor.getContext().getDrawable(R.color.colorAccent));
            }
        }
    }
}
