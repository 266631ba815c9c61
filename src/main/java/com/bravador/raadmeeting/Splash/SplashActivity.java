/*
 * Entry screen that applies the saved language, waits two seconds, then opens home for a logged-in
 * user or the login-or-register screen otherwise. The language is applied before the timer starts,
 * so the next activity's resources already use the chosen locale. Both exits call finishAffinity,
 * which leaves the splash and any earlier activities out of the back stack.
 */
package com.bravador.raadmeeting.Splash;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.LoginOrRegisteration.LoginOrRegestrationActivity;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.LanguageType;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity implements SplashView {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        handleLanguage();
        loading();
    }

    public void handleLanguage() {
        // Any stored localization other than "ar" falls back to English.
        if (ParentClass.getLocalization(this).equals("ar")) {
            changeLnagugae("arabic", "ar");
        } else {
            changeLnagugae("english", "en");
        }
    }

    public void changeLnagugae(String languageType, String language) {
        ParentClass.setLanguage(this, languageType, language);
        new LanguageType().languageType = languageType;
        Configuration config = new Configuration();
        config.locale = new Locale(language);
        // ParentClass.setLanguage receives both values first; then this activity's resources are
        // switched in place to a Configuration that carries only the new locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }



    public void loading() {
        // The timer runs for 2000 ms in total with a tick every 1000 ms; onTick does nothing, so
        // only onFinish matters.
        timer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // The stored login status alone decides which screen opens.
                if (SharedPrefManager.getInstance(SplashActivity.this).getLoginStatus()) {
                    openHome();
                } else {
                    openLoginOrRegisterActivity();
                }


            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before its two seconds opens nothing.
        timer.cancel();
    }

    @Override
    public void openLoginOrRegisterActivity() {
        startActivity(new Intent(SplashActivity.this, LoginOrRegestrationActivity.class));
        finishAffinity();
    }

    @Override
    public void openHome() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finishAffinity();
    }
}
