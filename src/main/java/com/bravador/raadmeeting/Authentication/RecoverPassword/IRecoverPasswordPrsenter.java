/*
 * Contract for a presenter that submits a password change and detaches its view.
 */
package com.bravador.raadmeeting.Authentication.RecoverPassword;

public interface IRecoverPasswordPrsenter {
    public void RecoverPassword(String language,String mobile,String password,String conPassword);
    public void unBind();
}
