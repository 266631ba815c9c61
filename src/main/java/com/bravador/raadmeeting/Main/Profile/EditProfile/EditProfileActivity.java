/*
 * Lets the signed-in user edit their name, email, phone, password and profile picture, and sends
 * the changes through EditProfilePrsenter. onCreate fills the fields from the user data stored by
 * SharedPrefManager. A new picture arrives through onActivityResult and stays in selectedImage
 * until save. On save, vaildData picks one of four presenter calls, depending on whether a new
 * password was typed and whether an image was chosen. The presenter answers through the
 * EditProfileView callbacks; on success the returned user data replaces the stored copy and the
 * screen closes, and onDestroy unbinds the presenter to cancel pending requests.
 */
package com.bravador.raadmeeting.Main.Profile.EditProfile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.FileUtility;
import com.bravador.raadmeeting.Utils.MyCameraUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;
import com.bravador.raadmeeting.Utils.SharedPrefManager;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.MultipartBody;

public class EditProfileActivity extends ParentActivity implements EditProfileView {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_oldpassowrd)
    EditText et_oldpassowrd;
    @BindView(R.id.et_passowrd)
    EditText et_passowrd;
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * True only when every permission in the most recent gallery or camera permission result was
     * granted; every other outcome leaves it false.
     */
    boolean mStorageGranted;
    /**
     * Stays null until a picture is picked or taken; when non-null, save attaches it as a
     * multipart part named "image".
     */
    Uri selectedImage = null;
    /**
     * Created in setupUI; onDestroy calls UnBind on it, so setupUI must run before the activity
     * can be destroyed.
     */
    EditProfilePrsenter editProfilePrsenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding has to come first, because setupUI writes to tv_title and drawData writes to the
        // edit fields.
        ButterKnife.bind(this);
        setupUI();
        drawData();
    }

    @Override
    public void setupUI() {
        super.setupUI();
        tv_title.setText(getString(R.string.edit_profile));
        editProfilePrsenter = new EditProfilePrsenter(this);
    }

    /**
     * The three overrides below only forward to ParentActivity, which already provides the dialog
     * and error handling that EditProfileView requires.
     */
    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    public void getErrorMessage(String errMsg, Throwable throwable, Integer code, Boolean showToast) {
        super.getErrorMessage(errMsg, throwable, code, showToast);
    }

    /**
     * On success the server's user data is saved and the screen closes. On failure the server's
     * message is shown and the stored data is left as it was.
     */
    @Override
    public void onEditProfileResponse(boolean success, String msg, UserData userData) {
        if (success) {
            Toast.makeText(this, getString(R.string.profileEditedSuccessfully), Toast.LENGTH_SHORT).show();
            // Replacing the stored user means the next drawData call shows the edited profile.
            new SharedPrefManager().setUserData(userData);
            finish();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.iv_change, R.id.iv_back,R.id.btn_save})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_change:
                // The chosen picture comes back later through onActivityResult and is not read
                // here.
                MyCameraUtility.showImageOptionsBottomSheet(this, getSupportFragmentManager());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // Text is read as typed with no trimming, so a field holding only spaces still
                // counts as filled.
                String password=et_passowrd.getText().toString();
                String mail=et_email.getText().toString();
                String phone=et_phone.getText().toString();
                String name=et_name.getText().toString();
                String oldPassword=et_oldpassowrd.getText().toString();
                vaildData(oldPassword,password,name,mail,phone);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == MyCameraUtility.GALLERY_REQUEST) {
            // A gallery result can arrive without an Intent or without a Uri; in either case the
            // earlier selection is kept.
            if (data != null)
                if (data.getData() != null) {
                    selectedImage = data.getData();
                    iv_user.setImageURI(selectedImage);
                }
        } else if (resultCode == Activity.RESULT_OK && requestCode == MyCameraUtility.CAMERA_REQUEST) {
            // The camera result carries no Uri here, so the file path kept in MyCameraUtility is
            // turned into a file Uri instead.
            if (!MyCameraUtility.currentPhotoPath.equals("")) {
                selectedImage = Uri.fromFile(new File(MyCameraUtility.currentPhotoPath));
                iv_user.setImageURI(selectedImage);
            } else {
                Toast.makeText(this, "empty path", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset first so that an earlier grant can never outlive a later denial.
        this.mStorageGranted = false;
        switch (requestCode) {
            case MyCameraUtility.GALLERY_PERMISSION_REQUEST:
                // An empty result array is treated as a denial.
                if (grantResults.length > 0) {
                    for (int k = 0; k < grantResults.length; k++) {
                        // A single denied permission ends the method at once and the picker never
                        // opens.
                        if (grantResults[k] != PackageManager.PERMISSION_GRANTED) {
                            this.mStorageGranted = false;
                            return;
                        }
                    }
                    Log.v("Constraints", "Gallery Permissions Granted");
                    this.mStorageGranted = true;
                    // The gallery opens only after every requested permission was granted.
                    MyCameraUtility.chooseImageFromGallary(this);
                } else {
                    Log.v("Constraints", "Gallery Permissions not Granted");
                    this.mStorageGranted = false;
                }
                break;
            case MyCameraUtility.CAMERA_PERMISSION_REQUEST:
                if (grantResults.length > 0) {
                    for (int k = 0; k < grantResults.length; k++) {
                        if (grantResults[k] != PackageManager.PERMISSION_GRANTED) {
                            this.mStorageGranted = false;
                            return;
                        }
                    }
                    Log.v("Constraints", "Camera Permissions Granted");
                    this.mStorageGranted = true;
                    // As with the gallery, the camera starts only when all results are granted.
                    MyCameraUtility.takePhoto(this);
                } else {
                    Log.v("Constraints", "Camera Permissions not Granted");
                    this.mStorageGranted = false;
                }
                break;
        }
    }

    /**
     * A typed password selects the password-change request, and an empty one selects the
     * personal-data request. For example, "abc" fails the six-character minimum and shows
     * passwordVaild. "abcdef" typed in both password fields shows Password_same. "abcdef" with a
     * different old password, plus a filled name, mail and phone, sends the request.
     */
    private void vaildData(String oldPassword, String password, String name, String mail, String phone) {
        if (password.length() > 0) {
            if (password.length() >= 6) {
                if (mail.length() > 0 && phone.length() > 0 && name.length() > 0) {
                    if (!password.equals(oldPassword)) {
                        showLoadingDialog();
                        if (this.selectedImage != null) {
                            // The picked Uri is packed into a multipart part named "image";
                            // without a picture, the overload with no file is used.
                            MultipartBody.Part file = FileUtility.getMultiPart(this, selectedImage, "image", "image");
                            editProfilePrsenter.UpdtaDataWithPassword(token, language, oldPassword, password, name, mail, phone, file);
                        } else
                            editProfilePrsenter.UpdtaDataWithPassword(token, language, oldPassword, password, name, mail, phone);

                    } else
                        Toast.makeText(this, getString(R.string.Password_same), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, getString(R.string.fillRestOfPersonalData), Toast.LENGTH_SHORT).show();

            } else
                Toast.makeText(this, getString(R.string.passwordVaild), Toast.LENGTH_SHORT).show();
        } else {
            // Without a new password only mail and phone are checked before the personal-data
            // request is sent.
            if (mail.length() > 0 && phone.length() > 0) {
                if (this.selectedImage != null) {
                    MultipartBody.Part file = FileUtility.getMultiPart(this, selectedImage, "image", "image");
                    editProfilePrsenter.updatePersonalData(token, language, name, mail, phone, file);
                } else
                    editProfilePrsenter.updatePersonalData(token, language, name, mail, phone);
            }
            else Toast.makeText(this, getString(R.string.fillRestOfPersonalData), Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view and cancels any request it started, so no callback reaches a
        // finished activity.
        editProfilePrsenter.UnBind();
    }

    private void drawData() {
        // The form is filled only for a logged-in user; otherwise it stays empty.
        if (SharedPrefManager.getInstance(this).getLoginStatus()) {
            UserData userData = SharedPrefManager.getInstance(this).getUserData();
            if (userData != null) {
                et_email.setText(userData.getEmail());
                et_phone.setText(userData.getPhone());
                et_name.setText(userData.getName());
            }
            // getImage() is expected to be non-null here, since its length is read. An empty
            // string skips loading and keeps the layout's default image.
            if (userData != null && userData.getImage().length() > 0)
                Picasso.get()
                        .load(userData.getImage())
                        .placeholder(R.drawable.img_loading_image)
                        .error(R.drawable.img_no_image)
                        .into(iv_user);
        }
    }
}
