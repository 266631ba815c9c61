/*
 * Backs a RecyclerView of notifications with a list the caller owns. The adapter keeps the
 * reference it is given and reads and extends that same list. onCreateViewHolder inflates a row,
 * and NotificationsViewHolder binds its three views through ButterKnife. onBindViewHolder passes
 * the item at the position to bind, which sets the title, the body and the relative time.
 * addNotificationsList appends a further page and announces only the new range to the
 * RecyclerView.
 */
package com.bravador.raadmeeting.More.Notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Models.NotificationsListResponse.NotificationData;
import com.bravador.raadmeeting.R;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import java.util.List;

/**
 * Shows each notification's title, body and how long ago it came; pages are appended to the
 * caller's list.
 */
public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.NotificationsViewHolder> {
    /**
     * Shared with the caller, not copied, so it must not be null. getItemCount reads its size, and
     * addNotificationsList needs it to be mutable.
     */
    List<NotificationData> mNotificationsList;

    public NotificationsListAdapter(List<NotificationData> notificationsList) {
        this.mNotificationsList = notificationsList;
    }

    @NonNull
    @Override
    public NotificationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's parameters apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notifications_list_item, parent, false);
        return new NotificationsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsViewHolder holder, int position) {
        holder.bind(mNotificationsList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNotificationsList.size();
    }

    public class NotificationsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notificationTitle)
        TextView tv_notificationTitle;
        @BindView(R.id.tv_notificationBody)
        TextView tv_notificationBody;
        @BindView(R.id.tv_notificationTime)
        RelativeTimeTextView tv_notificationTime;

        public NotificationsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(NotificationData notification) {
            tv_notificationTitle.setText(notification.getTitle());
            tv_notificationBody.setText(notification.getBody());
            // created_at is in milliseconds.
            tv_notificationTime.setReferenceTime(notification.getCreatedAt());
        }
    }

    public void addNotificationsList(List<NotificationData> notificationsList) {
        // The size must be read before addAll. For example, with 10 rows shown and a page of 10
        // arriving, this becomes notifyItemRangeInserted(10, 10), which covers rows 10 to 19.
        int oldSize = mNotificationsList.size();
        mNotificationsList.addAll(notificationsList);
        notifyItemRangeInserted(oldSize, notificationsList.size());
    }
}
