package com.bravador.raadmeeting.Main.AddMeeting.InviteMembers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.Main.AddMeeting.TeamMembersListAdapter;
import com.bravador.raadmeeting.Models.MembersListResponse.User;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.MembersListParse;

import java.util.List;

/**
 * Lists a senate's members with a check box each; tapping a row adds the member to
 * MembersListParse.SelectedMembers or removes it (matched by id).
 */
public class InviteMembersListAdapter extends RecyclerView.Adapter<InviteMembersListAdapter.MembersListViewHolder> {
    List<User> mMembersList;

    public InviteMembersListAdapter(List<User> membersList) {
        this.mMembersList = membersList;
    }

    @NonNull
    @Override
    public MembersListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_member_list_item, parent, false);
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

    public class MembersListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_memberImage;
        TextView tv_memberName;
        CheckBox cb_selectMember;

        public MembersListViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_memberImage = itemView.findViewById(R.id.iv_memberImage);
            tv_memberName = itemView.findViewById(R.id.tv_memberName);
            cb_selectMember = itemView.findViewById(R.id.cb_selectMember);
            // The check box only mirrors the selection; the whole row takes the tap.
            cb_selectMember.setClickable(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    User user = mMembersList.get(position);
                    int index = selectedIndex(user);
                    if (index >= 0)
                        MembersListParse.SelectedMembers.remove(index);
                    else
                        MembersListParse.SelectedMembers.add(user);
                    notifyItemChanged(position);
                }
            });
        }

        public void bind(User user) {
            tv_memberName.setText(user.getName());
            cb_selectMember.setChecked(selectedIndex(user) >= 0);
            TeamMembersListAdapter.loadImage(iv_memberImage, user.getImage());
        }
    }

    private int selectedIndex(User user) {
        for (int i = 0; i < MembersListParse.SelectedMembers.size(); i++) {
            if (MembersListParse.SelectedMembers.get(i).getId() == user.getId())
                return i;
        }
        return -1;
    }

    public void addMembersList(List<User> membersList) {
        int oldSize = mMembersList.size();
        mMembersList.addAll(membersList);
        notifyItemRangeInserted(oldSize, membersList.size());
    }
}
