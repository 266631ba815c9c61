/*
 * Handles incoming push messages by reading a "type" field from the data payload and passing the
 * parsed fields to the matching NotificationUtility method, and keeps the server's copy of the
 * device push token current. Title and body are read for every type except chat. A missing field,
 * an id that is not a number or any other exception drops the message with only a log line.
 * onNewToken sends a refreshed token to the server using the stored user's bearer token, while
 * getFcmToken fetches the current token on demand as LiveData.
 */
package com.bravador.raadmeeting.Utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bravador.raadmeeting.Models.SenatesListResponse.SenateData;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.Models.UserResponse.UserResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseService";
    ///////////////// notifications types////////////
    public static final String TYPE_ADDED_TO_MEETING = "added_to_meeting";
    public static final String TYPE_MEETING_STARTED = "meeting_started";
    public static final String TYPE_MEETING_FINISHED = "meeting_finished";
    public static final String TYPE_BOSS_ROLE_CHANGED = "boos_role_changed";
    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_ACCEPT_INVIATATION_MEETING = "accept_invitation";
    public static final String TYPE_REFUSE_INVIATATION_MEETING = "refuse_invitation";



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.d(TAG, " new notification data: " + remoteMessage.getData().toString());

        // Messages with an empty data map, such as notification-only pushes, are ignored.
        if (remoteMessage.getData().size() > 0) {

            try {
                // Data values arrive as strings, so numeric ids go through Integer.parseInt;
                // org.json getInt also converts numeric strings, so "12" for chat_id becomes 12.
                JSONObject data = new JSONObject(remoteMessage.getData());
                // fetching the generic notification type
                String notification_type = data.getString("type");

                /*
                  fetch the title and body of the notification , except chat message
                  because that type of notification has diffrent data structure
                 */
                String title = "", body = "";
                // Chat payloads carry user_name and message instead, so reading title there would
                // throw JSONException and drop the message.
                if (!notification_type.equals(TYPE_CHAT)) {
                    title = data.getString("title");
                    body = data.getString("body");
                }


                // A type matching no case produces no notification and no log line.
                switch (notification_type) {
                    case TYPE_ADDED_TO_MEETING:
                        Log.d(TAG, "Notification type : " + TYPE_ADDED_TO_MEETING);
                        // A meeting_id of "42" becomes 42; a non-numeric value throws
                        // NumberFormatException, which the catch below logs.
                        NotificationUtility.notifyMeetingAdded(this,
                                title,
                                body,
                                Integer.parseInt(data.getString("meeting_id")));

                        break;


                    case TYPE_MEETING_STARTED:
                        Log.d(TAG, "Notification type : " + TYPE_MEETING_STARTED);

                        String meeting_id = data.getString("meeting_id");
                        String channel_name = data.getString("channel_name");

                        NotificationUtility.notifyMeetingStarted(this,
                                title,
                                body,
                                Integer.parseInt(meeting_id),
                                channel_name);

                        break;


                    case TYPE_MEETING_FINISHED:
                        Log.d(TAG, "Notification type : " + TYPE_MEETING_FINISHED);
                        NotificationUtility.notifyMeetingFinshed(this, title, body, Integer.parseInt(data.getString("meeting_id")));
                        break;

                    case TYPE_CHAT:

                        String user_name = data.getString("user_name");
                        int chat_id = data.getInt("chat_id");
                        String message = data.getString("message");
                        // Inside this case the type is always "chat", because the case matched on
                        // that same field.
                        String type = data.getString("type");
                        String channelName = data.getString("channel_name");

                        Log.d(TAG, "Notification type : " + TYPE_CHAT);
                        // The notification is shown only when ParentClass.getChatStatus returns
                        // false; the stored localization is passed along.
                        if (!ParentClass.getChatStatus(this)) {
                            NotificationUtility.notifyRecivedMsg(this, user_name, message, chat_id, channelName, type
                                    , ParentClass.getLocalization(this));

                        }

                        break;

                    case TYPE_BOSS_ROLE_CHANGED:
                        Log.d(TAG, "Notification type : " + TYPE_BOSS_ROLE_CHANGED);
                        // getUserData never throws, so a malformed user object still yields a
                        // notification carrying a partly filled UserData.
                        NotificationUtility.notifyUerRoleChanged(this, title, body, getUserData(data));

                        break;


                    case TYPE_ACCEPT_INVIATATION_MEETING:
                        Log.d(TAG, "Notification type : " + TYPE_ACCEPT_INVIATATION_MEETING);
                        NotificationUtility.notifyInvitationAccepted(this, title, body);

                        break;

                    case TYPE_REFUSE_INVIATATION_MEETING:
                        Log.d(TAG, "Notification type : " + TYPE_ACCEPT_INVIATATION_MEETING);
                        NotificationUtility.notifyInvitationRefused(this, title, body);

                        break;
                }


            } catch (Exception e) {
                // Catching Exception covers JSONException, NumberFormatException and
                // ClassCastException, so no payload error escapes the messaging service.
                Log.d(TAG, "parsing Exception : " + e.getMessage());
            }
        }
    }

    /**
     * Fields are filled in order and the first missing one ends parsing, so a payload without
     * email leaves email, token, image, is_active and the senates list unset, yet the object is
     * still returned.
     */
    private UserData getUserData(JSONObject jsonObject) {
        UserData userData = new UserData();
        try {

            // Push data values are strings, so the user object arrives as JSON text.
            JSONObject userJSONObject = new JSONObject(jsonObject.getString("user"));

            userData.setId(userJSONObject.getInt("id"));
            userData.setName(userJSONObject.getString("name"));
            userData.setPhone(userJSONObject.getString("phone"));
            userData.setEmail(userJSONObject.getString("email"));
            userData.setToken(userJSONObject.getString("token"));
            userData.setImage(userJSONObject.getString("image"));
            userData.setIs_active(userJSONObject.getInt("is_active"));

            JSONArray senates = userJSONObject.getJSONArray("senates");
            List<SenateData> senateDataList = new ArrayList<>();

            for (int i = 0; i < senates.length(); i++) {


                // Each element must be a JSON object; anything else throws ClassCastException,
                // which the JSONException catch here does not handle, so it reaches the catch in
                // onMessageReceived.
                JSONObject senate = (JSONObject) senates.get(i);

                int id = senate.getInt("id");
                String name = senate.getString("name");
                String role = senate.getString("role");

                SenateData senateData = new SenateData();
                senateData.setId(id);
                senateData.setName(name);
                senateData.setRole(role);

                senateDataList.add(senateData);
            }
            // The list is set only after the whole array parses, so a bad senate leaves the user
            // with no senates list.
            userData.setSenatesList(senateDataList);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "USERDATA parsing Exception : " + e.getMessage());

        }

        return userData;
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Sends the refreshed token to the server right away when a user is stored.
        updateFirebaseToken(this, token);
    }

    public void updateFirebaseToken(Context context, String token) {

        Log.d(TAG, "updating fcm token");
        UserData userData = SharedPrefManager.getInstance(context).getUserData();

        // With no stored user nothing is sent, and this method does not register the token later.
        if (userData != null) {

            // The stored user's token serves as the bearer credential for the update call.
            String authHeader = "Bearer " + userData.getToken();

            ApiUtils.MainNetworksServices()
                    .updateFcm(authHeader, token)
                    .enqueue(new Callback<UserResponse>() {
                        @Override
                        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                            Log.d(TAG, "updating fcm token response arrived");

                            // Any non-success HTTP status or a false value logs the user out,
                            // while a network failure in onFailure only logs and keeps the
                            // session.
                            if (response.isSuccessful() && response.body().getValue()) {
                                Log.d(TAG, "fcm token updated successfully");
                            } else {
                                SharedPrefManager.getInstance(context).Logout();
                                Log.d(TAG, "updating fcm token failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<UserResponse> call, Throwable t) {
                            Log.d(TAG, "updating fcm token response exception");
                        }
                    });
        }


    }

    /**
     * Each call creates its own LiveData, which its fetch completes. If fetching the token fails,
     * the returned LiveData never receives a value.
     */
    public static LiveData<String> getFcmToken() {

        final MutableLiveData<String> fcm_token = new MutableLiveData<>();
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            String err_msg = String.valueOf(task.getException().getMessage());
                            Log.d(TAG, err_msg);
                            Log.d(TAG, "fcm error happened while getting the fcm token");
                            return;
                        }

                        if (task.isComplete() && !task.isSuccessful()) {
                            fcm_token.setValue("not_found");
                        }

                        Log.e("fcmToken", task.getResult().getToken());

                        Log.d(TAG, task.getResult().getToken());

                        // setValue is allowed here because Task listeners added without an
                        // executor run on the main thread.
                        fcm_token.setValue(task.getResult().getToken());
                    }
                });

        return fcm_token;
    }


}
