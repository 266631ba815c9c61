package com.bravador.raadmeeting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.bravador.raadmeeting.Authentication.AuthenticationNetworks;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.Models.UserResponse.UserResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;
import com.bravador.raadmeeting.Remote.RetrofitClient;
import com.bravador.raadmeeting.Splash.SplashActivity;
import com.bravador.raadmeeting.Utils.SharedPrefManager;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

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
    public void startHost() throws Exception {
        StubServer.start();
        StubServer.reset();
        StubServer.pointAppHere();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bravador.raadmeeting.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bravador.raadmeeting.com.squareup.picasso");
        keepPicassoLocal();
        freshProcessState();
    }

    /**
     * Picasso as the app gets it, but fetching from this machine only: a location bubble names
     * Google's map service, which no run may reach.
     */
    private static void keepPicassoLocal() {
        OkHttpClient local = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (!"127.0.0.1".equals(chain.request().url().host()))
                throw new IOException("only this machine is reachable");
            return chain.proceed(chain.request());
        }).build();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new OkHttp3Downloader(local)).build());
        } catch (IllegalStateException alreadySet) {
            // one per sandbox, as the app's own singleton
        }
    }

    /**
     * Statics that a new process would start without: ButterKnife turns clicks back on through a
     * message on the main looper, which a test's end may leave unrun, and FileProvider keeps the
     * previous test's storage paths.
     */
    private static void freshProcessState() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** A camera app that takes ACTION_IMAGE_CAPTURE, as a device would have. */
    protected static void installCameraApp() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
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

    /** Waits until every API call has its answer, and runs what the answers posted. */
    protected static void answerAll() throws Exception {
        OkHttpClient http = (OkHttpClient) RetrofitClient.getClient().callFactory();
        waitUntil(() -> http.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** The row of the adapter position, scrolled into view and laid out. */
    protected static View row(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap as a user makes it: what is due runs first, and the tap's own work after it. */
    protected static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger drag across the view, as a user swipes a row or scrolls a list. */
    protected static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 5; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger drag up the list, as far as it goes. */
    protected static void dragToEnd(View list) {
        float x = list.getWidth() / 2f;
        drag(list, x, list.getHeight() - 1, x, list.getHeight() - 3000);
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(activity) : Robolectric.buildActivity(activity, intent);
        return controller.setup().get();
    }

    /**
     * Starts the app at the manifest's launcher and opens the screen it hands on to after its two
     * seconds.
     */
    protected static Activity startApp() {
        Activity splash = launch(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return followNext(splash);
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
