/*
 * Callbacks RegisterPresenter drives: sign-up and senate-list results as a flag with data or
 * message, loading-dialog control, and error reporting.
 */
package com.bravador.raadmeeting.Authentication.Register;

import com.bravador.raadmeeting.Models.SenatesListResponse.SenateData;
import com.bravador.raadmeeting.Models.UserResponse.UserData;

import java.util.List;

public interface RegisterView {
    void onRegisterResponse(boolean value, UserData data, String msg);

    void onSenatesListResponse(boolean value, List<SenateData> data, String msg);

    void showLoadingDialog();

    void hideLoadingDialog();

    void getErrorMessage(String msgError, Throwable throwable, Integer responseCode, Boolean isPopup);

    void validData();
}
