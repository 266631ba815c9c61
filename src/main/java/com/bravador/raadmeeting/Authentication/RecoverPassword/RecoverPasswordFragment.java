/*
 * Screen where a user enters and confirms a new password, which is checked locally and then sent
 * through a presenter with a phone number. The phone comes from the fragment arguments when they
 * are present, otherwise from the saved user data. The presenter is created in setupUI, reports
 * back through the RecoverPasswordView methods, and is unbound in onDestroy. On success the
 * returned user is stored as logged in and the hosting activity gives way to the home screen. On
 * failure the server message is shown as a toast.
 */
package com.bravador.raadmeeting.Authentication.RecoverPassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

public class RecoverPasswordFragment extends ParentFragment implements RecoverPasswordView {

    @BindView(R.id.et_newpassword)
    EditText et_newpassword;
    @BindView(R.id.et_confrim_passwprd)
    EditText et_confrim_passwprd;
    @BindView(R.id.tv_title)
    TextView tv_title;

    RecoverPasswordPrsenter prsenter;
    String phone = "";
    boolean fromlogin = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before setupUI runs, because setupUI writes to tv_title and needs the
        // bound field.
        View v = inflater.inflate(R.layout.fragment_recover_code, container, false);
        ButterKnife.bind(this, v);
        setupUI();
        return v;
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Arguments take priority; without them the phone is read from the stored user data, so a
        // stored user is expected at this point.
        if (getArguments() != null) {
            phone = getArguments().getString("phone");

        } else {
            UserData userData = SharedPrefManager.getInstance(getContext()).getUserData();
            phone = userData.getPhone();

        }
        tv_title.setText(getString(R.string.retrivePssword));
        // The presenter must exist before a submit click reaches Vaildate and before onDestroy
        // calls unBind on it.
        prsenter = new RecoverPasswordPrsenter(this);
    }

    @Override
    public void onSendResponse(boolean success, UserData data, String message) {
        if (success)
        {
            SharedPrefManager sessionManager=new SharedPrefManager();

            sessionManager.setUserData(data);
            // User data and the login flag are saved before the home activity starts, so that
            // screen sees a logged-in session.
            sessionManager.setLoginStatus(true);
            openHome();


        }
        else
        {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }

    }

    private void openHome() {


        Intent intent=new Intent(getActivity(), HomeActivity.class);
        startActivity(intent);
        // Finishing the host activity removes it from the task, so Back from home does not return
        // to this screen.
        getActivity().finish();
    }

    @Override
    public void showLoadingDialog() {

        super.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {

        super.hideLoadingDialog();
    }

    /**
     * A single handler serves both the back icon and the submit button and dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.btnEnter,R.id.iv_back})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.btnEnter:
                Vaildate(et_newpassword.getText().toString(),et_confrim_passwprd.getText().toString());
                break;

        }
    }
    /**
     * The checks run in order and stop at the first failure, so only one toast shows: empty, then
     * shorter than 6 characters, then mismatch. For example "abc12" fails the length check even
     * when the confirmation matches, and "abc123" with "abc124" fails the match check.
     */
    private void Vaildate(String password, String conpassword) {

        if (password.isEmpty())
        {
            Toast.makeText(
                    getContext(),
                    getString(R.string.password_emptty),
                    Toast.LENGTH_SHORT
            )
                    .show();

        }
        else if (password.length() < 6)
        {
            Toast.makeText(
                    getContext(),
                    getString(R.string.passwordLessThan6),

                    Toast.LENGTH_SHORT
            )
                    .show();
        }

        else if (!password.equals(conpassword))
        {
            Toast.makeText(
                    getContext(),
                    getString(R.string.password_not_match),
                    Toast.LENGTH_SHORT
            )
                    .show();
        }

        else {
            // Reached only when both fields are equal and at least 6 characters long; the
            // presenter shows the loading dialog itself.
            prsenter.RecoverPassword(language,phone,password,conpassword);
        }
    }

    /**
     * The toast flag passed in is ignored; true is always forwarded to the parent.
     */
    @Override
    public void getErrorMessage(String error, Throwable t, Integer statusCode, Boolean isToast) {
        super.getErrorMessage(error,t,statusCode,true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding drops the presenter's view reference and cancels an in-flight request, so a
        // late failure callback returns early.
        prsenter.unBind();
    }
}
