/*
 * Shows Recommendation items as rows of view_timetable_listitem, one name per row with the delete
 * icon hidden. The adapter inflates a row for each holder, binds the item at each position, and
 * takes its size from the held list. Callers grow that list through addRecommendations or addmore,
 * which then tell the RecyclerView what changed.
 */
package com.bravador.raadmeeting.Main.MeetingSummary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.RecommendationsListResponse.Recommendation;
import com.bravador.raadmeeting.R;

import java.util.List;

/**
 * Adapter over a list it does not copy: the constructor keeps the caller's list, and
 * addRecommendations and addmore append to that same list in place.
 */
public class RecomendsListAdapter  extends RecyclerView.Adapter<RecomendsListAdapter.RecomndsListViewHolder> {
    List<Recommendation> recomnds;
    recomndsClickListener mClickListener;
    boolean changecolor = false;
    public RecomendsListAdapter(List<Recommendation> recommendations) {
        this.recomnds = recommendations;
    }

    public void setClickListener(recomndsClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public RecomndsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_timetable_listitem, parent ,false);
        return new RecomndsListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecomndsListViewHolder holder, int position) {
        // position indexes the held list directly, so the list must not shrink without a matching
        // notify call.
        holder.bind(recomnds.get(position));
    }

    @Override
    public int getItemCount() {

        return recomnds.size();
    }

    public class RecomndsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_table)
        TextView tv_time_table;

        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public RecomndsListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tv_time_table and ivDelete from the inflated row, and this must run before
            // bind touches them.
            ButterKnife.bind(this,itemView);

        }

        public void bind( Recommendation recommendation){
            tv_time_table.setText(recommendation.getName());

            // This is set on every bind, so a recycled row never shows the icon.
            ivDelete.setVisibility(View.GONE);


        }




    }

    public interface recomndsClickListener {
        void onItemClick(int position);
    }
    public void addRecommendations(List<Recommendation> recommendations) {
        // A null argument changes nothing and sends no notification.
        if (recommendations == null)
            return;
        int oldSize = recomnds.size();
        // An empty list gets a full redraw; otherwise only the appended range is announced, for
        // example 3 held plus 2 new gives notifyItemRangeInserted(3, 2).
        if (recomnds.size() == 0) {
            recomnds.addAll(recommendations);
            notifyDataSetChanged();
        } else {
            recomnds.addAll(recommendations);
            notifyItemRangeInserted(oldSize, recomnds.size() - oldSize);
        }
    }



    public void addmore(List<Recommendation> recommendations)
    {
        // Unlike addRecommendations, a null list is not checked here and the whole list is redrawn.
        recomnds.addAll(recommendations);
        notifyDataSetChanged();
    }

}
