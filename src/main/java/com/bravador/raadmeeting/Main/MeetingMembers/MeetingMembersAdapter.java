/*
 * Shows meeting members in a RecyclerView, one inflated row per AcceptMember. The adapter reads
 * the caller's list directly, so the row count and contents follow that list. Each row's
 * ViewHolder binds its views once when it is created. bind then copies a member's name, refusal
 * reason and photo into them each time the row is reused.
 */
package com.bravador.raadmeeting.Main.MeetingMembers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.MeetingSummaryResponse.AcceptMember;
import com.bravador.raadmeeting.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MeetingMembersAdapter extends RecyclerView.Adapter<MeetingMembersAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder always read the list's
     * current contents.
     */
    List<AcceptMember> memberList;

    public MeetingMembersAdapter(List<AcceptMember> memberList) {
        this.memberList = memberList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_meeting_members, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(memberList.get(position));
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUser)
        ImageView ivUser;

        @BindView(R.id.tvUsername)
        TextView tvUsername;

        @BindView(R.id.tvRefuseReason)
        TextView tvRefuseReason;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on every bind.
            ButterKnife.bind(this, itemView);
        }

        public void bind(AcceptMember member) {
            tvUsername.setText(member.getName());
            // The refusal reason is set for every member, including in the accepted list.
            tvRefuseReason.setText(member.getCauseOfRefuse());
            // A photo is requested only for a non-empty URL. While it loads Picasso shows the
            // loading drawable, and it shows the no-image drawable if loading fails. Without a URL
            // a reused row drops its earlier member's request and photo for the no-image drawable.
            if (!member.getImage().isEmpty()) {
                Picasso.get().load(member.getImage())
                        .placeholder(R.drawable.img_loading_image)
                        .error(R.drawable.img_no_image)
                        .into(ivUser);
            } else {
                Picasso.get().cancelRequest(ivUser);
                ivUser.setImageResource(R.drawable.img_no_image);
            }
        }
    }
}
