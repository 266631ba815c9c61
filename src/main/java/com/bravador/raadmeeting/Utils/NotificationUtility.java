/*
 * Builds and posts the app's meeting, invitation, role and chat notifications on one shared
 * channel. Each public notify method creates that channel on Android 8.0 and above and builds a
 * notification with the app color, the white logo and expandable text. When a tap should open a
 * screen, it attaches a PendingIntent from one of the private helpers. It then calls
 * ParentClass.playNotificationSound and posts. Meeting notifications get ids derived from the
 * meeting id. Invitation, role and message notifications use fixed ids, so a newer one of those
 * kinds replaces the one already shown.
 */
package com.bravador.raadmeeting.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.AccetOrRefuceMeeting.AcceptOrRefuseMeetingActivity;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.FinshedMeeting.FinshedMeetingActivity;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;

public class NotificationUtility {

    /**
     * Ids 1 to 3 are offsets added to meetingId times ten, while ids 4 to 7 are passed to notify
     * unchanged.
     */
    public static final int ACCEPT_OR_REFUSE_MEETING_NOTIFICATION_ID = 1;
    public static final int OPEN_MEETING_CHAT_NOTIFICATION_ID = 2;
    public static final int OPEN_FINSHED_MEETING_NOTIFICATION_ID = 3;
    public static final int INVITATION_ACCPTED_NOTIFICATION_ID = 4;
    public static final int ROLE_CHANGED_NOTIFICATION_ID = 5;
    public static final int INVITATION_REFUSED_NOTIFICATION_ID = 6;
    public static final int INVITATION_MSGD_NOTIFICATION_ID = 7;

    /**
     * Every notification in this class is posted on this one channel, so on Android 8.0 and above
     * the user's settings for it apply to all of them at once.
     */
    static final String NOTIFICATION_CHANNEL_ID = "meeting_notification_id";
    static final String NOTIFICATION_CHANNEL_NAME = "Meeting Notification Channel";

    /**
     * Request codes for PendingIntent.getActivity: the home code is used as is, and the other
     * three are bases with meetingId added, so meeting 5 gets 805, 905 and 1005.
     */
    static final int OPEN_HOME_PENDING_INTENT_ID = 700;
    static final int ACCEPT_OR_REFUSE_MEETING_PENDING_INTENT_ID = 800;
    static final int MEETING_CHAT_PENDING_INTENT_ID = 900;
    static final int FINSHED_PENDING_INTENT_ID = 1000;

    /**
     * A tap opens AcceptOrRefuseMeetingActivity for meetingId.
     */
    public static void notifyMeetingAdded(Context context, String title, String message, int meetingId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; creating it before each post ensures it is there before
        // the first notify, and the same id never yields a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message)
                )
                .setContentIntent(openAcceptOrRefuseMeetingPendingIntent(context, meetingId));

        // From API 26 the channel's importance decides how the notification is shown, so the
        // builder priority is set only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        ParentClass.playNotificationSound(context);
        // The notification id is ten times meetingId plus a per-kind offset, so meeting 10 gives 101
        // here, 102 for a started meeting and 103 for a finished one; no two meetings or kinds share
        // an id, nor does any meeting share one of the fixed ids 4 to 7.
        notificationManager.notify(meetingId * 10 + ACCEPT_OR_REFUSE_MEETING_NOTIFICATION_ID, notifyBuilder.build());
    }

    /**
     * Same flow as notifyMeetingAdded, but a tap opens ChatActivity with the meeting id and
     * ChannelName. Its offset of 2 lets the added and started notices of one meeting be shown side
     * by side instead of one replacing the other.
     */
    public static void notifyMeetingStarted(Context context, String title, String message, int meetingId, String ChannelName) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message)
                )
                .setContentIntent(openMeetingChatPendingIntent(context, meetingId, ChannelName));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        ParentClass.playNotificationSound(context);
        notificationManager.notify(meetingId * 10 + OPEN_MEETING_CHAT_NOTIFICATION_ID, notifyBuilder.build());
    }

    /**
     * A tap opens FinshedMeetingActivity with only the meeting id. Offset 3 leaves that meeting's
     * added and started notices in place.
     */
    public static void notifyMeetingFinshed(Context context, String title, String message, int meetingId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message)
                )
                .setContentIntent(openFinishedMeetingPendingIntent(context, meetingId));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        ParentClass.playNotificationSound(context);
        notificationManager.notify(meetingId * 10 + OPEN_FINSHED_MEETING_NOTIFICATION_ID, notifyBuilder.build());
    }

    /**
     * Posted with no content intent, so a tap opens no screen. The fixed id 4 means each
     * accepted-invitation notice replaces the previous one, whatever meeting it concerns.
     */
    public static void notifyInvitationAccepted(Context context, String title, String message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message)
                );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        ParentClass.playNotificationSound(context);
        notificationManager.notify(INVITATION_ACCPTED_NOTIFICATION_ID, notifyBuilder.build());
    }

    /**
     * Same as notifyInvitationAccepted but under fixed id 6, so accepted and refused notices never
     * replace each other.
     */
    public static void notifyInvitationRefused(Context context, String title, String message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message)
                );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        ParentClass.playNotificationSound(context);
        notificationManager.notify(INVITATION_REFUSED_NOTIFICATION_ID, notifyBuilder.build());
    }

    /**
     * A tap opens HomeActivity through openHome, which restarts the app's task from the home
     * screen.
     */
    public static void notifyUerRoleChanged(Context context, String title, String message, UserData user) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message)
                )
                .setAutoCancel(true)
                .setContentIntent(openHome(context));
        // The given user is stored before the notification is posted, so the saved user data
        // changes even if the notification is never tapped.
        SharedPrefManager.getInstance(context).setUserData(user);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        ParentClass.playNotificationSound(context);
        notificationManager.notify(ROLE_CHANGED_NOTIFICATION_ID, notifyBuilder.build());
    }

    /**
     * For voice, location and photo messages, the passed text is replaced by a fixed label:
     * English when lang is "en", and the other language for any other value. Any other TypeMsg
     * keeps the given message. Every received message uses id 7, so only the newest one is shown,
     * across all meetings.
     */
    public static void notifyRecivedMsg(Context context, String title, String message, int meetingId, String channelName, String TypeMsg, String lang) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // TypeMsg must not be null, since equals is called on it. lang is read only for the three
        // matched types, and then it must not be null either.
        if (TypeMsg.equals("voice")) {
            if (lang.equals("en"))
                message = "new voice message";
            else
                message = "لديك رساله صوتيه جديه";
        } else if (TypeMsg.equals("location")) {
            if (lang.equals("en"))
                message = "new location message";
            else
                message = "ارسل اليك مشاركه عنوان";
        } else if (TypeMsg.equals("photo")) {
            if (lang.equals("en"))
                message = "new image message";
            else
                message = "ارسلت اليك صوره";
        }
        // The possibly replaced message feeds both the collapsed text and the expanded
        // BigTextStyle.
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(openChatIntent(context, meetingId, channelName))
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message)
                );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        ParentClass.playNotificationSound(context);
        notificationManager.notify(INVITATION_MSGD_NOTIFICATION_ID, notifyBuilder.build());
    }

    /**
     * CLEAR_TASK takes effect only together with NEW_TASK; together they clear the app's existing
     * task so HomeActivity opens as its only screen. The fixed request code 700 means there is
     * only one home PendingIntent.
     */
    private static PendingIntent openHome(Context context) {
        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return PendingIntent.getActivity(context, OPEN_HOME_PENDING_INTENT_ID, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The "id" and "isNotification" keys must match what AcceptOrRefuseMeetingActivity reads.
     * Renaming either one here alone breaks the handoff.
     */
    private static PendingIntent openAcceptOrRefuseMeetingPendingIntent(Context context, int meetingId) {
        Intent intent = new Intent(context, AcceptOrRefuseMeetingActivity.class);
        intent.putExtra("id", meetingId);
        intent.putExtra("isNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code includes meetingId, so each meeting gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT only rewrites the extras of the same meeting's notification.
        return PendingIntent.getActivity(context, ACCEPT_OR_REFUSE_MEETING_PENDING_INTENT_ID + meetingId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Used only by notifyRecivedMsg. It carries the same "id" and "channelName" extras as
     * openMeetingChatPendingIntent.
     */
    private static PendingIntent openChatIntent(Context context, int meetingId, String channelMame) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("id", meetingId);
        intent.putExtra("channelName", channelMame);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This request code is the accept-or-refuse base and the target class differs, so the two
        // are separate PendingIntents. Repeated chat messages still share one
        // PendingIntent, and the newest extras win.
        return PendingIntent.getActivity(context, ACCEPT_OR_REFUSE_MEETING_PENDING_INTENT_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Used by notifyMeetingStarted. Request code 900 plus meetingId (912 for meeting 12) keeps
     * each meeting's channelName extra separate.
     */
    private static PendingIntent openMeetingChatPendingIntent(Context context, int meetingId, String channelName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("id", meetingId);
        intent.putExtra("channelName", channelName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, MEETING_CHAT_PENDING_INTENT_ID + meetingId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Request code 1000 plus meetingId, for example 1007 for meeting 7. Only the meeting id is
     * sent as an extra.
     */
    private static PendingIntent openFinishedMeetingPendingIntent(Context context, int meetingId) {
        Intent intent = new Intent(context, FinshedMeetingActivity.class);
        intent.putExtra("id", meetingId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, FINSHED_PENDING_INTENT_ID + meetingId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
