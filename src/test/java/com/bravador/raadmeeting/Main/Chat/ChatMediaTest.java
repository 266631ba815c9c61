/*
 * Exercises chat media as member 2 in meeting 2: photos from the gallery and the camera, recording
 * and playing voice clips, and sharing a location. `ChatTestBase` supplies the opened `chat` and
 * helpers such as `last`, `row` and `count`. Each sent item first appears locally with `createdAt`
 * -5. `sentFile` waits until the server's echo replaces that value, then checks that the uploaded
 * bytes in the stub store match what was sent. Results from the picker, camera and map screens are
 * handed to the chat by hand through `receiveResult`.
 */
package com.bravador.raadmeeting.Main.Chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ChatShareBottomSheetDialog.ChatShareBottomsheet;
import com.bravador.raadmeeting.Utils.Map.MapActivity;
import com.bravador.raadmeeting.Utils.MyCameraUtility;
import com.bravador.raadmeeting.Utils.ZoomLayout.ZoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meeting chat media: photo (gallery and camera), voice and location, in meeting 2 as member 2. */
public class ChatMediaTest extends ChatTestBase {

    @Test
    public void galleryPhotoIsUploadedShownAndOpensZoomed() throws Exception {
        // With these permissions already granted, the gallery option starts its picker at once
        // instead of asking first.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        waitForSubscription();
        ShadowActivity.IntentForResult pick = share(R.id.tv_gallery);
        assertEquals(MyCameraUtility.GALLERY_REQUEST, pick.requestCode);

        byte[] png = png();
        File photo = new File(chat.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), png);
        // The picker's answer is a file Uri pointing at a real PNG, so the chat has actual image
        // bytes to upload.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("photo", last().getType());
        // Before the upload finishes, the message is already listed locally as a photo, marked by
        // `createdAt` -5.
        assertEquals(-5L, last().getCreatedAt());

        String url = sentFile("photo", png);
        // Meeting 2 starts with two messages, so the new photo sits at position 2.
        ChattListAdapter.ItemViewHolder row = row(2);
        waitUntil(() -> row.iv_msg.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) row.iv_msg.getDrawable()).getBitmap().getWidth() == 3);
        row.li_image.performClick();
        Intent zoom = shadowOf(chat).getNextStartedActivity();
        assertEquals(ZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(url, zoom.getStringExtra("url"));
    }

    @Test
    public void cameraAsksForPermissionsThenItsPhotoIsSentFromThePreparedFile() throws Exception {
        installCameraApp();
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        waitForSubscription();

        tap(chat.iv_share);
        tap(sheet().getView().findViewById(R.id.tv_camera));
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertEquals(MyCameraUtility.CAMERA_PERMISSION_REQUEST, asked.requestCode);
        // The only thing started for a result is the permission request itself. No camera intent
        // starts before the permissions are granted.
        assertEquals(asked.requestCode, shadowOf(chat).getNextStartedActivityForResult().requestCode);
        assertEquals(null, shadowOf(chat).getNextStartedActivityForResult());

        grant(asked.requestedPermissions);
        // The grant result is delivered by calling the callback directly, with one grant for each
        // of the three requested permissions. The chat must then start the camera.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MyCameraUtility.CAMERA_REQUEST, capture.requestCode);
        // The camera is told to write into a `FileProvider` Uri under the app's authority.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.bravador.raadmeeting.fileprovider", output.getAuthority());

        byte[] png = png();
        // Stands in for the camera app by writing the PNG into the file the chat prepared. The
        // result carries no data, so the upload must come from `MyCameraUtility.currentPhotoPath`.
        Files.write(new File(MyCameraUtility.currentPhotoPath).toPath(), png);
        shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);
        sentFile("photo", png);
    }

    @Test
    public void longPressAsksForTheMicrophoneThenRecordsReleaseSendsAndTapsPlayPauseAndResume() throws Exception {
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        waitForSubscription();
        int shown = chat.messagesList.size();

        // The long press that only asks for the permissions records nothing, and the plain tap
        // after they are allowed sends nothing.
        assertTrue(chat.iv_record.performLongClick());
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertEquals(ChatActivity.MIC_PERMISSION_COD, asked.requestCode);
        grant(asked.requestedPermissions);
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A press and release with no long press in between is a plain tap. It must neither start
        // a recording nor send anything.
        chat.iv_record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        chat.iv_record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertFalse(chat.isFinishing());
        assertEquals(View.GONE, chat.li_speaker.getVisibility());
        assertEquals(shown, chat.messagesList.size());

        // Now that the microphone is allowed, the long press starts recording and shows the
        // speaker panel.
        assertTrue(chat.iv_record.performLongClick());
        assertEquals(View.VISIBLE, chat.li_speaker.getVisibility());
        // The shadowed MediaRecorder writes nothing: the recording's bytes are put in its file.
        File clip = new File(chat.record.getPath());
        clip.getParentFile().mkdirs();
        byte[] voice = "a short voice clip".getBytes();
        Files.write(clip.toPath(), voice);
        // Releasing the press stops the recording, hides the panel and sends the clip as a voice
        // message.
        chat.iv_record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.GONE, chat.li_speaker.getVisibility());
        assertEquals("voice", last().getType());
        assertEquals(-5L, last().getCreatedAt());

        String url = sentFile("voice", voice);
        // Registers a 4000 ms duration for the clip's URL, so the player can prepare it. The row's
        // seek bar maximum then takes this duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        ChattListAdapter.ItemViewHolder row = row(2);
        // Successive taps play, pause, resume and pause again, and the icon alternates between
        // pause and play.
        tap(row.iv_speaker);
        assertEquals(4000, row.seekbar.getMax());
        assertIcon(R.drawable.ic_pause, row.iv_speaker);
        tap(row.iv_speaker);
        assertIcon(R.drawable.ic_play_primary, row.iv_speaker);
        tap(row.iv_speaker);
        assertIcon(R.drawable.ic_pause, row.iv_speaker);
        tap(row.iv_speaker);
        assertIcon(R.drawable.ic_play_primary, row.iv_speaker);
    }

    @Test
    public void anotherClipTappedWhileOneIsPausedLoadsAndPlays() throws Exception {
        // Two clips, from users 1 and 3, follow meeting 2's two existing messages at positions 2
        // and 3. They have distinct durations, 4000 ms and 7000 ms, so the test can tell which
        // source is loaded.
        Store.Meeting meeting = StubServer.store().meeting(2);
        meeting.messages.add(voice(101, 1, "clip1.m4a"));
        meeting.messages.add(voice(102, 3, "clip2.m4a"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(meeting.messages.get(2).message), new ShadowMediaPlayer.MediaInfo(4000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(meeting.messages.get(3).message), new ShadowMediaPlayer.MediaInfo(7000, 0));
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);

        ChattListAdapter.ItemViewHolder first = row(2), second = row(3);
        tap(first.iv_speaker);
        tap(first.iv_speaker);
        assertIcon(R.drawable.ic_play_primary, first.iv_speaker);
        // With the first clip paused, tapping the second loads the second clip's own source and
        // starts it, instead of resuming the first.
        tap(second.iv_speaker);
        assertEquals(7000, second.seekbar.getMax());
        assertIcon(R.drawable.ic_pause, second.iv_speaker);
        assertEquals(0, first.seekbar.getProgress());
        // only the playing row follows the player
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, first.seekbar.getProgress());
        assertEquals("00:00", first.tv_duration.getText().toString());
        assertTrue(second.seekbar.getProgress() > 0);

        // A row that showed a text, reused for a clip as scrolling does, shows the clip's time.
        ChattListAdapter.ItemViewHolder reused = boundRow(0);
        chat.chattListAdapter.bindViewHolder(reused, 3);
        assertEquals(View.VISIBLE, reused.tv_realtime.getVisibility());
    }

    @Test
    public void sharedLocationIsSentShownAndOpensAtItsCoordinates() throws Exception {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.7136);
        here.setLongitude(46.6753);
        here.setTime(System.currentTimeMillis());
        // The GPS provider is enabled and given a last known fix, so the map screen has
        // coordinates to return.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        openChat(MEMBER_PHONE, MEMBER_PASSWORD, 2);
        waitForSubscription();

        ShadowActivity.IntentForResult map = share(R.id.tv_location);
        assertEquals(MyCameraUtility.MAP_REQUEST_CODE, map.requestCode);
        // The map screen is built from the started intent and finishes during setup, already
        // holding its result. That result is then handed to the chat.
        MapActivity mapScreen = Robolectric.buildActivity(MapActivity.class, map.intent).setup().get();
        assertTrue(mapScreen.isFinishing());
        shadowOf(chat).receiveResult(map.intent, shadowOf(mapScreen).getResultCode(), shadowOf(mapScreen).getResultIntent());
        assertEquals("location", last().getType());
        assertEquals(-5L, last().getCreatedAt());

        waitUntil(() -> last().getCreatedAt() != -5L);
        assertEquals(1, count("location"));
        Store.Message stored = StubServer.store().meeting(2).messages.get(2);
        // The stored message keeps the coordinates as floats and also as "lat,lng" text.
        assertEquals(24.7136f, stored.lat, 0f);
        assertEquals(46.6753f, stored.lng, 0f);
        assertEquals("24.7136,46.6753", stored.message);
        ChattListAdapter.ItemViewHolder row = row(2);
        assertEquals(View.VISIBLE, row.li_map.getVisibility());
        row.li_map.performClick();
        Intent geo = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // Tapping the map row opens a `geo:` view with the coordinates as both the query and its
        // label.
        assertEquals("geo:24.7136,46.6753?q=24.7136,46.6753(24.7136,46.6753)", geo.getData().toString());
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private ChatShareBottomsheet sheet() {
        return (ChatShareBottomsheet) chat.getSupportFragmentManager().findFragmentByTag("cameraGalleryBottomsheet");
    }

    /** Opens the share sheet, picks an option and returns what it started for a result. */
    private ShadowActivity.IntentForResult share(int option) {
        tap(chat.iv_share);
        tap(sheet().getView().findViewById(option));
        // Choosing an option must also dismiss the share sheet.
        assertEquals(null, sheet());
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    /** Waits for the server's echo of the sent file, checks the upload and returns its URL. */
    private String sentFile(String type, byte[] content) throws Exception {
        waitUntil(() -> last().getCreatedAt() != -5L);
        assertEquals(1, count(type));
        assertEquals(type, last().getType());
        // Uploaded files are served under the server's base URL with "/api/" replaced by
        // "/files/". The rest of the URL is the key in the store's `uploads` map.
        String url = last().getMessage(), files = StubServer.baseUrl().replace("/api/", "/files/");
        assertTrue(url, url.startsWith(files));
        assertArrayEquals(content, StubServer.store().uploads.get(url.substring(files.length())).bytes);
        return url;
    }

    private static void assertIcon(int drawable, ImageView view) {
        // Compares icons by the resource id the shadow drawable was created from.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static Store.Message voice(int id, int userId, String file) {
        Store.Message m = new Store.Message();
        m.id = id;
        m.user_id = userId;
        m.type = "voice";
        m.message = StubServer.baseUrl().replace("/api/", "/files/") + file;
        // Each clip's time is one second ago plus its id, so clip 101 comes just before clip 102
        // and both lie in the past.
        m.created_at = System.currentTimeMillis() - 1000 + id;
        return m;
    }

    /** A small real PNG, 3x2 pixels. */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 3x2 RGB image, encoded as PNG bytes.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
