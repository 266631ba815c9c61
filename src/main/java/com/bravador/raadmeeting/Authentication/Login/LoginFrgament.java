/*
 * Login screen that checks the phone and password fields and waits for the device's FCM token from
 * MyFirebaseService. It then asks LoginPresenter to log in and handles the result. An active
 * account is saved through SharedPrefManager, marked as logged in and sent to HomeActivity, and
 * the hosting activity closes. An inactive account is saved but stays here with a toast. The
 * fragment also toggles password visibility and swaps in the register or send-code screens in
 * frameAuthentication. It unbinds the presenter in onDestroy so a pending call is cancelled.
 */
package com.bravador.raadmeeting.Authentication.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Authentication.Register.RegisterFrgament;
import com.bravador.raadmeeting.Authentication.SendCode.SendCodeFragment;
import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.MyFirebaseService;
import com.bravador.raadmeeting.Utils.ParentFragment;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

public class LoginFrgament extends ParentFragment implements LoginView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvShow)
    TextView tvShow;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.linearRegister)
    LinearLayout linearRegister;
    /**
     * Created in onCreateView after the views are bound; onDestroy depends on it being non-null.
     */
    LoginPresenter mPresenter;
    /**
     * Tracks which input type the password field has, so each tap on tvShow flips it.
     */
    boolean isPasswordVisiable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new LoginPresenter(this);
        return view;
    }

    @Override
    public void validData() {
        boolean isNotValid = false;
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setError(getString(R.string.enterYourEmail));
            isNotValid = true;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError(getString(R.string.enterYourPassword));
            isNotValid = true;
        }
        // An empty password also fails here, so the length message replaces the empty-password
        // error set just above; e.g. "12345" (5 chars) fails, "123456" passes.
        if (etPassword.getText().toString().length() < 6) {
            etPassword.setError(getString(R.string.passwordLessThan6));
            isNotValid = true;
        }
        if (!isNotValid) {
            login();
        }
    }

    private void login() {
        // The observer is tied to this fragment's lifecycle and stops once the fragment is
        // destroyed; every token value it receives starts its own login request.
        MyFirebaseService.getFcmToken().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String token) {
                // A null or "not_found" token means no token is available, and no request is sent.
                if (token != null && !token.equals("not_found")) {
                    mPresenter.Login(etPhone.getText().toString(), etPassword.getText().toString(), token);
                } else {
                    Toast.makeText(getContext(), getString(R.string.connction_problem), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onLoginResponse(boolean success, UserData data, String message) {
        // Hides the dialog that LoginPresenter.Login showed before making the call.
        hideLoadingDialog();
        if (success) {
            // A success with null data changes nothing beyond hiding the dialog.
            if (data != null) {
                // User data is stored even for inactive accounts; only is_active equal to 1 sets
                // the login flag and opens the home screen.
                SharedPrefManager.getInstance(getContext()).setUserData(data);
                if (data.getIs_active() == 1) {
                    SharedPrefManager.getInstance(getContext()).setLoginStatus(true);
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                    // Finishing the authentication activity keeps the back button in HomeActivity
                    // from returning here.
                    getActivity().finish();
                }
                else{
                    Toast.makeText(getContext(),R.string.your_account_is_not_active_yet, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnLogin)
    void handleLoginClick() {
        validData();
    }

    @OnClick(R.id.tvShow)
    void showPassword() {
        if (isPasswordVisiable) {
            // Combining the text class with the password variation masks the input; the else
            // branch sets plain text so the characters show.
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
            tvShow.setText(getString(R.string.show));
            isPasswordVisiable = false;
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            tvShow.setText(R.string.hide);
            isPasswordVisiable = true;
        }
    }

    @OnClick(R.id.tvCreateAccount)
    void openRegisterFragmentClick() {
        replaceFragment(getRegisterFragment(), R.id.frameAuthentication, getString(R.string.register));
    }

    private Fragment getRegisterFragment() {
        Bundle bundle = new Bundle();
        // Marks the register screen as opened from login through its arguments bundle.
        bundle.putBoolean("fromLogin", true);
        Fragment fragmentRegister = new RegisterFrgament();
        fragmentRegister.setArguments(bundle);
        return fragmentRegister;
    }

    @OnClick(R.id.tvForgetPassword)
    void handleForgetPassword() {
        replaceFragment(new SendCodeFragment(), R.id.frameAuthentication, getString(R.string.sending));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any login call still in flight and drops the presenter's reference to this
        // fragment.
        mPresenter.unBind();
    }

    public void replaceFragment(Fragment fragment, @IdRes int containerViewId, String tag) {
        // Added to the back stack under the given tag, so back returns to this login screen.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(tag);
        // Must be set before replace to apply to it; the last two animations play when the back
        // stack is popped.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_out_right, R.anim.enter_from_right, R.anim.exit_out_left);
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }
}
