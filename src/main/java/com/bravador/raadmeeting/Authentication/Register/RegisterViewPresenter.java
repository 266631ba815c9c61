/*
 * Requests the registration screen makes of its presenter, plus releasing the view.
 */
package com.bravador.raadmeeting.Authentication.Register;

import java.util.List;

public interface RegisterViewPresenter {

    void signUp(String name, String email, String phone, String password, String confirmPassword, String fcmToken, List<Integer> senateIds);

    void getSenatesList();

    void unBind();

}
