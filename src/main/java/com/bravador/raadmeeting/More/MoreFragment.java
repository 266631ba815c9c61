/*
 * Menu screen hosted by HomeActivity that opens the notifications, contact and terms screens,
 * switches the app between Arabic and English, and logs the user out. onCreateView binds views
 * with ButterKnife before setupUI labels the language row, and handleClicks routes each bound row
 * to its action. A language switch saves the choice, updates the Resources locale and restarts
 * from SplashActivity. Logout posts to the server and, only on a 2xx reply whose value is true,
 * clears the stored session and moves to AuthenticationActivity.
 */
package com.bravador.raadmeeting.More;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Authentication.AuthenticationActivity;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Models.GeneralResponse.GeneralResponse;
import com.bravador.raadmeeting.More.ContactUs.ContactUsActivity;
import com.bravador.raadmeeting.More.Notifications.NotificationsActivity;
import com.bravador.raadmeeting.More.TermsAndCondition.TermsAndConditionActivity;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Remote.ApiUtils;
import com.bravador.raadmeeting.Splash.SplashActivity;
import com.bravador.raadmeeting.Utils.LanguageType;
import com.bravador.raadmeeting.Utils.ParentClass;
import com.bravador.raadmeeting.Utils.ParentFragment;
import com.bravador.raadmeeting.Utils.ReplaceFragment;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreFragment extends ParentFragment {

    private static final String TAG = "MoreFragment";
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setSelectedItem(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Binding must come before setupUI, which writes to tvLanguage; otherwise that field would
        // still be null.
        ButterKnife.bind(this, view);
        setupUI();
        return view;

    }

    @Override
    public void setupUI() {
        super.setupUI();

        String localization = ParentClass.getLocalization(getContext());
        // The row shows the language the user would switch to: a current "ar" gives "English", and
        // any other value gives the Arabic label.
        if (localization.equals("ar")) {
            tvLanguage.setText("English");
        } else {
            tvLanguage.setText("عربي");
        }

    }

    @OnClick({R.id.relativeNotification, R.id.relativeContactUs, R.id.relativeTermsAndCondition, R.id.relativeChangeLanguage, R.id.relativeLogout})
    public void handleClicks(View view) {
        // An id outside the five cases does nothing.
        switch (view.getId()) {
            case R.id.relativeNotification:
                openNotificationActivity();
                break;
            case R.id.relativeContactUs:
                openContactUsActivity();
                break;
            case R.id.relativeTermsAndCondition:
                openTermsAndConditions();
                break;
            case R.id.relativeChangeLanguage:
                changeLnagugae();
                break;
            case R.id.relativeLogout:
                logOut();
                break;
        }
    }

    /**
     * Toggles the language: "ar" switches to english/en and any other stored value switches to
     * arabic/ar. SplashActivity then starts, and finishAffinity closes this task's activities so
     * every screen is rebuilt under the new locale.
     */
    void changeLnagugae() {
        if (ParentClass.getLocalization(getContext()).equals("ar")) {
            setLnagugae("english", "en");

        } else {
            setLnagugae("arabic", "ar");
        }
        startActivity(new Intent(getActivity(), SplashActivity.class));
        getActivity().finishAffinity();
    }

    /**
     * The second parameter is the locale code ("en" or "ar"). The code is
     * saved and the app Resources configuration is updated.
     */
    public void setLnagugae(String languageType, String language) {

        ParentClass.setLanguage(getContext(), languageType, language);
        new LanguageType().languageType = languageType;
        // c carries only the new locale and is applied to this fragment's Resources with the
        // current display metrics.
        Configuration c = new Configuration();

        c.locale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        res.updateConfiguration(c, dm);

    }

    private void openNotificationActivity() {
        startActivity(new Intent(getActivity(), NotificationsActivity.class));
    }

    private void openContactUsActivity() {
        startActivity(new Intent(getActivity(), ContactUsActivity.class));
    }

    private void openTermsAndConditions() {
        startActivity(new Intent(getActivity(), TermsAndConditionActivity.class));
    }

    private void logOut() {
        Log.v(TAG, "requesting logOut from server");
        // Every callback that still has an activity dismisses this dialog, including the
        // cancelled-call path.
        showLoadingDialog();
        ApiUtils.MoreNetworkServices().logOut(token, language)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        // A reply that arrives after the fragment left its activity is dropped.
                        if (getActivity() == null) return;
                        hideLoadingDialog();
                        // isSuccessful means an HTTP 2xx status; only then is the body's value
                        // flag checked, and a false value shows the server's msg as a toast
                        // instead of logging out.
                        if (response.isSuccessful()) {
                            if (response.body().getValue()) {
                                Log.v(TAG, "logOut response success");
                                // The session is cleared first, then the host is finished before
                                // the login screen opens; getActivity still returns it after
                                // finish(), so openLoginFragment can build its Intent.
                                SharedPrefManager.getInstance(getContext()).Logout();
                                getActivity().finish();
                                openLoginFragment();
                            } else {
                                Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.v(TAG, "logOut error: response.message()");
                            // Non-2xx replies pass the status code and no Throwable to the shared
                            // error handler.
                            getErrorMessage(response.message(), null, response.code(), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        if (getActivity() == null) return;
                        hideLoadingDialog();
                        // A cancelled call still hides the dialog but shows no error.
                        if (call.isCanceled()) return;

                        Log.v(TAG, "logOut response data exception :" + t.getMessage());
                        getErrorMessage(t.getMessage(), t, null, true);
                    }
                });
    }

    private void openLoginFragment() {
        Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
        // AuthenticationActivity receives the string extra "login" set to "yes".
        intent.putExtra("login", "yes");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Each destruction pops exactly one entry from ReplaceFragment, after the superclass
        // teardown has run.
        super.onDestroy();
        ReplaceFragment.getInstance(getContext()).popLastFragment();
    }

}
