/*
 * Callbacks the edit-profile presenter uses to drive its screen: showing and hiding the loading
 * dialog, reporting errors, and delivering the edit result along with the updated user data.
 */
package com.bravador.raadmeeting.Main.Profile.EditProfile;

import com.bravador.raadmeeting.Models.UserResponse.UserData;

public interface EditProfileView {
    void showLoadingDialog();

    void hideLoadingDialog();

    void getErrorMessage(String errMsg, Throwable throwable, Integer code, Boolean showToast);

    void onEditProfileResponse(boolean success, String msg, UserData userData);
}
