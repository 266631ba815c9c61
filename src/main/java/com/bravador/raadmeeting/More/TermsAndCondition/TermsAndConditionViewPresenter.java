/*
 * Requests the screen makes of its presenter: load the terms, then detach.
 */
package com.bravador.raadmeeting.More.TermsAndCondition;

public interface TermsAndConditionViewPresenter {
    void getTermsAndConditions( String token ,String language);
    void unBind();

}
