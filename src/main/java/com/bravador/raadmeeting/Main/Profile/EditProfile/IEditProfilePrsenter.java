/*
 * Operations the edit-profile screen asks of its presenter: updating name, email and phone, or
 * also changing the password, each with or without an image part. UnBind cancels requests when the
 * screen ends.
 */
package com.bravador.raadmeeting.Main.Profile.EditProfile;

import okhttp3.MultipartBody;

public interface IEditProfilePrsenter {
    public void updatePersonalData(String token, String language, String name, String mail, String phoneNum, MultipartBody.Part file);

    public void updatePersonalData(String token, String language, String name, String mail, String phoneNum);

    public void UpdtaDataWithPassword(String token, String language, String oldPassword, String password, String name, String mail, String phoneNum, MultipartBody.Part file);

    public void UpdtaDataWithPassword(String token, String language, String oldPassowrd, String password, String name, String mail, String phoneNum);

    public void UnBind();
}
