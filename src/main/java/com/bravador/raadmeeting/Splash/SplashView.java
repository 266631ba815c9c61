/*
 * Steps the splash screen performs: apply the language, wait, then open one of two destinations.
 */
package com.bravador.raadmeeting.Splash;

public interface SplashView {
    void handleLanguage();
    void changeLnagugae(String languageType, String language);
    void loading();
    void openLoginOrRegisterActivity();
    void openHome();
}
