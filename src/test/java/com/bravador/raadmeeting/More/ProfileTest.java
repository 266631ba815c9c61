/*
 * Drives the profile tab and the edit profile screen against the stub backend and checks three
 * places: the widgets, the user stored by SharedPrefManager, and the store's user record. Text
 * fields are filled with type and submitted with save. Photo tests go through pickWith, which
 * opens the camera-or-gallery sheet and returns the intent started for a result. Each test then
 * answers that intent with PNG bytes through receiveResult and checks the bytes the server
 * received through uploaded. passwordRequestUrl reads the presenter's last password call through
 * reflection, to check where the password travelled.
 */
package com.bravador.raadmeeting.More;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.Profile.EditProfile.EditProfileActivity;
import com.bravador.raadmeeting.Main.Profile.EditProfile.EditProfilePrsenter;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.MyCameraUtility;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import retrofit2.Call;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StubServer.PNG;

/** The profile tab and the edit profile screen, against the stub backend. */
public class ProfileTest extends AppTestBase {

    /**
     * Sets the text directly, with no key events, so only what the screen reads at save time
     * counts.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void save(Activity a) {
        tap(a.findViewById(R.id.btn_save));
    }

    /** Taps the photo, then the sheet's camera or gallery row. */
    private static ShadowActivity.IntentForResult pickWith(EditProfileActivity a, int row) {
        // Grants storage and camera permissions beforehand, so tapping the photo opens the sheet
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(a.findViewById(R.id.iv_change));
        // The tag must match the one the activity shows the sheet under. If it doesn't match, the
        // lookup gives null and requireView throws.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("cameraGalleryBottomsheet");
        assertEquals(a.getString(R.string.choose_method_to_upload_image),
                ((TextView) sheet.requireView().findViewById(R.id.tv_title)).getText().toString());
        sheet.requireView().findViewById(row).performClick();
        // Null when the clicked row started nothing for a result.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The URL of the password request the screen's presenter sent last. */
    private static String passwordRequestUrl(EditProfileActivity a) throws Exception {
        // Reads private fields by name, so renaming either field in the activity or the presenter
        // makes this throw NoSuchFieldException.
        Field presenter = EditProfileActivity.class.getDeclaredField("editProfilePrsenter"), call = EditProfilePrsenter.class.getDeclaredField("passwordCall");
        presenter.setAccessible(true);
        call.setAccessible(true);
        return ((Call<?>) call.get(presenter.get(a))).request().url().toString();
    }

    private static byte[] uploaded(String url) {
        // Uploads are keyed by the URL's last path segment: a URL ending in "/a.png" looks up
        // "a.png". An unknown key gives null here and throws.
        return StubServer.store().uploads.get(url.substring(url.lastIndexOf('/') + 1)).bytes;
    }

    @Test
    public void profileTabShowsTheStoredUserAndOpensEdit() throws Exception {
        loginAs(BOSS_PHONE, BOSS_PASSWORD);
        HomeActivity home = launch(HomeActivity.class, null);
        tap(home.findViewById(R.id.item_navProfile));

        assertEquals("ahmed@example.com", ((EditText) home.findViewById(R.id.et_email)).getText().toString());
        assertEquals(BOSS_PHONE, ((EditText) home.findViewById(R.id.et_phone)).getText().toString());
        // The senate names are joined with " , " into one read-only field.
        assertEquals("مجلس الإدارة , اللجنة المالية", ((EditText) home.findViewById(R.id.et_meeting)).getText().toString());
        ImageView image = home.findViewById(R.id.iv_user);
        // Waits until the image view holds the Picasso loader's drawable, meaning the user's
        // picture finished loading.
        waitUntil(() -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        tap(home.findViewById(R.id.et_edit));
        assertEquals(EditProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // stored data without a senates list still shows the picture
        UserData user = SharedPrefManager.getInstance(home).getUserData();
        // Stores a user whose senates list is null, so the profile tab is checked for the case
        // where it has no senate names to join.
        user.setSenatesList(null);
        SharedPrefManager.getInstance(home).setUserData(user);
        HomeActivity again = launch(HomeActivity.class, null);
        tap(again.findViewById(R.id.item_navProfile));
        ImageView picture = again.findViewById(R.id.iv_user);
        waitUntil(() -> picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void editedPersonalDataAndPasswordReachTheServerAndTheStoredUser() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        EditProfileActivity edit = launch(EditProfileActivity.class, null);
        assertEquals("Sara Nasser", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        type(edit, R.id.et_name, "Sara N.");
        type(edit, R.id.et_email, "sara.n@example.com");
        type(edit, R.id.et_phone, "0500000009");
        save(edit);
        waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.profileEditedSuccessfully), ShadowToast.getTextOfLatestToast());
        // The stored user is updated from the answer, so the app doesn't need to re-fetch the
        // profile.
        assertEquals("Sara N.", SharedPrefManager.getInstance(edit).getUserData().getName());
        Store.User user = StubServer.store().user(2);
        assertEquals("sara.n@example.com", user.email);
        assertEquals("0500000009", user.phone);

        EditProfileActivity again = launch(EditProfileActivity.class, null);
        // A new edit screen fills its fields from the stored user, which now holds the edited
        // phone.
        assertEquals("0500000009", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
        type(again, R.id.et_oldpassowrd, MEMBER_PASSWORD);
        type(again, R.id.et_passowrd, "newpass1");
        save(again);
        waitUntil(again::isFinishing);
        // user is the store's record fetched earlier, so this relies on the server updating that
        // same object.
        assertEquals("newpass1", user.password);
        // The password request's URL contains no "password" text, so the passwords travel outside
        // the query string.
        assertFalse(passwordRequestUrl(again).contains("password"));
    }

    @Test
    public void galleryPictureIsShownAndUploaded() throws Exception {
        loginAs("0500000003", MEMBER_PASSWORD);
        EditProfileActivity edit = launch(EditProfileActivity.class, null);
        ShadowActivity.IntentForResult pick = pickWith(edit, R.id.tv_gallery);
        // The gallery row uses the utility's gallery request code and wraps its pick intent in a
        // chooser.
        assertEquals(MyCameraUtility.GALLERY_REQUEST, pick.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());

        File picture = new File(edit.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), PNG);
        ImageView image = edit.findViewById(R.id.iv_user);
        Drawable before = image.getDrawable();
        // Answers with a file Uri to PNG bytes in the cache, as a gallery app would return. The
        // changed drawable shows the screen decoded the picked picture.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotSame(before, image.getDrawable());
        save(edit);
        waitUntil(edit::isFinishing);

        String url = StubServer.store().user(3).image;
        assertEquals(url, SharedPrefManager.getInstance(edit).getUserData().getImage());
        // The stored user's image URL matches the server's, and the bytes behind it are the exact
        // PNG that was picked.
        assertArrayEquals(PNG, uploaded(url));
    }

    @Test
    public void cameraPhotoGoesWithAPasswordChange() throws Exception {
        loginAs("0500000003", MEMBER_PASSWORD);
        installCameraApp();
        EditProfileActivity edit = launch(EditProfileActivity.class, null);
        ShadowActivity.IntentForResult shot = pickWith(edit, R.id.tv_camera);
        assertEquals(MyCameraUtility.CAMERA_REQUEST, shot.requestCode);
        // The camera is told to write into a content Uri from the app's file provider, not a raw
        // file path.
        assertTrue(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.bravador.raadmeeting.fileprovider/"));

        // The camera result carries no data, so the test writes the photo itself to the path the
        // utility recorded when the camera row was clicked.
        Files.write(new File(MyCameraUtility.currentPhotoPath).toPath(), PNG);
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null);
        type(edit, R.id.et_oldpassowrd, MEMBER_PASSWORD);
        type(edit, R.id.et_passowrd, "camera12");
        save(edit);
        waitUntil(edit::isFinishing);
        assertEquals("camera12", StubServer.store().user(3).password);
        // A photo and a password change saved together must both reach the server.
        assertFalse(passwordRequestUrl(edit).contains("password"));
        assertArrayEquals(PNG, uploaded(StubServer.store().user(3).image));
    }

    @Test
    public void editRulesRefuseBadInputAndShowTheServerRefusal() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        EditProfileActivity edit = launch(EditProfileActivity.class, null);

        // Three letters fail the length rule. The six-letter case below passes it.
        type(edit, R.id.et_passowrd, "abc");
        save(edit);
        assertEquals(edit.getString(R.string.passwordVaild), ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_oldpassowrd, "abcdef");
        type(edit, R.id.et_passowrd, "abcdef");
        save(edit);
        // Old and new password equal is refused before any request is sent.
        assertEquals(edit.getString(R.string.Password_same), ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_name, "");
        type(edit, R.id.et_passowrd, "abcdefg");
        save(edit);
        // A valid, distinct new password still can't go out with an empty name.
        assertEquals(edit.getString(R.string.fillRestOfPersonalData), ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_passowrd, "");
        type(edit, R.id.et_email, "");
        save(edit);
        assertEquals(edit.getString(R.string.fillRestOfPersonalData), ShadowToast.getTextOfLatestToast());
        // An unchanged email on the server proves none of the refused saves sent a request.
        assertEquals("sara@example.com", StubServer.store().user(2).email);

        // a wrong old password reaches the server, which refuses it in the app's language
        type(edit, R.id.et_name, "Sara");
        type(edit, R.id.et_email, "sara@example.com");
        type(edit, R.id.et_oldpassowrd, "wrongpass");
        type(edit, R.id.et_passowrd, "abcdefg");
        save(edit);
        // This refusal comes from the server, not from local checks, and its text is in Arabic
        // because that is the app's language.
        waitUntil(() -> "كلمة المرور القديمة غير صحيحة".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals(MEMBER_PASSWORD, StubServer.store().user(2).password);
        // A refused save leaves the screen open, the server password unchanged and the locally
        // stored name untouched.
        assertEquals("Sara Nasser", SharedPrefManager.getInstance(edit).getUserData().getName());
    }
}
