/*
 * Shows voting items as rows with a title, accept, refuse and objection radio buttons and a note
 * field, writing the user's choices into the VotingItem objects of the list it was given. A radio
 * change goes through changeItemVote, which stores one of the three constants and schedules a
 * rebind; bind reads the value back to set the checks and shows the note for refuse or objection.
 * Note text becomes the item's refuse reason, which isAllDataComplete checks. Rows can be swiped
 * to a delete action only when bossId equals the stored user's id.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bravador.raadmeeting.Models.VotingResponse.VotingItem;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.List;

public class VotingItemsListAdapter extends RecyclerView.Adapter<VotingItemsListAdapter.VotingListViewHolder> {
    List<VotingItem> mVotingItemsList;
    VotingListClickListener mClickListener;
    /**
     * Receives the taps on a row's delete text; it must be set before such a tap, since the
     * handler calls it directly.
     */
    deleteClickListner deleteClickListner;

    /**
     * personId, the meeting's boss id, is checked against the stored user's id in onBindViewHolder
     * to decide whether rows may be swiped.
     */
    public VotingItemsListAdapter(List<VotingItem> mVotingItemsList, Context context, int personId) {
        this.mVotingItemsList = mVotingItemsList;
        this.context = context;
        this.bossId = personId;
    }

    public void deleteClickListener(VotingItemsListAdapter.deleteClickListner deleteClickListner) {
        this.deleteClickListner = deleteClickListner;
    }

    public void setClickListener(VotingListClickListener ClickListener) {
        mClickListener = ClickListener;
    }

    /**
     * Rows already on screen keep their lock state until they are bound again, since no refresh is
     * requested here.
     */
    public void setPersonId(int personId) {
        this.bossId = personId;
    }

    /**
     * These three strings are the values stored in an item's selected field and compared in bind
     * and isAllDataComplete.
     */
    public static final String TYPE_AGREE = "accept";
    public static final String TYPE_DISAGREE = "refuse";
    public static final String TYPE_CONSERVATIVE = "objection";
    Context context;
    int bossId;

    @NonNull
    @Override
    public VotingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_voting_list_item, parent, false);
        return new VotingListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VotingListViewHolder holder, int position) {
        holder.bind(mVotingItemsList.get(position));
        // Unless bossId is the signed-in user's id, swiping is locked and the delete action
        // cannot be reached.
        if (bossId != SharedPrefManager.getInstance(context).getUserData().getId()) {
            holder.swipe.setLockDrag(true);
        } else {
            holder.swipe.setLockDrag(false);
            if (ParentClass.getLocalization(context).equals("ar")){
                holder.swipe.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT);
            }else{
                holder.swipe.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mVotingItemsList.size();
    }

    public class VotingListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_voteTitle)
        TextView tv_voteTitle;
        @BindView(R.id.rb_accept)
        RadioButton rb_accept;
        @BindView(R.id.rb_refuse)
        RadioButton rb_refuse;
        @BindView(R.id.rb_neither_agree_disagree)
        RadioButton rb_neither_agree_disagree;
        @BindView(R.id.edt_disagreeNote)
        EditText edt_disagreeNote;
        @BindView(R.id.swipe)
        SwipeRevealLayout swipe;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public VotingListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the listeners below, which read tvDelete and edt_disagreeNote.
            ButterKnife.bind(this, itemView);
           tvDelete.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   int pos = getAdapterPosition();
                   if (pos == RecyclerView.NO_POSITION) return;
                   // The listener only receives the position; this handler does not remove the
                   // item, which delete(pos) does.
                   deleteClickListner.onDeleteClick(pos);
                   swipe.open(false);
               }
           });
            edt_disagreeNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change, including the one raised when bind calls setText, is written as
                    // the refuse reason of the item at the holder's current adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mVotingItemsList.get(getAdapterPosition()).setRefuseReason(String.valueOf(s));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        /**
         * voteType is a radio button view id; an id outside the three cases leaves the vote
         * unchanged but still refreshes the row. A tap while a layout is pending (NO_POSITION) is
         * ignored.
         */
        private void changeItemVote(final int position, int voteType) {
            if (position == RecyclerView.NO_POSITION) return;
            switch (voteType) {
                case R.id.rb_accept:
                    mVotingItemsList.get(position).setSelected(TYPE_AGREE);
                    break;
                case R.id.rb_refuse:
                    mVotingItemsList.get(position).setSelected(TYPE_DISAGREE);

                    break;
                case R.id.rb_neither_agree_disagree:
                    mVotingItemsList.get(position).setSelected(TYPE_CONSERVATIVE);
                    break;
            }
            // notifyItemChanged is posted to this thread's queue instead of being called here, so
            // the rebind runs only after the checked-change callback has returned; that callback
            // can itself be raised by setChecked inside bind.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The rebind calls bind again, which sets the radio checks and the note
                    // visibility for the new vote.
                    notifyItemChanged(position);
                }
            });

        }

        public void bind(VotingItem item) {
            tv_voteTitle.setText(item.getName());
            edt_disagreeNote.setText(item.getRefuseReason());
            // Accept hides the note; refuse and objection show it. A selected value equal to none
            // of the three changes neither the checks nor the visibility.
            if (item.getSelected().equals(TYPE_AGREE)) {
                rb_accept.setChecked(true);
                rb_refuse.setChecked(false);
                rb_neither_agree_disagree.setChecked(false);
                edt_disagreeNote.setVisibility(View.GONE);

            } else if (item.getSelected().equals(TYPE_DISAGREE)) {
                rb_refuse.setChecked(true);
                rb_accept.setChecked(false);
                rb_neither_agree_disagree.setChecked(false);
                if (edt_disagreeNote.getVisibility() != View.VISIBLE)
                    edt_disagreeNote.setVisibility(View.VISIBLE);

            } else if (item.getSelected().equals(TYPE_CONSERVATIVE)) {
                rb_neither_agree_disagree.setChecked(true);
                rb_accept.setChecked(false);
                rb_refuse.setChecked(false);
                if (edt_disagreeNote.getVisibility() != View.VISIBLE)
                    edt_disagreeNote.setVisibility(View.VISIBLE);

            }

            // The listeners are replaced after the checks above are set, so those setChecked calls
            // reach whatever listeners an earlier bind left on this holder, not these. Only a
            // button becoming checked changes the vote; the one being unchecked is ignored.
            rb_accept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        changeItemVote(getAdapterPosition(), rb_accept.getId());
                    }
                }
            });
            rb_refuse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        changeItemVote(getAdapterPosition(), rb_refuse.getId());
                    }
                }
            });
            rb_neither_agree_disagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        changeItemVote(getAdapterPosition(), rb_neither_agree_disagree.getId());
                    }
                }
            });
        }


    }

    public interface VotingListClickListener {
        public void onEditTextClick(int position);

    }

    public interface deleteClickListner {
        public void onDeleteClick(int position);

    }

    public void addVotingItems(List<VotingItem> itemList) {
        // Replaces the contents in place, so the list object given to the constructor stays the
        // one shown.
        mVotingItemsList.clear();
        mVotingItemsList.addAll(itemList);
        notifyDataSetChanged();
    }
    /**
     * Removes by position and redraws every row; a position outside the list makes List.remove
     * throw.
     */
    public void delete (int pos){
        mVotingItemsList.remove(pos);
        notifyDataSetChanged();
    }

    public void addVotingItem(VotingItem votingItem, RecyclerView recyclerView) {
        mVotingItemsList.add(votingItem);
        // With three items before the call, the new one is at index 3; the view then scrolls to
        // it.
        notifyItemInserted(mVotingItemsList.size() - 1);
        recyclerView.smoothScrollToPosition(mVotingItemsList.size() - 1);
    }

    /**
     * Returns false when any refuse or objection item has an empty refuse reason; accept items
     * need none. For items [accept, ""], [refuse, "late"], [objection, ""], the third makes it
     * false; an empty list gives true.
     */
    public boolean isAllDataComplete() {
        boolean isAllDataComplete = true;
        for (int i = 0; i < mVotingItemsList.size(); i++) {
            VotingItem item = mVotingItemsList.get(i);

            if (item.getSelected().equals(TYPE_DISAGREE) || item.getSelected().equals(TYPE_CONSERVATIVE)) {
                if (item.getRefuseReason().equals(""))
                    isAllDataComplete = false;
            }

        }
        return isAllDataComplete;
    }

}
