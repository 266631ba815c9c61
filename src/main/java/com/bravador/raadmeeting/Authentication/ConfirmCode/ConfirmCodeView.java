/*
 * Callbacks ConfirmCodePrsenter uses to show loading, report the code result, and pass network
 * errors.
 */
package com.bravador.raadmeeting.Authentication.ConfirmCode;

public interface ConfirmCodeView {

    void showLoadingDialog();

    void hideLoadingDialog();

    void onSendResponse(boolean success,String msg);

    void getErrorMessage(String message, Throwable t, Integer code, Boolean isToast);
}
