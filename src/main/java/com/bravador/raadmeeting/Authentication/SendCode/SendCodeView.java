/*
 * Callbacks SendCodePrsenter calls: the send result with the server message, loading-dialog
 * control, and error reporting.
 */
package com.bravador.raadmeeting.Authentication.SendCode;

public interface SendCodeView {
    void onSendResponse(boolean isSuccess, String msg);
    void showLoadingDialog();
    void hideLoadingDialog();
    void getErrorMessage(String msgError, Throwable throwable, Integer responseCode, Boolean isPopup);

}
