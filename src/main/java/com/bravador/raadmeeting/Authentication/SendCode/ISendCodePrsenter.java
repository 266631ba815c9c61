/*
 * Presenter contract: request a code for a phone in a language, and release the view.
 */
package com.bravador.raadmeeting.Authentication.SendCode;

public interface ISendCodePrsenter {
    void sendCode(String Phone, String lang);

    void unBind();

}
