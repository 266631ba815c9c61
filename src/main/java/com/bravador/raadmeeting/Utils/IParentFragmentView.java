/*
 * Contract a fragment view offers its presenter: progress, loading and load-more indicators, error
 * reporting and UI setup.
 */
package com.bravador.raadmeeting.Utils;

public interface IParentFragmentView {
    void showProgressDialog();
    void hideProgressDialog();
    void getErrorMessage(String message, Throwable throwable, Integer code, Boolean showToast);
    void setupUI();
    void showLoadingDialog();
    void hideLoadingDialog();
    void showLoadMoreProgress();
    void hideLoadMoreProgress();
}
