/*
 * Shows meeting members in a RecyclerView, one row per Member with its name. The adapter indexes
 * into the list it was given. addMembersList swaps the contents of that same list and then redraws
 * every row, so the size and the rows stay in step.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.MeetingDetailsResponse.Member;
import com.bravador.raadmeeting.R;

import java.util.List;

public class MeetingMembersListAdapter extends RecyclerView.Adapter<MeetingMembersListAdapter.MembersListViewHolder> {

    List<Member> mMembersList;

    public MeetingMembersListAdapter(List<Member> membersList) {
        this.mMembersList = membersList;
    }

    @NonNull
    @Override
    public MembersListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_meeting_members_list_item,parent,false);
        return new MembersListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MembersListViewHolder holder, int position) {
        holder.bind(mMembersList.get(position));
    }

    @Override
    public int getItemCount() {
        return mMembersList.size();
    }

    /**
     * Using clear() and then addAll changes the constructor's list, so that list must be mutable,
     * and passing the same list object in would leave it empty.
     */
    public void addMembersList(List<Member> membersList){
        mMembersList.clear();
        mMembersList.addAll(membersList);
        notifyDataSetChanged();
    }

    public class MembersListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_memberName)
        TextView tv_memberName;

        public MembersListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * Only the text is set, so a recycled holder needs nothing else reset.
         */
        public void bind(Member member){
            tv_memberName.setText(member.getName());
        }
    }
}
