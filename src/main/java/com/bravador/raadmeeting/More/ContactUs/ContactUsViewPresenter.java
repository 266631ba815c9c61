/*
 * Requests the contact screen makes of its presenter: send the message, then detach.
 */
package com.bravador.raadmeeting.More.ContactUs;

public interface ContactUsViewPresenter {
    void contactUs(String token, String language, String name, String email, String message);

    void unBind();
}
