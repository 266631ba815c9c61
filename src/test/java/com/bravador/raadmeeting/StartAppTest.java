package com.bravador.raadmeeting;

import android.app.Activity;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.LoginOrRegisteration.LoginOrRegestrationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the manifest's launcher runs its two seconds and hands on to the next screen, whose
 * name and visible text are printed.
 */
public class StartAppTest extends AppTestBase {

    private Activity start() {
        Activity screen = startApp();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Visible text: " + visibleText(screen.getWindow().getDecorView()));
        return screen;
    }

    @Test
    public void loggedOutUserReachesLoginOrRegisterInArabic() {
        Activity screen = start();
        assertTrue(screen instanceof LoginOrRegestrationActivity);
        assertEquals("ar", screen.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void loggedInUserReachesHome() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        assertTrue(start() instanceof HomeActivity);
    }
}
