/*
 * Contract a fragment view offers its presenter: progress, loading and load-more indicators, error
 * reporting and UI setup.
 */
package com.bravador.raadmeeting.Utils;

public interface IParentFragmentView {
    void showProgressDialog();
    void hideProgressDialog();
    void getErrorMessage(String e, Throwable throwable, Integer code, Boolean isMembership);
    void setupUI();
    void showLoadingDialog();
    void hideLoadingDialog();
    void showLoadMoreProgress();
    void hideLoadMoreProgress();
}
