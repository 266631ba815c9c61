/*
 * Shows senates as a RecyclerView of checkable rows and stores each row's selection in its
 * SenateData item, so the selection survives view recycling. A tap on the checkbox or on the row
 * writes the new state into the item and rebinds that row. getSelectedSenates later reads the
 * flags back. The adapter works directly on the list passed to it, and addSenatesList replaces
 * that list's contents in place.
 */
package com.bravador.raadmeeting.Authentication.Register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.SenatesListResponse.SenateData;
import com.bravador.raadmeeting.R;

import java.util.ArrayList;
import java.util.List;

public class SenatesListAdapter extends RecyclerView.Adapter<SenatesListAdapter.MeetingsListViewHolder> {

    /**
     * This is the caller's list object itself; addSenatesList calls clear and addAll on it, so it
     * must be mutable.
     */
    List<SenateData> mSenatesList;


    public SenatesListAdapter(List<SenateData> list) {
        mSenatesList = list;
    }

    @NonNull
    @Override
    public MeetingsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_senates_list_item, parent, false);
        return new MeetingsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingsListViewHolder holder, int position) {
        holder.bind(mSenatesList.get(position));
    }

    @Override
    public int getItemCount() {
        return mSenatesList.size();
    }

    /**
     * Replaces every item and redraws all rows with notifyDataSetChanged, because the old and new
     * lists are not compared.
     */
    public void addSenatesList(List<SenateData> data) {
        mSenatesList.clear();
        mSenatesList.addAll(data);
        this.notifyDataSetChanged();
    }


    /**
     * A linear scan that returns a new list in display order, empty when no item is selected.
     */
    public List<SenateData> getSelectedSenates() {
        List<SenateData> selectedItems = new ArrayList<>();
        for (int i = 0; i < mSenatesList.size(); i++)
            if (mSenatesList.get(i).isSelected()) {
                selectedItems.add(mSenatesList.get(i));
            }
        return selectedItems;
    }

    public class MeetingsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_senateName)
        TextView tv_senateName;
        @BindView(R.id.checkbox_isSelectedSenate)
        CheckBox checkbox_isSelectedSenate;

        public MeetingsListViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // When this listener runs the checkbox has already toggled itself, so isChecked is
            // already the new state to store.
            checkbox_isSelectedSenate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeCheckedState(getAdapterPosition(), checkbox_isSelectedSenate.isChecked());
                }
            });

            // A tap elsewhere on the row leaves the checkbox unchanged, so the inverse of its
            // current state is stored. For example, a checked box stores false.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeCheckedState(getAdapterPosition(), !checkbox_isSelectedSenate.isChecked());
                }
            });

        }

        public void bind(SenateData data) {
            tv_senateName.setText(data.getName());
            checkbox_isSelectedSenate.setChecked(data.isSelected());
        }


        /**
         * The model is updated first and then the row is rebound, so bind sets the checkbox from
         * the stored flag.
         */
        public void changeCheckedState(int position, boolean isChecked) {
            mSenatesList.get(position).setSelected(isChecked);
            notifyItemChanged(position);
        }
    }

}
