package com.bravador.raadmeeting.Authentication.Register;

import java.util.List;

/**
 * Actions the registration screen asks of its presenter.
 */
public interface RegisterViewPresenter {

    void signUp(String name, String family, String phoneNumber, String nationalCode, String emailAddress, String password, List<Integer> listSenates);

    void getSenatesList();

    void unBind();

}
