/*
 * Callbacks LoginPresenter uses to drive the login screen: validation, the login result, error
 * reporting and the loading dialog.
 */
package com.bravador.raadmeeting.Authentication.Login;

import com.bravador.raadmeeting.Models.UserResponse.UserData;

public interface LoginView {
    void validData();
    void onLoginResponse(boolean success, UserData data,String message);
    void getErrorMessage(String message, Throwable exception, Integer serverCode, Boolean isToast);
    void showLoadingDialog();
    void hideLoadingDialog();
}
