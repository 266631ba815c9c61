/*
 * Shows recommendations as rows, each with a name, a done or not-done label with a matching
 * coloured circle, and a show button that opens the item's file as a PDF. The list given to the
 * constructor is stored by reference, and both add methods change it in place: addmore replaces
 * its contents, while addRecommendations appends to it. Row holders read the list at click time,
 * so they always act on the current data.
 */
package com.bravador.raadmeeting.Main.FinshedMeeting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.RecommendationsListResponse.Recommendation;
import com.bravador.raadmeeting.R;

import java.util.List;

public class RecomendsListAdapter extends RecyclerView.Adapter<RecomendsListAdapter.RecomndsListViewHolder> {

    List<Recommendation> recomnds;
    recomndsClickListener mClickListener;
    boolean changecolor = false;

    /**
     * A row counts as done only when its status equals "done". Any other value, including
     * "not_done", gets the red circle and the not-done text.
     */
    public static String TYPE_DONE_STATUS = "done";
    public static String TYPE_NOT_DONE_STATUS = "not_done";

    public class RecomndsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recomnd)
        TextView tv_recomnd;
        @BindView(R.id.show)
        TextView show;
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.iv_recommendation_status)
        ImageView iv_recommendation_status;

        public RecomndsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder and reads the adapter position when clicked, so
            // a recycled holder opens the file of the item it currently shows.
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPdfFile(recomnds.get(getAdapterPosition()).getFile(), show.getContext());
                }
            });
        }

        public void bind(Recommendation recommendation) {
            tv_recomnd.setText(recommendation.getName());
            // The resources are read from the image view's context, so the row needs no stored
            // Context.
            if (recommendation.getStatus().equals(TYPE_DONE_STATUS)) {
                iv_recommendation_status.setImageDrawable(iv_recommendation_status.getContext().getDrawable(R.drawable.style_circle_primary_solid_background));
                state.setText(iv_recommendation_status.getContext().getString(R.string.Done));
            } else {
                iv_recommendation_status.setImageDrawable(iv_recommendation_status.getContext().getDrawable(R.drawable.style_circle_primary_solid_red_background));
                state.setText(iv_recommendation_status.getContext().getString(R.string.not_done));
            }
        }
    }

    public void setClickListener(recomndsClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public RecomendsListAdapter(List<Recommendation> recomnds) {
        this.recomnds = recomnds;
    }

    @Override
    public RecomndsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recomnd_two_row_listitem, parent, false);
        return new RecomndsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecomndsListViewHolder holder, int position) {
        holder.bind(recomnds.get(position));
    }

    @Override
    public int getItemCount() {
        return recomnds.size();
    }

    public void addRecommendations(List<Recommendation> recommendations) {
        int oldSize = this.recomnds.size();
        // An empty list gets a full refresh; otherwise only the new range is announced. For
        // example, with 3 existing items and 2 new ones, positions 3 and 4 are inserted.
        if (this.recomnds.size() == 0) {
            this.recomnds.addAll(recommendations);
            notifyDataSetChanged();
        } else {
            this.recomnds.addAll(recommendations);
            notifyItemRangeInserted(oldSize, recommendations.size());
        }
    }

    public void addmore(List<Recommendation> recomnds) {
        // Replaces all items and redraws the whole list rather than diffing old and new.
        this.recomnds.clear();
        this.recomnds.addAll(recomnds);
        notifyDataSetChanged();
    }

    public interface recomndsClickListener {
        void onItemClick(int position);
    }

    private void openPdfFile(String url, Context context) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Asks for a viewer of the PDF type for the file's URL.
        intent.setDataAndType(webpage, "application/pdf");
        // When no installed app can handle the intent, nothing is started and no message is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
