/*
 * Actions the login view calls on its presenter: log in with a device token, and release.
 */
package com.bravador.raadmeeting.Authentication.Login;

public interface LoginViewPresenter {
    void Login(String phone,String password,String token_device);
    void unBind();
}
