/*
 * Shows a list of recommendations, each row with its name and a status circle whose background
 * depends on whether the status equals "done". The adapter keeps the list reference passed to its
 * constructor and edits it in place. Rows can be removed through the delete icon, replaced in bulk
 * or appended one at a time. Row taps and delete taps are passed on by adapter position to the two
 * listeners set through setClickListener and DeleteClickListener.
 */
package com.bravador.raadmeeting.Main.Adapter;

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

public class RecommendationsListAdapter extends RecyclerView.Adapter<RecommendationsListAdapter.MeetingsListViewHolder> {
    /**
     * The very list given to the constructor, not a copy; both the delete tap and the add methods
     * change it.
     */
    List<Recommendation> mRecommendationsList;
    RecommendationsListClickListener mClickListener;
 public static String TYPE_NOT_DONE_STATUS="not_done";
    public static String TYPE_DONE_STATUS="done";
    public RecommendationsListAdapter(List<Recommendation> mRecommendationsList) {
        this.mRecommendationsList = mRecommendationsList;
    }
DeleteRecommendationsListClickListener deleteRecommendationsListClickListener;
    public void setClickListener(RecommendationsListClickListener ClickListener) {
        mClickListener = ClickListener;
    }    public void DeleteClickListener(DeleteRecommendationsListClickListener deleteRecommendationsListClickListener) {
        this.deleteRecommendationsListClickListener = deleteRecommendationsListClickListener;
    }

    @NonNull
    @Override
    public MeetingsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recommendations_list_item, parent, false);
        return new MeetingsListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingsListViewHolder holder, int position) {
        holder.bind(mRecommendationsList.get(position));
    }

    @Override
    public int getItemCount() {
        return mRecommendationsList.size();
    }

    public class MeetingsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_RecommendationTitle)
        TextView tv_RecommendationTitle;
        @BindView(R.id.iv_recommendationIcon)
        ImageView iv_recommendationIcon;
        @BindView(R.id.iv_deleteIcon)
        ImageView iv_deleteIcon;
        @BindView(R.id.v_recommendationStatus)
        View v_recommendationStatus;

        public MeetingsListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the bound fields first; the listener setup below reads iv_deleteIcon, which
            // stays null until this runs.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    mClickListener.onItemClick(pos);
                }
            });
            iv_deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // A second tap before the list is laid out again has no position.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The listener hears the position while the item is still at that index; after
                    // the removal, notifyDataSetChanged redraws every row, so rows below shift up
                    // by one.
                    deleteRecommendationsListClickListener.onItemDeleteClick(pos);
                    mRecommendationsList.remove(pos);
                    notifyDataSetChanged();
                }
            });
        }
        public void bind(Recommendation recommendation){
            tv_RecommendationTitle.setText(recommendation.getName());
            // Only the exact value "done" gets the primary background; every other status,
            // "not_done" included, gets the red one.
            if (recommendation.getStatus().equals(TYPE_DONE_STATUS)) {
            v_recommendationStatus.setBackground(v_recommendationStatus.getContext().getDrawable(R.drawable.style_circle_primary_solid_background));
            }else{
                v_recommendationStatus.setBackground(v_recommendationStatus.getContext().getDrawable(R.drawable.style_circle_primary_solid_red_background));
            }
        }
    }
  public interface RecommendationsListClickListener {
        public void onItemClick(int position);

    } public interface DeleteRecommendationsListClickListener {
        public void onItemDeleteClick(int position);

    }

    /**
     * Replaces the contents in place, so the adapter keeps the same list object, and redraws
     * everything.
     */
    public void addRecommendationsList(List<Recommendation> recommendationsList) {
        mRecommendationsList.clear();
        mRecommendationsList.addAll(recommendationsList);
        notifyDataSetChanged();
    }    public void addRecommendation(Recommendation recommendation) {
        mRecommendationsList.add(recommendation);
        // The new item is at the last index: with four items after the add, it is reported as
        // inserted at position 3.
        notifyItemInserted(mRecommendationsList.size() - 1);
    }
}
