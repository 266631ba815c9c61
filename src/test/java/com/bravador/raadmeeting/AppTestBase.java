package com.bravador.raadmeeting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.bravador.raadmeeting.Authentication.AuthenticationNetworks;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.Models.UserResponse.UserResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;
import com.bravador.raadmeeting.Utils.SharedPrefManager;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: the stub backend up on 127.0.0.1 with a fresh seed, the settings
 * pointing at it, and the manifest's content providers created before any screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String BOSS_PHONE = "0500000001", BOSS_PASSWORD = "boss123";
    public static final String MEMBER_PHONE = "0500000002", MEMBER_PASSWORD = "member123";

    @Before
    public void startHost() {
        StubServer.start();
        StubServer.reset();
        StubServer.pointAppHere();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bravador.raadmeeting.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bravador.raadmeeting.com.squareup.picasso");
    }

    /** Logs in through the app's own login call and stores the session as LoginPresenter does. */
    protected static UserData loginAs(String phone, String password) throws Exception {
        AuthenticationNetworks api = ApiUtils.AuthenticationNetworkServices();
        UserResponse response = api.login(phone, password, "test-token").execute().body();
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserData(response.getData());
        prefs.setLoginStatus(true);
        return response.getData();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call())
                return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(activity) : Robolectric.buildActivity(activity, intent);
        return controller.setup().get();
    }

    /** Opens the activity the given one started last, as the system would. */
    protected static Activity followNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
