/*
 * Base activity plus a set of static helpers that the rest of the app calls without an instance.
 * Language, type, notification count and chat flag are all kept in the SharedPreferences file
 * named after the package, the same file SharedPrefManager uses for the user record. The other
 * helpers show toasts, map network exceptions to messages, hide the keyboard, test connectivity,
 * reverse-geocode coordinates, check location permission, build image URLs and play short sounds.
 * The only instance work happens in onCreate, which stores the activity's fragment manager in a
 * static field that each newly created subclass activity overwrites.
 */
package com.bravador.raadmeeting.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bravador.raadmeeting.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ParentClass extends AppCompatActivity {
    /**
     * Shared by all activities, so it holds the manager of whichever ParentClass activity was
     * created most recently.
     */
    static FragmentManager manager;
    public static List<String> fragments = new ArrayList<>();
    public static int paginate;
    private static Dialog progressDialog;
    private static final String TAG = "ParentClass";
    /**
     * Request code passed to requestPermissions; the user's answer comes back to the activity's
     * onRequestPermissionsResult with this same code.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 1234;
    private static final String FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    public static String lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = getSupportFragmentManager();
    }

    protected LocationManager locationManager;

    /**
     * Falls back to "ar" when setLanguage has never run.
     */
    public static String getLocalization(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        return prefs.getString("language", "ar");
    }

    /**
     * Defaults to "arabic" when unset; setLanguage always writes it together with the language
     * code, so the two stay paired.
     */
    public static String getType(Context context){
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        return prefs.getString("type", "arabic");
    }

    /**
     * Both keys go through one editor and one apply, so a read right after this call already sees
     * the new pair in memory, even before it reaches disk.
     */
    public static void setLanguage(Context context, String type,String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE).edit();
        editor.putString("type", type);
        editor.putString("language", language);
        editor.apply();
    }

    public static int getNotifications(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        // Returns 0 when no count has been stored.
        return prefs.getInt("notification", 0);
    }

    public static void setNotifications(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE).edit();
        editor.putInt("notification", count);
        editor.apply();
    }

    /**
     * message is a string resource id, resolved through the context's resources.
     */
    public static void makeToast(Context context, int message) {
        Toast.makeText(context, context.getResources().getString(message), Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The three network exception types are checked in order, and each shows a fixed short
     * message; UnknownHostException and ConnectException share one message, and any other
     * throwable shows its own localized message.
     */
    public static void handleException(Context context, Throwable t){
        if (t instanceof SocketTimeoutException)
            makeToast(context, "خطأ فى الانترنت");
        else if (t instanceof UnknownHostException)
            makeToast(context, "خطأ فى الاتصال");
        else if (t instanceof ConnectException)
            makeToast(context, "خطأ فى الاتصال");
        else
            makeToast(context, t.getLocalizedMessage());
    }

    public static void dismissDialog() {
        // Nothing here assigns progressDialog, so there may be no dialog to dismiss.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Check Internet Connection
    public static boolean isInternetAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports online only when an active network exists and says it is connected; no active
        // network gives false.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * v is an offline indicator: it is hidden and true is returned when online, and it is shown
     * and false is returned when not.
     */
    public static boolean isConnected(Context context, View v) {
        if (isInternetAvailable(context)) {
            v.setVisibility(View.GONE);
            return true;
        } else {
            v.setVisibility(View.VISIBLE);
            return false;
        }

    }

    //Geocode Location
    public static String getLocationAddress(Context context, double latitude, double longitude) {
        String addressLine;
        String featureName;
        // Addresses are requested in Arabic, so street and feature names come back in that
        // language where the geocoder has them.
        Locale locale = new Locale("ar");
        Geocoder gcd = new Geocoder(context, locale);
        List<Address> addresses;
        try {
            // Asks for at most one match. An empty result and an IOException from an unreachable
            // service both end in the "UnKnown Location" text.
            addresses = gcd.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "UnKnown Location";
            }
            Address address = addresses.get(0);
            addressLine = address.getAddressLine(0);
            featureName = address.getFeatureName();
            // The feature name comes first, then the first address line, joined by a comma.
            return featureName + ", " + addressLine;
        } catch (IOException e) {
            Log.v(TAG, "GeoCoder Exception : " + e.getMessage());

        }
        return "UnKnown Location";
    }

    public static boolean hasLocationPermission(Activity activity) {
        Log.v(TAG, "Checking For Permissions");
        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};
        // Fine and coarse must both be granted. If either is missing, both are requested again and
        // false is returned at once, before the user answers.
        if (ContextCompat.checkSelfPermission(activity,
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity,
                COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permissions Found");
            return true;
        } else {
            Log.v(TAG, "Permissions Not Found and asking fot them");
            ActivityCompat.requestPermissions(activity, permissions, LOCATION_PERMISSION_REQUEST);
            return false;
        }
    }

    /*Youtube thumbnail*/
    public static String getYoutubeThumbnail(String videoCode) {
        return "https://img.youtube.com/vi/" + videoCode + "/mqdefault.jpg";
    }

    /*Convert DP To PX*/
    public static int getPxValue(int dpValue, Context context) {
        // Scales by screen density and rounds to the nearest pixel: 16 dp at density 2.0 gives 32
        // px, and 15 dp at density 1.5 gives 22.5, which rounds to 23.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()));
    }

    /*Sound Send Button*/
    public static void playSendSound(Context context) {
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared; the
            // NullPointerException that the next call then throws is swallowed by the catch, along
            // with any other failure. The player releases itself once the sound has played.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.send_sound);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Long getCurrentDateInMillis() {
        // Same instant as System.currentTimeMillis, returned boxed as a Long.
        Calendar calendar=Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    public static void playNotificationSound(Context context) {
        try {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.notification_ring);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getGoogleLocationImage(double latitude, double longitude, int height, int width) {
        String latitude_txt = String.valueOf(latitude);
        String longitude_txt = String.valueOf(longitude);
        // Centers the static map on the point and drops one red marker labelled L there; %7C is
        // the encoded | separator that the marker syntax needs. Size is width first, then height:
        // width 600 and height 300 give size=600x300.
        return "https://maps.googleapis.com/maps/api/staticmap?center=" + latitude_txt
                + "," + longitude_txt + "&zoom=15&size=" + width + "x" + height + "&markers=color:red%7Clabel:L%7C"
                + latitude_txt + "," + longitude_txt +
                "&key=YOUR_GOOGLE_MAPS_API_KEY";
    }

    /**
     * The flag is stored under ChatStatus, and getChatStatus returns false until it has been set.
     */
    public static void setChatStatus(boolean isChatOpen, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE).edit();
        editor.putBoolean("ChatStatus", isChatOpen);
        editor.apply();
    }

    public static boolean getChatStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        return prefs.getBoolean("ChatStatus",false);
    }
}
