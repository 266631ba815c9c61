/*
 * Shows voting members, each row with a name, a note filled from the member's reason and a square
 * picture loaded through Picasso; addMembersList appends to the list passed to the constructor.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.VotingMembersResponse.VotingMember;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VotingMembersListAdapter extends RecyclerView.Adapter<VotingMembersListAdapter.MeetingsListViewHolder> {
    List<VotingMember> mMembersList;
    public VotingMembersListAdapter(List<VotingMember> membersList) {
        this.mMembersList = membersList;
    }

    @NonNull
    @Override
    public MeetingsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_voting_members_list_item, parent, false);
        return new MeetingsListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingsListViewHolder holder, int position) {
        holder.bind(mMembersList.get(position));
    }

    @Override
    public int getItemCount() {
        return mMembersList.size();
    }

    public class MeetingsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_memberImage)
        ImageView iv_memberImage;
        @BindView(R.id.tv_memberName)
        TextView tv_memberName;
        @BindView(R.id.edt_disagreeNote)
        EditText edt_disagreeNote;

        public MeetingsListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(VotingMember member) {
            tv_memberName.setText(member.getMemberName());
            edt_disagreeNote.setText(member.getReason());
            // The same value is used for width and height, so the picture is resized to a square.
            int width = ParentClass.getPxValue(50, iv_memberImage.getContext());
            // Picasso rejects an empty path, so an empty image becomes the non-empty value "0";
            // the change is stored on the member itself.
            if (member.getMemberImage().isEmpty())
                member.setMemberImage("0");

            // The placeholder shows while loading, and the error drawable shows if the load fails.
            Picasso.get().load(member.getMemberImage()).resize(width, width).placeholder(R.drawable.img_loading_image).error(R.drawable.img_no_image).into(iv_memberImage);

        }
    }

    public void addMembersList(List<VotingMember> membersList) {
        // Appends rather than replaces. With five members already shown and three added, rows 5 to
        // 7 are reported as inserted; an empty list gets a full refresh instead.
        int oldSize = mMembersList.size();

        if (mMembersList.size() == 0) {
            mMembersList.addAll(membersList);
            notifyDataSetChanged();

        } else {
            mMembersList.addAll(membersList);
            notifyItemRangeInserted(oldSize, membersList.size());
        }

    }

}
