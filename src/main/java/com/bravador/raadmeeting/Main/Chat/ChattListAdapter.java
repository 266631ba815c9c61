/*
 * Shows a meeting's chat messages in a RecyclerView. It picks one of two row layouts by whether
 * the logged-in user wrote the message, then shows only the section for the message type: text,
 * photo, voice or location. The list given to the constructor is held as is and changed in place:
 * addmore puts older pages at the top, addmsg adds new messages at the bottom, and
 * removeOfflineMessage takes out messages still waiting to be sent. Each change is followed by the
 * matching RecyclerView notification. All voice rows play through one AudioPlayerUtils, which
 * ReleaseAllVoice frees.
 */
package com.bravador.raadmeeting.Main.Chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.bravador.raadmeeting.Models.MessagesResponse.Message;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.AudioPlayerUtils;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.bravador.raadmeeting.Utils.SharedPrefManager;
import com.bravador.raadmeeting.Utils.ZoomUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChattListAdapter extends RecyclerView.Adapter<ChattListAdapter.BaseViewHolder> {

    /**
     * ME_TYPE has no initializer, so it is 0, which keeps it apart from SENDER_TYPE's 1.
     */
    static int ME_TYPE;
    static int SENDER_TYPE = 1;
    /**
     * Shared with the caller, since the constructor keeps the reference it is given, so the caller
     * and the adapter see the same messages.
     */
    List<Message> ConversationsList;
    Context context;
    AudioPlayerUtils audioPlayerUtils;


    public ChattListAdapter(List<Message> conversationsList, Context context) {
        ConversationsList = conversationsList;
        this.context = context;
        // One player serves the whole adapter, so every row's speaker button goes through this
        // same instance.
        audioPlayerUtils = new AudioPlayerUtils(context);
    }

    @Override
    public int getItemViewType(int position) {

        // A row counts as the user's own when its user id matches the id of the user stored by
        // SharedPrefManager; this lookup runs for every position the RecyclerView asks about.
        if (ConversationsList.get(position).getUserId() == SharedPrefManager.getInstance(context).getUserData().getId()) {
            return ME_TYPE;
        } else {
            return SENDER_TYPE;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;


        // Only the layout differs by type; both are wrapped in ItemViewHolder, so both layouts
        // must share the same view ids.
        if (viewType == ME_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_chatt_from_me_listitem, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_chatt_from_user_listitem, parent, false);

        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(ConversationsList.get(position));
    }

    @Override
    public int getItemCount() {
        return ConversationsList.size();
    }

    /**
     * Views are bound in this constructor, so a subclass's fields are already filled when its own
     * constructor body runs.
     */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        private BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public abstract void bind(Message chatMessage);
    }

    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.TvMsg)
        TextView TvMsg;
        @BindView(R.id.chatMsgContainer)
        LinearLayout chatMsgContainer;
        @BindView(R.id.tv_realtime)
        RelativeTimeTextView tv_realtime;
        @BindView(R.id.li_msg)
        LinearLayout li_msg;
        @BindView(R.id.li_image)
        LinearLayout li_image;
        @BindView(R.id.iv_msg)
        ImageView iv_msg;
        @BindView(R.id.li_speaker)
        LinearLayout li_speaker;
        @BindView(R.id.seekbar)
        SeekBar seekbar;
        @BindView(R.id.progress_bar)
        ProgressBar progress_bar;
        @BindView(R.id.iv_speaker)
        ImageView iv_speaker;
        @BindView(R.id.tv_duration)
        TextView tv_duration;

        @BindView(R.id.iv_map)
        ImageView iv_map;
        @BindView(R.id.li_map)
        LinearLayout li_map;

        @BindView(R.id.iv_user)
        CircleImageView iv_user;
        @BindView(R.id.tv_user)
        TextView tv_user;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Message msg) {
            // Holders are recycled, so every listener below is set again on each bind and closes
            // over this msg; setOnClickListener replaces the listener left from the row's earlier
            // message.
            tv_user.setText(msg.getUser_name());
            // When the user image is empty, a separate request uses the primary dark colour as its
            // placeholder instead of the loading image.
            if (msg.getUser_image().length() > 0) {
                Picasso.get().load(msg.getUser_image())
                        .placeholder(R.drawable.img_loading_image)
                        .error(R.drawable.img_no_image)
                        .into(iv_user);
            } else {
                Picasso.get().load("0000")
                        .placeholder(R.color.colorPrimaryDark)
                        .error(R.drawable.img_no_image)
                        .into(iv_user);
            }

            li_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocation(msg.getLat(), msg.getLng(), msg.getMessage());
                }
            });

            // Each type branch sets the visibility of all five sections, because a recycled holder
            // may still show the layout of another type.
            if (msg.getType().equals(ChatPrsenter.TYPE_LOCATION)) {
                tv_realtime.setVisibility(View.VISIBLE);
                li_image.setVisibility(View.GONE);
                li_msg.setVisibility(View.GONE);
                li_speaker.setVisibility(View.GONE);
                li_speaker.setVisibility(View.GONE);
                li_map.setVisibility(View.VISIBLE);
                // a creation time of -5 marks a message that is still being sent
                if (msg.getCreatedAt() == -5L) {
                    tv_realtime.setText(context.getString(R.string.sending));
                } else {
                    tv_realtime.setReferenceTime(msg.getCreatedAt());
                }
                // The map preview is a 250 by 250 image for the message's coordinates, built by
                // ParentClass and loaded by Picasso; tapping li_map opens the same point.
                Picasso.get()
                        .load(ParentClass.getGoogleLocationImage(msg.getLat(), msg.getLng(), 250, 250)).
                        placeholder(R.drawable.img_loading_image)
                        .error(R.drawable.img_no_image)
                        .into(iv_map);
            }


            li_image.setOnClickListener(v -> {
                // A message still being sent has no server address yet, so zoom opens the locally
                // selected image; for a sent photo, the message field holds the image address that
                // Picasso also loads.
                if (msg.getCreatedAt() == -5L) {
                    ZoomUtils.openZoomImage(null, msg.getSelectedURI().toString(), true, context);
                } else {
                    ZoomUtils.openZoomImage(msg.getMessage(), null, false, context);
                }
            });

            iv_speaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a voice message, the message field is what the player plays; this row's
                    // seek bar, progress bar, duration text and speaker icon are passed in for the
                    // player to drive.
                    audioPlayerUtils.playAudio(msg.getMessage(), seekbar, progress_bar, tv_duration, iv_speaker);

                }
            });

            if (msg.getType().equals(ChatPrsenter.TYPE_IMAGE)) {
                li_image.setVisibility(View.VISIBLE);
                li_msg.setVisibility(View.GONE);
                li_speaker.setVisibility(View.GONE);
                li_map.setVisibility(View.GONE);
            }

            if (msg.getType().equals(ChatPrsenter.TYPE_TEXT)) {
                TvMsg.setText(msg.getMessage());
                li_map.setVisibility(View.GONE);
                li_msg.setVisibility(View.VISIBLE);
                // Text rows start with the time hidden; tapping the bubble toggles it, showing
                // either the sending label or the relative time, as the other types do.
                tv_realtime.setVisibility(View.GONE);
                li_speaker.setVisibility(View.GONE);
                li_image.setVisibility(View.GONE);


                li_msg.setOnClickListener(v -> {
                    if (tv_realtime.getVisibility() == View.GONE) {
                        tv_realtime.setVisibility(View.VISIBLE);

                        if (msg.getCreatedAt() == -5L) {
                            tv_realtime.setText(context.getString(R.string.sending));
                        } else {
                            tv_realtime.setReferenceTime(msg.getCreatedAt());
                        }


                    } else {
                        tv_realtime.setVisibility(View.GONE);

                    }
                });


            } else if (msg.getType().equals(ChatPrsenter.TYPE_IMAGE)) {

                li_map.setVisibility(View.GONE);
                li_image.setVisibility(View.VISIBLE);
                li_msg.setVisibility(View.GONE);
                li_speaker.setVisibility(View.GONE);
                tv_realtime.setVisibility(View.VISIBLE);

                if (msg.getCreatedAt() == -5L) {
                    tv_realtime.setText(context.getString(R.string.sending));
                    // A pending photo is shown straight from its local URI, since nothing has been
                    // uploaded yet to load from.
                    iv_msg.setImageURI(msg.getSelectedURI());
                } else {
                    Picasso.get().load(msg.getMessage())
                            .placeholder(R.drawable.img_loading_image)
                            .error(R.drawable.img_no_image)
                            .into(iv_msg);

                    tv_realtime.setReferenceTime(msg.getCreatedAt());
                }


            } else if (msg.getType().equals(ChatPrsenter.TYPE_RECORD)) {
                li_map.setVisibility(View.GONE);
                li_image.setVisibility(View.GONE);
                li_msg.setVisibility(View.GONE);
                li_speaker.setVisibility(View.VISIBLE);
                tv_realtime.setVisibility(View.VISIBLE);

                if (msg.getCreatedAt() == -5L) {
                    tv_realtime.setText(context.getString(R.string.sending));
                } else {
                    tv_realtime.setReferenceTime(msg.getCreatedAt());
                }

            }
        }

        /**
         * Builds a geo URI that both centres on and marks the point, with the message as label;
         * for lat 24.5, lng 46.7 and label Home it is geo:24.5,46.7?q=24.5,46.7(Home).
         */
        private void openLocation(Float lat, Float lng, String label) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + label + ")"));
            context.startActivity(intent);
        }
    }


    public void addmore(List<Message> conversationsListMore, RecyclerView rv_chatList) {
        // On the first page the whole list is redrawn and scrolled to the page's last item, which
        // is the newest message; for a page of 20 that is position 19.
        if (ConversationsList.size() == 0) {
            ConversationsList.addAll(0, conversationsListMore);
            notifyDataSetChanged();
            rv_chatList.scrollToPosition(conversationsListMore.size() - 1);
        } else {
            // Later pages hold older messages, so they are inserted above the existing ones with a
            // range insert, which keeps the rows already on screen instead of redrawing them.
            ConversationsList.addAll(0, conversationsListMore);
            notifyItemRangeInserted(0, conversationsListMore.size());
        }
    }

    public void addmsg(Message conversationMessage, RecyclerView rv_chatList) {
        ConversationsList.add(conversationMessage);
        // New messages go at the end, the newest position; scrolling is skipped when no
        // RecyclerView is passed.
        notifyItemInserted(ConversationsList.size() - 1);
        if (rv_chatList != null) {
            rv_chatList.smoothScrollToPosition(ConversationsList.size() - 1);
        }
    }


    public void removeOfflineMessage() {
        try {
            for (int i = 0; i < ConversationsList.size(); i++) {
                if (ConversationsList.get(i).getCreatedAt() == -5L) {
                    ConversationsList.remove(i);
                    notifyItemRemoved(i);
                    // Removing shifts the next item into index i, so i is stepped back to check
                    // that item too; with pending messages at 2 and 3, the one at 3 moves to 2 and
                    // is removed on the next pass.
                    i--;
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Frees the shared player for all rows at once.
     */
    public void ReleaseAllVoice() {
        audioPlayerUtils.releaseAudios();
    }
}
