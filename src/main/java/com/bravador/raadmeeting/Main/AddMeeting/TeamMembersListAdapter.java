package com.bravador.raadmeeting.Main.AddMeeting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.Models.MembersListResponse.User;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the members invited to the new meeting, with name and picture.
 */
public class TeamMembersListAdapter extends RecyclerView.Adapter<TeamMembersListAdapter.MembersListViewHolder> {
    List<User> members;

    public TeamMembersListAdapter(List<User> members) {
        this.members = members;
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
        ImageView iv_memberImage;
        TextView tv_memberName;
        CheckBox cb_selectMember;

        public MembersListViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_memberImage = itemView.findViewById(R.id.iv_memberImage);
            tv_memberName = itemView.findViewById(R.id.tv_memberName);
            cb_selectMember = itemView.findViewById(R.id.cb_selectMember);
        }

        public void bind(User user) {
            tv_memberName.setText(user.getName());
            // The row layout is shared with the invite list; here nothing is picked.
            cb_selectMember.setVisibility(View.GONE);
            loadImage(iv_memberImage, user.getImage());
        }
    }

    /**
     * Replaces the shown members with the given ones, the latest result of the invite screen.
     */
    public void addmore(List<User> users) {
        members.clear();
        members.addAll(users);
        notifyDataSetChanged();
    }

    public static void loadImage(ImageView imageView, String image) {
        int width = ParentClass.getPxValue(50, imageView.getContext());
        // Picasso refuses an empty path, so a missing picture shows the no-image drawable.
        if (image == null || image.isEmpty())
            imageView.setImageResource(R.drawable.img_no_image);
        else
            Picasso.get().load(image).resize(width, width).placeholder(R.drawable.img_loading_image).error(R.drawable.img_no_image).into(imageView);
    }
}
