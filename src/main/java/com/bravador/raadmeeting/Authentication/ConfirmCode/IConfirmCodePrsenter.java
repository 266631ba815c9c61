/*
 * Presenter contract: send a code for a mobile number and sender, and unbind when done.
 */
package com.bravador.raadmeeting.Authentication.ConfirmCode;

public interface IConfirmCodePrsenter {
    void sendCode(String lang, String code, String phone);

    void unBind();
}
