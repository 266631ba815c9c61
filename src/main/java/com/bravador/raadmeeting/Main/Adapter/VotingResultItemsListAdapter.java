/*
 * Shows one row per vote result in a RecyclerView, with the clause name and three counts. The
 * adapter keeps the list it was given and reads it both when binding rows and when a tapped row
 * looks up its item. addVotingItems replaces that list's contents in place and redraws every row.
 * Taps on a row or on one of its three counts all go to the one MembersListClickListener, which
 * has to be set before the first tap.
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

import com.bravador.raadmeeting.Models.VotingResultResponse.VoteResultItem;
import com.bravador.raadmeeting.R;

import java.util.List;

public class VotingResultItemsListAdapter extends RecyclerView.Adapter<VotingResultItemsListAdapter.VotingListViewHolder> {

    /**
     * This is the caller's own list, not a copy, so changes made through addVotingItems are also
     * seen by whoever passed it in.
     */
    List<VoteResultItem> mVotingItemsList;
    /**
     * Null until setClickListener runs, and the row handlers call it with no null check.
     */
    MembersListClickListener mClickListener;

    public VotingResultItemsListAdapter(List<VoteResultItem> mVotingItemsList) {
        this.mVotingItemsList = mVotingItemsList;
    }

    public void setClickListener(MembersListClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public VotingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_voting_result_list_item, parent, false);
        return new VotingListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VotingListViewHolder holder, int position) {
        holder.bind(mVotingItemsList.get(position));
    }

    @Override
    public int getItemCount() {
        return mVotingItemsList.size();
    }

    public void addVotingItems(List<VoteResultItem> votingItemsList) {
        // The held list is refilled instead of being swapped for a new one, so the list passed to
        // the constructor ends up with the new items. notifyDataSetChanged then rebinds every
        // visible row.
        mVotingItemsList.clear();
        mVotingItemsList.addAll(votingItemsList);
        notifyDataSetChanged();
    }

    public class VotingListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_agreeCount)
        TextView tv_agreeCount;

        @BindView(R.id.tv_conservativeCount)
        TextView tv_conservativeCount;

        @BindView(R.id.tv_disagreeCount)
        TextView tv_disagreeCount;

        @BindView(R.id.tv_voteTitle)
        TextView tv_voteTitle;

        public VotingListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Listeners are attached once per holder rather than in bind, so each tap reads the
            // row's current position through getAdapterPosition instead of holding on to one item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onItemClick(getAdapterPosition());
                }
            });

            tv_agreeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position and the accepted count of the item now at that position,
                    // which is the number bind wrote into tv_agreeCount.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mClickListener.onAgreeCountClick(getAdapterPosition(),mVotingItemsList.get(getAdapterPosition()).getAccepted());
                }
            });

            tv_disagreeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The disagree view reports the refused count.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mClickListener.onDisagreeCountClick(getAdapterPosition(),mVotingItemsList.get(getAdapterPosition()).getRefused());
                }
            });

            tv_conservativeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The conservative view reports the objection count.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mClickListener.onConservativeCountClick(getAdapterPosition(),mVotingItemsList.get(getAdapterPosition()).getObjection());
                }
            });
        }

        public void bind(VoteResultItem voteResultItem) {
            tv_voteTitle.setText(voteResultItem.getClauseName());
            // String.valueOf is needed because setText with a bare int is taken as a string
            // resource id, not as text.
            tv_agreeCount.setText(String.valueOf(voteResultItem.getAccepted()));
            tv_disagreeCount.setText(String.valueOf(voteResultItem.getRefused()));
            tv_conservativeCount.setText(String.valueOf(voteResultItem.getObjection()));
        }
    }

    /**
     * Receives a row tap by position, or a tap on one of the three counts with that count's value,
     * so the receiver doesn't have to look the item up again.
     */
    public interface MembersListClickListener {
        void onItemClick(int position);

        void onAgreeCountClick(int position,int count);

        void onDisagreeCountClick(int position,int count);

        void onConservativeCountClick(int position,int count);
    }
}
