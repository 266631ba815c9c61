/*
 * Drives the authentication screens in AuthenticationActivity the way a user would. Each test
 * opens the start screen, taps its login or register button, follows the started activity and
 * waits for the expected fragment in frameAuthentication. Helpers fill the current fragment's
 * fields and tap its buttons after running due main-looper work, then wait for toasts, field
 * errors or the next fragment. Outcomes are checked on screen, in SharedPrefManager and in the
 * stub server's store, so each test proves what was shown and what was kept.
 */
package com.bravador.raadmeeting.Authentication;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravador.raadmeeting.AppTestBase;
import com.bravador.raadmeeting.Authentication.ConfirmCode.ConfiromCodeFragment;
import com.bravador.raadmeeting.Authentication.Login.LoginFrgament;
import com.bravador.raadmeeting.Authentication.RecoverPassword.RecoverPasswordFragment;
import com.bravador.raadmeeting.Authentication.Register.RegisterFrgament;
import com.bravador.raadmeeting.Authentication.SendCode.SendCodeFragment;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.LoginOrRegisteration.LoginOrRegestrationActivity;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.SharedPrefManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, register and password recovery, reached from the start screen's two buttons and run
 * through AuthenticationActivity's screens against the stub backend.
 */
public class AuthenticationTest extends AppTestBase {

    /**
     * The phone that the registration tests create; registerRefusals checks that it is absent
     * until a registration succeeds.
     */
    private static final String NEW_PHONE = "0500000099";
    /**
     * Set by open, and every other helper reaches the current fragment through it, so open must
     * run first in each test.
     */
    private AuthenticationActivity auth;


    /** Taps the start screen's login or register button and waits for the screen it opens. */
    private void open(int button, Class<? extends Fragment> screen) throws Exception {
        Activity start = launch(LoginOrRegestrationActivity.class, null);
        start.findViewById(button).performClick();
        // The cast fails unless the button started AuthenticationActivity.
        auth = (AuthenticationActivity) followNext(start);
        awaitScreen(screen);
    }

    private Fragment current() {
        // Null while the first fragment transaction is pending; awaitScreen's isInstance then
        // reads false and keeps waiting.
        return auth.getSupportFragmentManager().findFragmentById(R.id.frameAuthentication);
    }

    private void awaitScreen(Class<? extends Fragment> screen) throws Exception {
        waitUntil(() -> screen.isInstance(current()));
    }

    private EditText field(int id) {
        // Looks only inside the current fragment, so the id must belong to the screen now shown.
        return current().getView().findViewById(id);
    }

    /** A tap once the main looper has run what is due, as between two taps of a user. */
    private void click(int id) {
        ShadowLooper.idleMainLooper();
        // Toasts are cleared before each tap, so awaitToast sees only a toast that this tap
        // caused.
        ShadowToast.reset();
        current().getView().findViewById(id).performClick();
    }

    private String awaitToast() throws Exception {
        // Polls the main looper, because a server refusal arrives as a network answer posted
        // there.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String error(int id) {
        // A missing error stays null, so assertNull can check that a field has none.
        return field(id).getError() == null ? null : field(id).getError().toString();
    }

    private void logIn(String phone, String password) {
        field(R.id.etPhone).setText(phone);
        field(R.id.etPassword).setText(password);
        click(R.id.btnLogin);
    }

    private void register(String name, String phone, String password) {
        field(R.id.etName).setText(name);
        // The email is always this value; the tests vary only name, phone and password.
        field(R.id.etEmail).setText("new@example.org");
        field(R.id.etPhone).setText(phone);
        field(R.id.etPassword).setText(password);
        click(R.id.btnRegister);
    }

    /** Opens the senates dialog, ticks the rows at the given positions and confirms. */
    private void pickSenates(int... rows) throws Exception {
        click(R.id.iv_addCommittees);
        // The dialog is the latest one shown, and it counts only once its senates list exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_senatesList) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_senatesList);
        // The list fills from a request, so the first row must exist before any row is tapped.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The row count must equal the seeded senates, so a position picks the store entry at that
        // place.
        assertEquals(StubServer.store().senates.size(), list.getAdapter().getItemCount());
        for (int row : rows) {
            // Idles before each row tap, as click() does, so the previous tap's posted work has
            // run.
            ShadowLooper.idleMainLooper();
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        dialog.findViewById(R.id.btn_confirmSenatesDialog).performClick();
        // Confirming must close the dialog; the picked names then appear in etBoard.
        assertFalse(dialog.isShowing());
    }

    private void sendCode(String phone) {
        field(R.id.et_phone).setText(phone);
        click(R.id.btnContinue);
    }

    private static String codeMadeFor(String phone) {
        // The stub server may write the store from its own thread, so the read holds the store's
        // lock.
        synchronized (StubServer.store()) {
            return StubServer.store().resetCodes.get(phone);
        }
    }

    private void typeCode(String code) {
        // One character per box, in order, so the code must have at least four; for example,
        // "4821" fills 4, 8, 2 and 1.
        int[] boxes = {R.id.et_fnumber, R.id.et_snumber, R.id.et_thnumber, R.id.etFourthNumber};
        for (int i = 0; i < 4; i++)
            field(boxes[i]).setText(code.substring(i, i + 1));
        click(R.id.btnContinue);
    }

    private void typePasswords(String password, String again) {
        field(R.id.et_newpassword).setText(password);
        field(R.id.et_confrim_passwprd).setText(again);
        click(R.id.btnEnter);
    }

    private void assertHomeOpenedFor(String phone) throws Exception {
        // The activity finishes after starting the next screen, so finishing shows that the answer
        // has been handled.
        waitUntil(auth::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        SharedPrefManager prefs = SharedPrefManager.getInstance(auth);
        assertTrue(prefs.getLoginStatus());
        assertEquals(phone, prefs.getUserData().getPhone());
    }

    @Test
    public void loginOpensHomeAndIsRemembered() throws Exception {
        open(R.id.btnLogin, LoginFrgament.class);
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        assertHomeOpenedFor(MEMBER_PHONE);

        // The device token from Firebase must reach the member's record, and the saved session
        // token must map to the member's id.
        String deviceToken = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        String sessionToken = SharedPrefManager.getInstance(auth).getUserData().getToken();
        synchronized (StubServer.store()) {
            Store.User member = StubServer.store().userByPhone(MEMBER_PHONE);
            assertEquals(member.id, (int) StubServer.store().tokens.get(sessionToken));
            assertEquals(deviceToken, member.fcm_android_token);
        }
    }

    @Test
    public void loginRefusalsStayOnTheLoginScreen() throws Exception {
        open(R.id.btnLogin, LoginFrgament.class);
        SharedPrefManager prefs = SharedPrefManager.getInstance(auth);

        logIn("", "");
        assertEquals(auth.getString(R.string.enterYourEmail), error(R.id.etPhone));
        // The length check runs last, so its message replaces the empty-password one.
        assertEquals(auth.getString(R.string.passwordLessThan6), error(R.id.etPassword));
        // Cleared by hand, so the next check shows whether a valid phone leaves a new error.
        field(R.id.etPhone).setError(null);
        logIn(MEMBER_PHONE, "12345");
        assertNull(error(R.id.etPhone));
        assertEquals(auth.getString(R.string.passwordLessThan6), error(R.id.etPassword));

        // This account is expected to be refused as not yet active, with the app's own string. A
        // wrong password instead shows the server's text.
        logIn("0500000005", "pending123");
        assertEquals(auth.getString(R.string.your_account_is_not_active_yet), awaitToast());
        logIn(MEMBER_PHONE, "wrong-password");
        assertEquals("رقم الجوال أو كلمة المرور غير صحيحة", awaitToast());

        // Neither refusal saves a session, finishes the screen or starts another activity.
        assertFalse(prefs.getLoginStatus());
        assertFalse(auth.isFinishing());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void registerWithTwoSenatesMakesAnInactiveAccountAndShowsLogin() throws Exception {
        open(R.id.btnRegister, RegisterFrgament.class);
        // Positions 0 and 2 are expected to hold senates 1 and 3; etBoard joins their names with "
        // , " in the order they were picked.
        pickSenates(0, 2);
        assertEquals(StubServer.store().senate(1).name_ar + " , " + StubServer.store().senate(3).name_ar,
                field(R.id.etBoard).getText().toString());

        register("New Member", NEW_PHONE, "secret99");
        // A successful registration returns to the login screen with a toast instead of opening
        // home.
        awaitScreen(LoginFrgament.class);
        assertEquals(auth.getString(R.string.you_have_registered_successfully_wait_activate), ShadowToast.getTextOfLatestToast());
        synchronized (StubServer.store()) {
            Store.User user = StubServer.store().userByPhone(NEW_PHONE);
            // is_active 0 means the account waits for activation, and the two picked senates are
            // stored in order.
            assertEquals(0, user.is_active);
            assertEquals("New Member", user.name);
            assertEquals(2, user.senates.size());
            assertEquals(3, user.senates.get(1).id);
        }
    }

    @Test
    public void registerRefusals() throws Exception {
        open(R.id.btnRegister, RegisterFrgament.class);
        // With every field empty, one tap flags each field and also shows the missing-senate
        // toast.
        register("", "", "");
        assertEquals(auth.getString(R.string.enterYourName), error(R.id.etName));
        assertEquals(auth.getString(R.string.enterYourEmail), error(R.id.etPhone));
        assertEquals(auth.getString(R.string.passwordLessThan6), error(R.id.etPassword));
        assertEquals(auth.getString(R.string.select_your_committees_first), ShadowToast.getTextOfLatestToast());

        // Every field filled but no senate picked: still refused, and nothing is sent.
        register("New Member", NEW_PHONE, "secret99");
        assertEquals(auth.getString(R.string.select_your_committees_first), ShadowToast.getTextOfLatestToast());
        // Idling gives any posted request its chance to run before the store is checked.
        ShadowLooper.idleMainLooper();
        assertNull(StubServer.store().userByPhone(NEW_PHONE));

        pickSenates(1);
        // MEMBER_PHONE is already registered, so the server refuses with its own message and the
        // register screen stays.
        register("Someone", MEMBER_PHONE, "secret99");
        assertEquals("رقم الجوال مسجل من قبل", awaitToast());
        assertTrue(current() instanceof RegisterFrgament);
    }

    @Test
    public void recoveredPasswordLogsInAndWorksForTheNextLogin() throws Exception {
        open(R.id.btnLogin, LoginFrgament.class);
        click(R.id.tvForgetPassword);
        awaitScreen(SendCodeFragment.class);
        sendCode(MEMBER_PHONE);
        awaitScreen(ConfiromCodeFragment.class);
        // The code is read straight from the stub's store, where the send step recorded it for
        // that phone.
        typeCode(codeMadeFor(MEMBER_PHONE));
        awaitScreen(RecoverPasswordFragment.class);
        typePasswords("newpass1", "newpass1");
        assertHomeOpenedFor(MEMBER_PHONE);
        // A fresh login with the new password must return a token, which proves the change reached
        // the server.
        assertNotNull(loginAs(MEMBER_PHONE, "newpass1").getToken());
    }

    @Test
    public void recoveryStepsRefuseBadInput() throws Exception {
        open(R.id.btnLogin, LoginFrgament.class);
        click(R.id.tvForgetPassword);
        awaitScreen(SendCodeFragment.class);
        sendCode("");
        // An empty phone is flagged on the TextInputLayout rather than with a toast.
        assertTrue(((TextInputLayout) current().getView().findViewById(R.id.input_layout_phone)).isErrorEnabled());
        sendCode("0599999999");
        assertEquals("رقم الجوال غير مسجل", awaitToast());

        sendCode(MEMBER_PHONE);
        awaitScreen(ConfiromCodeFragment.class);
        field(R.id.et_fnumber).setText("1");
        click(R.id.btnContinue);
        // With only the first box filled, the second box shows the required error.
        assertEquals(auth.getString(R.string.required), error(R.id.et_snumber));
        String code = codeMadeFor(MEMBER_PHONE);
        // Any four digits other than the real code will do; if the real code is "0000" the test
        // sends "1111", otherwise "0000".
        typeCode(code.equals("0000") ? "1111" : "0000");
        assertEquals("الكود غير صحيح", awaitToast());
        assertTrue(current() instanceof ConfiromCodeFragment);

        typeCode(code);
        awaitScreen(RecoverPasswordFragment.class);
        // These refusals are decided on the device and shown as toasts at once, so no wait is
        // needed.
        typePasswords("", "");
        assertEquals(auth.getString(R.string.password_emptty), ShadowToast.getTextOfLatestToast());
        typePasswords("short", "short");
        assertEquals(auth.getString(R.string.passwordLessThan6), ShadowToast.getTextOfLatestToast());
        typePasswords("newpass1", "newpass2");
        assertEquals(auth.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // After all three refusals the screen is still open and the stored password is unchanged.
        assertFalse(auth.isFinishing());
        assertEquals(MEMBER_PASSWORD, StubServer.store().userByPhone(MEMBER_PHONE).password);
    }
}
