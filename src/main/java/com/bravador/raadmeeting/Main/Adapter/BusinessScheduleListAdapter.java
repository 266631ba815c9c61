/*
 * Shows schedule entries in a RecyclerView, one row per Schedule with its name. The adapter keeps
 * the list it was given by reference, and both getItemCount and onBindViewHolder index into it.
 * Counts and positions stay in step only while changes go through addTasksList, which appends and
 * then redraws every row. Each holder finds its TextView once, at creation, and bind only resets
 * the text.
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

import com.bravador.raadmeeting.Models.MeetingDetailsResponse.Schedule;
import com.bravador.raadmeeting.R;

import java.util.List;

public class BusinessScheduleListAdapter extends RecyclerView.Adapter<BusinessScheduleListAdapter.TasksListViewHolder> {
    List<Schedule> mTasksList;

    public BusinessScheduleListAdapter(List<Schedule> mTasksList) {
        this.mTasksList = mTasksList;
    }

    @NonNull
    @Override
    public TasksListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the row's layout params be resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bussiness_schedule_list_item,parent,false);
        return new TasksListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TasksListViewHolder holder, int position) {
        holder.bind(mTasksList.get(position));
    }

    @Override
    public int getItemCount() {
        return mTasksList.size();
    }

    /**
     * Appends to the contents rather than the reference, so the list passed to the constructor
     * must be mutable.
     */
    public void addTasksList(List<Schedule> tasksList){
        mTasksList.addAll(tasksList);
        notifyDataSetChanged();
    }

    public class TasksListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_businessTask)
        TextView tv_businessTask;

        public TasksListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(Schedule schedule){
            tv_businessTask.setText(schedule.getName());
        }
    }
}
