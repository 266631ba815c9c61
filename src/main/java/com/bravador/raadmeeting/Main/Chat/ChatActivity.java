/*
 * Runs a meeting chat screen: it loads pages of messages through ChatPrsenter, shows them in a
 * RecyclerView via ChattListAdapter, and receives live messages and typing notices over a Pusher
 * private channel. Outgoing text, image, location and voice messages go to the presenter and are
 * shown at once as a local pending Message. That pending copy is dropped when the send fails or
 * when this user's echo arrives on the channel. setupUI, run from onCreate, reads the stored user
 * and the intent extras before it subscribes and loads, so channelName and id are set before
 * either step uses them. The typing list is changed only inside runOnUiThread blocks and is drawn
 * by setUserTyping.
 */
package com.bravador.raadmeeting.Main.Chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bravador.raadmeeting.Main.BusinessSchedule.BusinessScheduleActivity;
import com.bravador.raadmeeting.Models.MessagesResponse.Message;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Remote.RetrofitClient;
import com.bravador.raadmeeting.Utils.FileUtility;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.MyCameraUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.bravador.raadmeeting.Utils.RecordUtils;
import com.bravador.raadmeeting.Utils.SharedPrefManager;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PrivateChannel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends ParentActivity implements ChattView {
    /**
     * Request code for the combined storage and microphone permission request;
     * onRequestPermissionsResult matches on it.
     */
    static final int MIC_PERMISSION_COD = 800;
    @BindView(R.id.rv_chatList)
    RecyclerView rv_chatList;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    @BindView(R.id.iv_record)
    ImageView iv_record;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.v_startChat)
    View v_startChat;
    @BindView(R.id.li_speaker)
    LinearLayout li_speaker;
    @BindView(R.id.tv_typing)
    TextView tv_typing;
    /**
     * Meeting id sent with each outgoing text, image, location and voice message; setupUI
     * overwrites it with the intent's id, so the initial 4 only holds before setupUI runs.
     */
    int Meeting_Id = 4;
    String lat, lng, address;
    ChatPrsenter chatPrsenter;
    public List<Message> messagesList;
    ChattListAdapter chattListAdapter;
    /**
     * True from the long press that started a recording until the touch-up that stops it, so a
     * release without a started recording sends nothing.
     */
    boolean isSpeakButtonLongPressed = false;
    int UserID = 0;
    String UserImage, UserName;
    RecordUtils record;
    boolean mStorageGranted;
    /**
     * Users currently reported as typing by client-typing events, at most one entry per id and
     * kept in arrival order, which setUserTyping uses to pick the first two names.
     */
    List<ChatUser> cureentUsersTypingList = new ArrayList<>();
    Uri selectedImage = null;
    PusherOptions options;
    private static final String TAG = "ChatActivity";
    Pusher pusher;
    PrivateChannel channel;
    /**
     * Replaced in setupUI by the "channelName" extra; the Pusher channel is "private-" plus this
     * value, and it is also sent as a header to the authorize endpoint.
     */
    String channelName = "Chat.7";
    public static final String PUSHER_API_KEY = "YOUR_PUSHER_API_KEY";
    /**
     * Set when the user starts a drag and cleared when a page request fires, so one drag causes at
     * most one load-more request.
     */
    boolean Loading = false;
    int id = 4;
    /**
     * Whether typing=true has already been broadcast for the current non-empty input, so it goes
     * out once per stretch of typing rather than on every keystroke.
     */
    boolean userIsAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Views must be bound before setupUI, which reads rv_chatList, iv_record, et_message and
        // the other bound fields.
        ButterKnife.bind(this);
        setupUI();
        // Marks the chat as open through ParentClass; onStop and onDestroy clear the mark and
        // onResume sets it again.
        ParentClass.setChatStatus(true,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ParentClass.setChatStatus(true,this);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        UserID = SharedPrefManager.getInstance(ChatActivity.this).getUserData().getId();
        UserImage = SharedPrefManager.getInstance(ChatActivity.this).getUserData().getImage();
        UserName = SharedPrefManager.getInstance(ChatActivity.this).getUserData().getName();
        // channelName and id come from the launching intent; id falls back to 4 when the extra is
        // absent.
        channelName = getIntent().getStringExtra("channelName");
        id = getIntent().getIntExtra("id", 4);
        record = new RecordUtils();

        /* get meeting id */
        Meeting_Id = id;
        // Handle no Internet click
        onRetryClick();

        // Connects to Pusher, subscribes to the chat channel and attaches the typing watcher to
        // et_message.
        subscribeToChannel();

        // Get Reguler Messages
        chatPrsenter = new ChatPrsenter(this);
        // First page request, flagged as not a load-more; its result comes back through
        // onResponse.
        chatPrsenter.getMessages(token, language, id, mPaginate, false);

        // Handle Chat Recycler view
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        messagesList = new ArrayList<>();
        chattListAdapter = new ChattListAdapter(messagesList, ChatActivity.this);
        rv_chatList.setLayoutManager(linearLayoutManager);
        rv_chatList.setAdapter(chattListAdapter);
        ((DefaultItemAnimator) rv_chatList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Implementing Paginagtion
        rv_chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Records that a user drag began; onScrolled only asks for older messages after
                // such a drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Loading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // if we scroll up up
                if (dy < 0) {
                    Log.d("msm", "loading");
                    if (Loading)
                        if ((linearLayoutManager.findFirstCompletelyVisibleItemPosition()) == 0) {
                            // Cleared before the request so later scroll events in the same drag
                            // do not send duplicates.
                            Loading = false;
                            Log.d("msm", "loading if");

                            Log.d("msm", "loading" + mPaginate.getCurrentPage() + mPaginate.getTotal_pages());
                            if (mPaginate.getCurrentPage() <= mPaginate.getTotal_pages()) {
                                Log.d("msm", "loading paginate");
                                chatPrsenter.getMessages(token, language, id, mPaginate, true);
                            }

                        }
                }
            }
        });


        //Handle recording voice
        iv_record.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        // Installs the long-press and touch listeners that start, stop and send voice recordings.
        recordHandle();

    }

    @Override
    public void onResponse(boolean success, String msg, List<Message> messages, Boolean isLoadMore) {
        // The start-chat hint is decided per page: an empty page shows it and any non-empty page
        // hides it, so an empty load-more page also brings it back.
        if (success) {
            if (messages.size() > 0)
                v_startChat.setVisibility(View.GONE);
            else
                v_startChat.setVisibility(View.VISIBLE);
            chattListAdapter.addmore(messages, rv_chatList);

            // Only the first load jumps to the newest message; a load-more leaves the position
            // alone so reading older messages is not interrupted.
            if (!isLoadMore) {
                rv_chatList.scrollToPosition(chattListAdapter.getItemCount() - 1);
            }
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    public void showLoadMoreProgress() {
        super.showLoadMoreProgress();
    }

    @Override
    public void hideLoadMoreProgress() {
        super.hideLoadMoreProgress();
    }

    @Override
    public void getErrorMessage(String msg, Throwable t, Integer StatuesCode, Boolean showToast) {
        super.getErrorMessage(msg, t, StatuesCode, showToast);
    }

    @Override
    public void onSendMessageResponse(boolean success, String msg) {
        // The record button is enabled again whether the send succeeded or not.
        iv_record.setEnabled(true);
        if (success) {
            rv_chatList.scrollToPosition(chattListAdapter.getItemCount());
        } else {
            // A refused message will not be echoed, so its pending copy goes.
            chattListAdapter.removeOfflineMessage();
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void removeOfflineMessage() {
        chattListAdapter.removeOfflineMessage();
    }


    /**
     * Registers a retry handler with ParentActivity that only hides the no-internet view; it does
     * not reload messages.
     */
    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                v_noInternet.setVisibility(View.GONE);
            }
        });
    }

    /**
     * ButterKnife sends these four views here; iv_meeting opens BusinessScheduleActivity with the
     * same meeting id under the "id" extra.
     */
    @OnClick({R.id.iv_send, R.id.iv_share, R.id.iv_meeting, R.id.ivBack})
    public void HandleClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Picks made through this sheet come back through onActivityResult and
                // onRequestPermissionsResult, matched on MyCameraUtility's request codes.
                MyCameraUtility.showChatShareOptionsBottomSheet(ChatActivity.this, getSupportFragmentManager());
                break;
            case R.id.iv_send:
                sendTextMessage();
                break;
            case R.id.iv_meeting:

                Intent meetingIntent = new Intent(this, BusinessScheduleActivity.class);
                meetingIntent.putExtra("id", id);
                startActivity(meetingIntent);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Empty input is ignored, but whitespace-only text has a length above zero and is sent. The
     * request goes out first, then the pending copy is added and the field cleared.
     */
    private void sendTextMessage() {
        String message = et_message.getText().toString();
        if (et_message.getText().toString().length() > 0) {
            chatPrsenter.sendMessage(token, language, String.valueOf(Meeting_Id), message, ChatPrsenter.TYPE_TEXT);
            ParentClass.playSendSound(this);
            Message pendingMessage = new Message();
            pendingMessage.setType(ChatPrsenter.TYPE_TEXT);
            pendingMessage.seUsertId(UserID);
            pendingMessage.setUser_image(UserImage);
            pendingMessage.setUser_name(UserName);
            pendingMessage.setMessage(message);
            // Each local pending copy in this class gets the same createdAt of -5L.
            pendingMessage.setCreatedAt(-5L);
            chattListAdapter.addmsg(pendingMessage, rv_chatList);
            v_startChat.setVisibility(View.GONE);
            // Clearing the field fires the TextWatcher with empty text, which broadcasts
            // typing=false and shows the share icon again.
            et_message.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result is used only when it carries a content Uri; otherwise nothing is sent.
        if ((resultCode == RESULT_OK) && (requestCode == MyCameraUtility.GALLERY_REQUEST)) {
            if (data != null && data.getData() != null) {
                selectedImage = data.getData();
                SendImage(selectedImage);
            }
        } else if ((resultCode == RESULT_OK) && (requestCode == MyCameraUtility.CAMERA_REQUEST)) {
            // The camera result is read from MyCameraUtility's static currentPhotoPath rather than
            // from the intent; an empty path only shows a toast.
            if (!MyCameraUtility.currentPhotoPath.equals("")) {
                selectedImage = Uri.fromFile(new File(MyCameraUtility.currentPhotoPath));
                SendImage(selectedImage);
            } else {
                Toast.makeText(this, "empty path", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == MyCameraUtility.MAP_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // lat and lng arrive as strings and sendLocation parses them, so they must be
                // numeric text.
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                address = data.getStringExtra("address");
                sendLocation(lat, lng, address);
            }
        }
    }

    /**
     * The server gets the coordinates as doubles, while the pending copy stores floats parsed from
     * the same strings; the address is the message text.
     */
    private void sendLocation(String lat, String lng, String address) {
        ParentClass.playSendSound(this);
        chatPrsenter.sendMessage(token, language, String.valueOf(Meeting_Id), address, Double.parseDouble(lat), Double.parseDouble(lng));
        Message pendingMessage = new Message();
        pendingMessage.setType(ChatPrsenter.TYPE_LOCATION);
        pendingMessage.seUsertId(UserID);
        pendingMessage.setLat(Float.valueOf(lat));
        pendingMessage.setLng(Float.valueOf(lng));
        pendingMessage.setUser_image(UserImage);
        pendingMessage.setUser_name(UserName);
        pendingMessage.setMessage(address);
        pendingMessage.setCreatedAt(-5L);
        chattListAdapter.addmsg(pendingMessage, rv_chatList);
    }

    private void SendImage(Uri Image) {
        // FileUtility wraps the image in a multipart part named "message"; the pending copy keeps
        // the local Uri, not a server URL.
        MultipartBody.Part multipart = FileUtility.getMultiPart(this, Image, "message", "message");
        chatPrsenter.sendMessage(token, language, String.valueOf(Meeting_Id), null, multipart, ChatPrsenter.TYPE_IMAGE);
        ParentClass.playSendSound(ChatActivity.this);
        Message pendingMessage = new Message();
        pendingMessage.setType(ChatPrsenter.TYPE_IMAGE);
        pendingMessage.seUsertId(UserID);
        pendingMessage.setUser_image(UserImage);
        pendingMessage.setUser_name(UserName);
        pendingMessage.setMessageUri(Image);
        pendingMessage.setCreatedAt(-5L);
        chattListAdapter.addmsg(pendingMessage, rv_chatList);
    }

    private void recordHandle() {
        // With both permissions granted, the long press shows the speaker panel, hides the start
        // hint and starts recording; otherwise it only asks for them. Returning true consumes the
        // press.
        View.OnLongClickListener listener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("ChatActivity", "record");
                if (CheckMicPermission()) {
                    isSpeakButtonLongPressed = true;
                    li_speaker.setVisibility(View.VISIBLE);
                    v_startChat.setVisibility(View.GONE);
                    record.startRecording();
                } else {
                    AskPermision();
                }
                return true;
            }
        };

        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event is passed to the view's own handling so long-press detection still
                // sees the touch stream; returning false below also leaves it unconsumed.
                v.onTouchEvent(event);
                if (CheckMicPermission()) {

                    // Only the release that ends a started recording stops and sends it; the
                    // ACTION_UP of a short tap does nothing here.
                    if (event.getAction() == MotionEvent.ACTION_UP && isSpeakButtonLongPressed) {
                        Log.d("ChatActivity", "stop");
                        li_speaker.setVisibility(View.GONE);
                        Toast.makeText(ChatActivity.this, "stop recordeing", Toast.LENGTH_SHORT).show();
                        record.stopRecording();
                        sendRecord();
                        li_speaker.setVisibility(View.GONE);
                        isSpeakButtonLongPressed = false;
                    }

                }
                return false;
            }
        };

        iv_record.
                setOnLongClickListener(listener);
        iv_record.

                setOnTouchListener(touchListener);

    }

    /**
     * Both external-storage write and record-audio must be granted; either one missing counts as
     * not granted.
     */
    private boolean CheckMicPermission() {
        int storageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int audioResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return storageResult == PackageManager.PERMISSION_GRANTED && audioResult == PackageManager.PERMISSION_GRANTED;
    }

    private void AskPermision() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, MIC_PERMISSION_COD);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reset on every result; only a full grant in the gallery or camera case sets it true
        // again.
        mStorageGranted = false;
        switch (requestCode) {
            case MIC_PERMISSION_COD:
                // A microphone grant starts nothing here; the user has to long-press again, and
                // that press checks the permissions again.
                if (grantResults.length > 0) {
                    int recordAudio = grantResults[0];
                }
                break;

            // gallery permission request
            case MyCameraUtility.GALLERY_PERMISSION_REQUEST:
                if (grantResults.length > 0) {
                    // Any single denied permission returns at once, so the gallery opens only when
                    // every requested permission was granted.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (!(grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                            mStorageGranted = false;
                            return;
                        }
                    }
                    Log.d(TAG, "Gallery Permissions Granted");
                    mStorageGranted = true;
                    MyCameraUtility.chooseImageFromGallary(this);
                } else {
                    Log.d(TAG, "Gallery Permissions not Granted");
                    mStorageGranted = false;
                }
                break;

            // camera permission request
            case MyCameraUtility.CAMERA_PERMISSION_REQUEST:
                // Same rule as the gallery case: one denial returns before the camera is launched.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (!(grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                            mStorageGranted = false;
                            return;
                        }
                    }
                    Log.d(TAG, "Camera Permissions Granted");
                    mStorageGranted = true;
                    MyCameraUtility.takePhoto(this);
                } else {
                    Log.d(TAG, "Camera Permissions not Granted");
                    mStorageGranted = false;
                }
                break;

        }
    }

    /**
     * Runs right after stopRecording. The presenter gets the recorder's output through getrecord,
     * and the pending copy stores the file path both as recordPath and as its message text.
     */
    private void sendRecord() {
        ParentClass.playSendSound(ChatActivity.this);
        chatPrsenter.sendMessage(token, language, String.valueOf(Meeting_Id), null, record.getrecord(), ChatPrsenter.TYPE_RECORD);
        Message pendingMessage = new Message();
        pendingMessage.setType(ChatPrsenter.TYPE_RECORD);
        pendingMessage.seUsertId(UserID);
        pendingMessage.setRecordPath(record.getPath());
        pendingMessage.setUser_image(UserImage);
        pendingMessage.setUser_name(UserName);
        pendingMessage.setMessage(record.getPath());
        pendingMessage.setCreatedAt(-5L);
        chattListAdapter.addmsg(pendingMessage, rv_chatList);

    }

    private void subscribeToChannel() {
        // Pusher's HttpAuthorizer calls this endpoint with the headers below whenever a private
        // channel is subscribed, to get the channel's auth signature.
        HttpAuthorizer authorizer = new HttpAuthorizer(RetrofitClient.getBaseUrl() + "channels/authorize");
        authorizer.setHeaders(getMapAuthorizationHeaders());
        // Uses the eu cluster with TLS on, unless the system properties below replace the host.
        options = new PusherOptions().setCluster("eu").setEncrypted(true).setAuthorizer(authorizer);
        // A raadmeeting.pusher.host setting points the client at another Pusher server; the host
        // set here replaces the cluster's.
        if (System.getProperty("raadmeeting.pusher.host") != null)
            options.setHost(System.getProperty("raadmeeting.pusher.host"))
                    .setWsPort(Integer.getInteger("raadmeeting.pusher.port"))
                    .setEncrypted(Boolean.parseBoolean(System.getProperty("raadmeeting.pusher.encrypted", "true")));
        pusher = new Pusher(PUSHER_API_KEY, options);
        // State changes and connection errors are not acted on; only the channel listener below
        // reacts.
        pusher.connect(new ConnectionEventListener() {
            @Override
            public void onConnectionStateChange(ConnectionStateChange change) {
            }

            @Override
            public void onError(String message, String code, Exception e) {
            }
        });
        // Binds the "meeting" and "client-typing" events named after the listener. Pusher calls
        // back on its own thread, so view work is posted with runOnUiThread.
        channel = pusher.subscribePrivate("private-" + channelName, new PrivateChannelEventListener() {
            @Override
            public void onAuthenticationFailure(String message, Exception e) {
                // An authentication failure is only logged; there is no retry here.
                Log.d(TAG, "pusher AuthenticationFailure ");
                Log.d(TAG, message + e.getMessage());
                Log.e("excpetion", e.getMessage() + "ll");
                pusher.getConnection().getSocketId();
            }


            @Override
            public void onSubscriptionSucceeded(String channelName) {
                Log.e("onPushSucced", channelName + "onSubscriptionSucceeded: " + pusher.getConnection().getSocketId());
                Log.e("event", pusher.getConnection().getState() + "kk");

            }

            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                Log.e("event", eventName);

                // A "meeting" event carries one full Message as JSON, parsed with Gson on the UI
                // thread.
                if (eventName.equals("meeting")) {
                    try {
                        Log.e("data", data);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.d(TAG, "messageFromPusher");
                                v_startChat.setVisibility(View.GONE);
                                Message message = new Gson().fromJson(data, Message.class);
                                // A server echo of a message this user sent replaces the local
                                // placeholder added by addmsg, so the message is not shown twice.
                                if (message.getUserId() == UserID)
                                    chattListAdapter.removeOfflineMessage();
                                messagesList.add(message);
                                Log.d(TAG, message.getMessage());
                                // The item is appended to messagesList, the same list object
                                // handed to the adapter at creation, so the adapter sees it
                                // without a copy; the new last index is announced as inserted.
                                chattListAdapter.notifyItemInserted(messagesList.size() - 1);
                                rv_chatList.scrollToPosition(messagesList.size() - 1);


                            }
                        });
                    } catch (Exception e) {
                        Log.d(TAG, String.valueOf(e.getMessage()));
                    }
                } else if (eventName.equals("client-typing")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isTyping = false;
                            ChatUser chatUser = new ChatUser();
                            int id = 0;
                            String name = "";
                            JSONObject jsonObject = null;
                            // Fields are read in order. Example: if id parses but isTyping is
                            // missing, jsonObject is already set, so the user is stored with that
                            // id, isTyping false and an empty name.
                            try {
                                jsonObject = new JSONObject(data);
                                id = jsonObject.getInt("id");
                                isTyping = jsonObject.getBoolean("isTyping");
                                name = jsonObject.getString("name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject != null) {
                                chatUser.setTyping(isTyping);
                                chatUser.setId(id);
                                chatUser.setName(name);
                            }

                            boolean isVisited = false;
                            int index = -1;
                            // Looks for an existing entry with the same id; if several match, the
                            // last index is kept.
                            for (int i = 0; i < cureentUsersTypingList.size(); i++) {
                                if (chatUser.getId() == cureentUsersTypingList.get(i).getId()) {
                                    isVisited = true;
                                    index = i;
                                }
                            }

                            // A start adds the user only when absent and a stop removes the user
                            // only when present, so repeated starts or stops for one id change
                            // nothing.
                            if (chatUser.isTyping()) {
                                if (!isVisited)
                                    cureentUsersTypingList.add(chatUser);

                            } else {
                                if (isVisited)
                                    cureentUsersTypingList.remove(index);
                            }
                            setUserTyping();
                        }
                    });

                }

            }
        }, "meeting", "client-typing");


        listenUserTyping();
    }

    /**
     * Example with A, B, C and D typing: the text becomes "A , B , " plus the others label,
     * "2...", a space and the typing label. With only A, it is "A" plus the typing label.
     */
    private void setUserTyping() {
        if (cureentUsersTypingList != null && cureentUsersTypingList.size() > 0) {
            tv_typing.setVisibility(View.VISIBLE);
            String text = "";
            for (int i = 0; i < cureentUsersTypingList.size(); i++) {
                if (i < 2) {
                    if (i == 0)
                        text += cureentUsersTypingList.get(i).getName();
                    else if (i == 1)
                        text += " , " + cureentUsersTypingList.get(i).getName();
                } else {
                    // The count is everyone past the first two names; the loop stops here, so
                    // later names are not listed.
                    text += " , " + getString(R.string.others) + (cureentUsersTypingList.size() - 2) + "...";
                    break;
                }
            }
            text += " " + getString(R.string.typing);
            tv_typing.setText(text);
        } else {
            tv_typing.setVisibility(View.GONE);
        }
    }

    private void listenUserTyping() {
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // The first character after an empty field sends typing=true once and hides the
                // share icon; further characters send nothing while userIsAdded stays set.
                if (charSequence.length() > 0) {
                    if (!userIsAdded) {
                        userIsAdded = true;
                        iv_share.setVisibility(View.GONE);
                        UserData user = SharedPrefManager
                                .getInstance(getApplicationContext())
                                .getUserData();

                        ChatUser chatUser = new ChatUser();
                        chatUser.setId(user.getId());
                        chatUser.setName(user.getName());
                        chatUser.setTyping(true);

                        String userJSON = new Gson().toJson(chatUser, ChatUser.class);
                        // Sent only once the subscription has succeeded. Pusher client events need
                        // the client- prefix and a private or presence channel, which this channel
                        // is.
                        if (channel.isSubscribed()) {
                            PrivateChannel privateChannel = pusher.getPrivateChannel("private-" + channelName);
                            privateChannel.trigger("client-typing", userJSON);
                        }
                    }

                } else {
                    // Every change that leaves the field empty sends typing=false and shows the
                    // share icon again, even if true was never sent.
                    userIsAdded = false;
                    iv_share.setVisibility(View.VISIBLE);
                    UserData user = SharedPrefManager
                            .getInstance(getApplicationContext())
                            .getUserData();

                    ChatUser chatUser = new ChatUser();
                    chatUser.setId(user.getId());
                    chatUser.setName(user.getName());
                    chatUser.setTyping(false);

                    String userJSON = new Gson().toJson(chatUser, ChatUser.class);
                    if (channel.isSubscribed()) {
                        PrivateChannel privateChannel = pusher.getPrivateChannel("private-" + channelName);
                        privateChannel.trigger("client-typing", userJSON);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Builds the auth headers from the stored user's bearer token plus channelName; any exception
     * returns null instead of a partial map.
     */
    public HashMap<String, String> getMapAuthorizationHeaders() {
        HashMap<String, String> headers = null;
        try {
            headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + SharedPrefManager.getInstance(this).getUserData().getToken());
            headers.put("channel_name", channelName);
            return headers;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Voice players held by the adapter are released before the presenter is unbound, and the
        // Pusher connection with its channel listeners goes with the screen.
        chattListAdapter.ReleaseAllVoice();
        chatPrsenter.unBind();
        pusher.disconnect();
        // Clears the open-chat mark after the adapter, presenter and Pusher connection are
        // released.
        ParentClass.setChatStatus(false,this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen marks the chat closed; onResume sets the mark again when the screen
        // comes back.
        ParentClass.setChatStatus(false,this);
    }
}
