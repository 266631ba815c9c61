/*
 * Callbacks the presenter uses to drive the contact screen; msg is the server's message.
 */
package com.bravador.raadmeeting.More.ContactUs;

public interface ContactUsView {
    void showLoadingDialog();

    void hideLoadingDialog();

    void getErrorMessage(String message, Throwable throwable, Integer code, Boolean showToast);

    void onContactUsResponse(boolean status, String msg);
}
