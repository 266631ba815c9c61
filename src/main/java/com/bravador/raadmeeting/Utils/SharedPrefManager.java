/*
 * Singleton wrapper for app preferences spread over two files. Login status, the first-time flag
 * and the order status mode live in the file named by SHARED_PREF_NAME, while the user record is
 * kept as JSON in the file named after the package. getInstance replaces the stored context on
 * every call, and every getter reads its file afresh, so values written with apply are visible at
 * once.
 */
package com.bravador.raadmeeting.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bravador.raadmeeting.Models.UserResponse.UserData;

public class SharedPrefManager {

    private static Context mContext;
    private static SharedPrefManager mInstance;
    private static final String ORDER_STATUS_MODE = "ORDER_STATUS_MODE";
    static final String SHARED_PREF_NAME = "Ra8wa";
    static final String FIRST_TIME = "shared_first_time";
    static final String LOGIN_STATUS = "login_status";

    public static synchronized SharedPrefManager getInstance(Context context) {
        mContext = context;
        if (mInstance == null) {
            mInstance = new SharedPrefManager();
        }
        return mInstance;
    }

    /**
     * Empty string when never set.
     */
    public String getOrderStatusMode(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(ORDER_STATUS_MODE, "");
    }

    public void setOrderStatusMode(String status){
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(ORDER_STATUS_MODE, status);
        editor.apply();
    }

    public Boolean getLoginStatus(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(LOGIN_STATUS, false);
    }

    public void setLoginStatus(Boolean status){
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(LOGIN_STATUS, status);
        editor.apply();
    }

    public Boolean isFirstTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // True until setFirstTime(false) runs, so a fresh install reports first time.
        return sharedPreferences.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTime(Boolean value){
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(FIRST_TIME, value);
        editor.apply();
    }

    /**
     * Clears only the SHARED_PREF_NAME file and then sets the first-time flag to false. After
     * logout the login status is false and isFirstTime no longer returns true; the JSON user
     * record in the package-name file is not cleared here.
     */
    public void Logout(){
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        setFirstTime(false);
    }

    public UserData getUserData() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedPreferences.getString("data", ""),
               UserData.class);
    }

    public void setUserData(UserData result) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mContext.getPackageName()
                , Context.MODE_PRIVATE).edit();
        // The whole object is serialized by Gson into one string under the key data.
        editor.putString("data", new Gson().toJson(result));
        editor.apply();
    }
}
