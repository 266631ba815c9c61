package com.bravador.raadmeeting.Main.AddMeeting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.MembersListResponse.User;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.MembersListParse;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows members with name and picture: the ones invited to the new meeting, or, when picking (the
 * invite screen), a senate's members with a check box each, where tapping a row adds the member to
 * MembersListParse.SelectedMembers or removes it (matched by id).
 */
public class TeamMembersListAdapter extends RecyclerView.Adapter<TeamMembersListAdapter.MembersListViewHolder> {
    List<User> members;
    boolean picking;

    public TeamMembersListAdapter(List<User> members) {
        this(members, false);
    }

    public TeamMembersListAdapter(List<User> members, boolean picking) {
        this.members = members;
        this.picking = picking;
    }

    @NonNull
    @Override
    public MembersListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_member_list_item, parent, false);
        return new MembersListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MembersListViewHolder holder, int position) {
        holder.bind(members.get(position));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class MembersListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_memberImage)
        ImageView iv_memberImage;
        @BindView(R.id.tv_memberName)
        TextView tv_memberName;
        @BindView(R.id.cb_selectMember)
        CheckBox cb_selectMember;

        public MembersListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (!picking)
                return;
            // The check box only mirrors the selection; the whole row takes the tap.
            cb_selectMember.setClickable(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    User user = members.get(position);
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
            if (picking)
                cb_selectMember.setChecked(selectedIndex(user) >= 0);
            else
                cb_selectMember.setVisibility(View.GONE);
            int width = ParentClass.getPxValue(50, iv_memberImage.getContext());
            // Picasso refuses an empty path, so a missing picture shows the no-image drawable.
            if (user.getImage() == null || user.getImage().isEmpty())
                iv_memberImage.setImageResource(R.drawable.img_no_image);
            else
                Picasso.get().load(user.getImage()).resize(width, width).placeholder(R.drawable.img_loading_image).error(R.drawable.img_no_image).into(iv_memberImage);
        }
    }

    private int selectedIndex(User user) {
        for (int i = 0; i < MembersListParse.SelectedMembers.size(); i++) {
            if (MembersListParse.SelectedMembers.get(i).getId() == user.getId())
                return i;
        }
        return -1;
    }

    /**
     * Replaces the shown members with the given ones, the latest result of the invite screen.
     */
    public void addmore(List<User> users) {
        members.clear();
        members.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Appends the next page of a senate's members.
     */
    public void addMembersList(List<User> membersList) {
        int oldSize = members.size();
        members.addAll(membersList);
        notifyItemRangeInserted(oldSize, membersList.size());
    }
}
