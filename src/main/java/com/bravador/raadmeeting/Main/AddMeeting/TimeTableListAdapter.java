/*
 * Shows a list of strings, editable or read-only, backed by the list passed in, and changes that
 * list in place. addmore appends and delete removes by position, and each notifies the
 * RecyclerView. getTimestables returns that same list, so callers see the current names, deletions
 * included. A tap on the delete icon removes nothing by itself. It only reports the position to
 * the registered listener, and the row stays until delete is called.
 */
package com.bravador.raadmeeting.Main.AddMeeting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.R;

import java.util.List;

/**
 * Lists schedule names. With type "new" (the add-meeting screen) each row shows a delete icon that
 * reports its position to the deleteClickListner; any other type ("finished") is read-only.
 */
public class TimeTableListAdapter extends RecyclerView.Adapter<TimeTableListAdapter.TimeTableViewHolder> {
    List<String> timestables;
    String type;
    /**
     * Null until deleteClickListener is called; delete taps are ignored until then.
     */
    deleteClickListner mDeleteClickListner;

    public TimeTableListAdapter(List<String> timestables, String type) {
        this.timestables = timestables;
        this.type = type;
    }

    public void deleteClickListener(deleteClickListner deleteClickListner) {
        this.mDeleteClickListner = deleteClickListner;
    }

    @NonNull
    @Override
    public TimeTableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_timetable_listitem, parent, false);
        return new TimeTableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeTableViewHolder holder, int position) {
        holder.bind(timestables.get(position));
    }

    @Override
    public int getItemCount() {
        return timestables.size();
    }

    public class TimeTableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_table)
        TextView tv_time_table;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public TimeTableViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Attached once per holder. The position is read at tap time, so it stays correct
            // after rows above have been removed.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap during a removal animation has no adapter position, so that case is
                    // skipped rather than reported.
                    if (mDeleteClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        mDeleteClickListner.onDeleteClick(getAdapterPosition());
                }
            });
        }

        public void bind(String timetable) {
            tv_time_table.setText(timetable);
            // Visibility is set both ways on every bind because holders are recycled between rows.
            iv_delete.setVisibility(type.equals("new") ? View.VISIBLE : View.GONE);
        }
    }

    public interface deleteClickListner {
        void onDeleteClick(int pos);
    }

    public List<String> getTimestables() {
        return timestables;
    }

    /**
     * Appends the given names after the current ones.
     */
    public void addmore(List<String> list) {
        timestables.addAll(list);
        // Example: 2 existing names plus a list of 3 give 5 rows, with the new names at positions
        // 2 to 4.
        notifyDataSetChanged();
    }

    public void delete(int pos) {
        timestables.remove(pos);
        // notifyItemRemoved moves the later rows up by one. A pos outside 0..size-1 throws from
        // List.remove.
        notifyItemRemoved(pos);
    }
}
