/*
 * Lists recommendations whose done or not-done status the user can flip in place. Each row shows
 * the name, a colored circle and two radio buttons. Tapping a radio button writes the new status
 * into the shared Recommendation object and schedules a rebind of that row. Tapping the row itself
 * reports its position to the listener set with setClickListener.
 */
package com.bravador.raadmeeting.Main.Adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.RecommendationsListResponse.Recommendation;
import com.bravador.raadmeeting.R;

import java.util.List;

public class EditableRecommendationsListAdapter extends RecyclerView.Adapter<EditableRecommendationsListAdapter.MeetingsListViewHolder> {

    /**
     * These are the status values that are compared against and written into Recommendation. They
     * are public static but not final, so reassigning one changes both the check in bind and the
     * writes.
     */
    public static String TYPE_NOT_DONE_STATUS = "not_done";
    public static String TYPE_DONE_STATUS = "done";

    List<Recommendation> mRecommendationsList;
    RecommendationsListClickListener mClickListener;

    public EditableRecommendationsListAdapter(List<Recommendation> recommendationsList) {
        this.mRecommendationsList = recommendationsList;
    }

    public void setClickListener(RecommendationsListClickListener clickListener){
        mClickListener = clickListener;
    }

    @NonNull
    @Override
    public MeetingsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recommendations_list_with_status_item,parent, false);
        return new MeetingsListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingsListViewHolder holder, int position) {
        holder.bind(mRecommendationsList.get(position));
    }

    @Override
    public int getItemCount() {
        return mRecommendationsList.size();
    }

    /**
     * Replaces rather than appends, because the held list is cleared first. The constructor's list
     * must therefore be mutable, and passing that same list object in would empty it before
     * addAll.
     */
    public void addRecommendationsList(List<Recommendation> recommendationsList){
        this.mRecommendationsList.clear();
        this.mRecommendationsList.addAll(recommendationsList);
        notifyDataSetChanged();
    }

    /**
     * Announces only the new last index. With 3 items, add puts the new one at index 3, and
     * size()-1 gives 3.
     */
    public void addRecommendation(Recommendation recommendation){
        mRecommendationsList.add(recommendation);
        notifyItemInserted(mRecommendationsList.size()-1);
    }


    public interface RecommendationsListClickListener{
        void onItemClick(int position);
    }

    public class MeetingsListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_recommendationIcon)
        ImageView iv_recommendationIcon;
        @BindView(R.id.tv_RecommendationTitle)
        TextView tv_RecommendationTitle;
        @BindView(R.id.v_recommendationStatus)
        View v_recommendationStatus;
        @BindView(R.id.rb_done)
        RadioButton rb_done;
        @BindView(R.id.rb_notDone)
        RadioButton rb_notDone;

        public MeetingsListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return NO_POSITION (-1) while a layout is pending,
                    // and then the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The position passed on is an adapter index, never NO_POSITION. The listener
                    // has to be set through setClickListener before rows can be tapped.
                    mClickListener.onItemClick(position);
                }
            });
            rb_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at construction, because a holder is
                    // recycled for different items.
                    changeRecommendationStatus(getAdapterPosition() , R.id.rb_done);
                }
            });
            rb_notDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeRecommendationStatus(getAdapterPosition() , R.id.rb_notDone);
                }
            });
        }

        public void bind(Recommendation recommendation){
            tv_RecommendationTitle.setText(recommendation.getName());
            // Only an exact "done" match selects the primary circle. Every other value, including
            // "not_done", gets the red one, and getStatus must be non-null for equals.
            if (recommendation.getStatus().equals(TYPE_DONE_STATUS)){
                v_recommendationStatus.setBackground(v_recommendationStatus.getContext().getDrawable(R.drawable.style_circle_primary_solid_background));
                // Both buttons are set explicitly because a recycled holder keeps the checked
                // state of its previous item.
                rb_done.setChecked(true);
                rb_notDone.setChecked(false);
            }else{
                v_recommendationStatus.setBackground(v_recommendationStatus.getContext().getDrawable(R.drawable.style_circle_primary_solid_red_background));
                rb_done.setChecked(false);
                rb_notDone.setChecked(true);
            }
        }

        /**
         * The position is captured when the click happens, and a tap while a layout is pending
         * (NO_POSITION) is ignored. The list is changed before the redraw is requested, so the
         * rebind sees the new status.
         */
        private void changeRecommendationStatus(final int position, int id) {
            if (position == RecyclerView.NO_POSITION) return;
            switch (id){
                case R.id.rb_done:
                    mRecommendationsList.get(position).setStatus(TYPE_DONE_STATUS);
                    break;

                case R.id.rb_notDone:
                    mRecommendationsList.get(position).setStatus(TYPE_NOT_DONE_STATUS);
                    break;

            }
            // new Handler() uses the current thread's looper, which for click callbacks is the
            // main thread. notifyItemChanged therefore runs after the current click handling has
            // returned.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }
    }
}
