package com.bravador.raadmeeting.Main.Adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.bravador.raadmeeting.Models.VotingResponse.VotingItem;

import java.util.List;
import java.util.Objects;

/**
 * Compares two voting lists for DiffUtil: items by id, contents by name, vote and reason.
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
     * An item that keeps its id but shows another name, vote or reason is reported as changed.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        VotingItem oldItem = mOldVotingItemList.get(oldItemPosition);
        VotingItem newItem = mNewVotingItemList.get(newItemPosition);
        return Objects.equals(oldItem.getName(), newItem.getName())
                && Objects.equals(oldItem.getSelected(), newItem.getSelected())
                && Objects.equals(oldItem.getRefuseReason(), newItem.getRefuseReason());
    }
}
