/*
 * Callbacks the presenter uses to drive the screen; in onTermsAndConditionsResponse, data is set
 * only when status is true and errorMsg only when it is false.
 */
package com.bravador.raadmeeting.More.TermsAndCondition;

import com.bravador.raadmeeting.Models.TermsAndConditionsResponse.TermsAndConditionsData;

public interface TermsAndConditionView {
    void showProgressDialog();
    void hideProgressDialog();
    void getErrorMessage(String message, Throwable throwable, Integer code, Boolean showToast);
    void onTermsAndConditionsResponse(boolean status, TermsAndConditionsData data, String errorMsg);
}
