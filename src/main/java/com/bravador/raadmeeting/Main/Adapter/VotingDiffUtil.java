package com.bravador.raadmeeting.Main.Adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.bravador.raadmeeting.Models.VotingResponse.VotingItem;

import java.util.List;

/**
 * Compares two voting lists for DiffUtil by item id only.
 */
public class VotingDiffUtil extends DiffUtil.Callback {
    List<VotingItem> mOldVotingItemList;
    List<VotingItem> mNewVotingItemList;

    public VotingDiffUtil(List<VotingItem> oldList, List<VotingItem> newList) {
        this.mOldVotingItemList = oldList;
        this.mNewVotingItemList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldVotingItemList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewVotingItemList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids are compared with ==; this is a value test only while getId returns a primitive.
        return mOldVotingItemList.get(oldItemPosition).getId() == mNewVotingItemList.get(newItemPosition).getId();
    }

    /**
     * Because this is always true, DiffUtil reports moves, inserts and removals but no changes, so
     * an item with the same id is never rebound.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // contents are always treated as unchanged
        return true;
    }
}
