/*
 * Checks two things about authentication. First, when the server rejects a stored token with an
 * HTTP 401, a dialog appears over either an activity or a fragment screen, and its login and
 * register buttons each open the authentication activity on the matching fragment. Second, back
 * navigation inside the authentication activity goes back one fragment before closing.
 * `expiredSession` logs in and then empties the stub server's token list. `awaitLoginDialog` waits
 * for the dialog, and `checkButtons` clicks through it. `current` reads whichever fragment fills
 * the authentication frame.
 */
package com.bravador.raadmeeting.Authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Authentication.Login.LoginFrgament;
import com.bravador.raadmeeting.Authentication.Register.RegisterFrgament;
import com.bravador.raadmeeting.Authentication.SendCode.SendCodeFragment;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.More.TermsAndCondition.TermsAndConditionActivity;
import com.bravador.raadmeeting.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dialog an HTTP 401 opens (a session the server no longer knows) and back navigation inside
 * the authentication screens.
 */
public class LoginDialogAndBackTest extends AppTestBase {


    /**
     * Looks up the fragment now in the `frameAuthentication` container. The cast holds only for an
     * `AuthenticationActivity`, which is what `followNext` and `launch` return in these tests.
     */
    private static Fragment current(Activity auth) {
        return ((AuthenticationActivity) auth).getSupportFragmentManager().findFragmentById(R.id.frameAuthentication);
    }

    /** Logs in, then lets the server forget the token, as an expired session. */
    private static void expiredSession() throws Exception {
        loginAs(MEMBER_PHONE, MEMBER_PASSWORD);
        // The client keeps its token, but the server no longer recognises it, so the next
        // authorised request answers 401. The clear runs while holding the store's monitor, like
        // every other change to the store in these tests.
        synchronized (StubServer.store()) {
            StubServer.store().tokens.clear();
        }
    }

    private static Dialog awaitLoginDialog() throws Exception {
        // The wait also requires the login button, so an older or unrelated dialog that happens to
        // be showing does not end it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_login) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must carry a non-empty explanatory message, not just its buttons.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_needLoginDialogMsg)).length() > 0);
        return dialog;
    }

    /** Clicks the dialog's buttons and checks each opens its own authentication screen. */
    private static void checkButtons(Activity screen, Dialog dialog) throws Exception {
        // The same dialog instance serves both clicks. Each click must start a new activity from
        // the screen behind the dialog, and that activity must then settle on the expected
        // fragment.
        dialog.findViewById(R.id.btn_login).performClick();
        Activity login = followNext(screen);
        waitUntil(() -> current(login) instanceof LoginFrgament);

        dialog.findViewById(R.id.btn_register).performClick();
        Activity register = followNext(screen);
        waitUntil(() -> current(register) instanceof RegisterFrgament);
    }

    @Test
    public void unauthorizedActivityCallOffersLoginAndRegister() throws Exception {
        expiredSession();
        Activity terms = launch(TermsAndConditionActivity.class, null);
        checkButtons(terms, awaitLoginDialog());
    }

    @Test
    public void unauthorizedFragmentCallOffersLoginAndRegister() throws Exception {
        expiredSession();
        Activity home = launch(HomeActivity.class, null);
        checkButtons(home, awaitLoginDialog());
    }

    @Test
    public void backGoesBackOneScreenThenCloses() throws Exception {
        Activity auth = launch(AuthenticationActivity.class, new Intent().putExtra("login", "login"));
        waitUntil(() -> current(auth) instanceof LoginFrgament);
        // Drains pending main-looper work so the login fragment's view is in place before one of
        // its views is clicked.
        ShadowLooper.idleMainLooper();
        current(auth).getView().findViewById(R.id.tvForgetPassword).performClick();
        waitUntil(() -> current(auth) instanceof SendCodeFragment);

        // The first back pops `SendCodeFragment` and returns to the login fragment without
        // finishing. With only the login fragment left, the second back finishes the activity.
        auth.onBackPressed();
        waitUntil(() -> current(auth) instanceof LoginFrgament);
        assertFalse(auth.isFinishing());

        auth.onBackPressed();
        assertTrue(auth.isFinishing());
    }
}
