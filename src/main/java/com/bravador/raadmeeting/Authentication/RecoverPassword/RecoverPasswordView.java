/*
 * Callbacks the recover-password presenter uses to drive loading state, errors and the request
 * result on its screen.
 */
package com.bravador.raadmeeting.Authentication.RecoverPassword;

import com.bravador.raadmeeting.Models.UserResponse.UserData;

public interface RecoverPasswordView {
    void showLoadingDialog();

    void hideLoadingDialog();

    void getErrorMessage(String error, Throwable t, Integer statusCode, Boolean isToast);
    void onSendResponse(boolean success, UserData userData, String message);
}
