/*
 * Screen where the user enters a phone number. A non-empty number is passed with the current
 * language to SendCodePrsenter. On success it opens ConfiromCodeFragment in the authentication
 * frame, with the phone in its arguments. If the server refuses, its message is shown as a toast,
 * and transport or HTTP errors go to the parent fragment's error handling. The presenter is
 * created in setupUI, called from onCreateView, and released in onDestroy.
 */
package com.bravador.raadmeeting.Authentication.SendCode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.bravador.raadmeeting.Authentication.ConfirmCode.ConfiromCodeFragment;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment;

public class SendCodeFragment extends ParentFragment implements SendCodeView {

    /**
     * Created in setupUI; Vaildate and onDestroy depend on it being set.
     */
    SendCodePrsenter sendCodePrsenter;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.input_layout_phone)
    TextInputLayout input_layout_phone;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rooView = inflater.inflate(R.layout.fragment_send_code, container, false);
        ButterKnife.bind(this, rooView);
        setupUI();
        return rooView;

    }

    @Override
    public void setupUI() {
        super.setupUI();
        tv_title.setText(getString(R.string.retrivePssword));
        // The presenter holds this fragment as its view until unBind runs in onDestroy.
        sendCodePrsenter = new SendCodePrsenter(this);
    }

    @Override
    public void onSendResponse(boolean status, String msg) {


        if (status) {
            ConfiromCodeFragment confirmCodeFragment = new ConfiromCodeFragment();
            Bundle bundle = new Bundle();
            // The phone is read from the field again when the reply arrives, not taken from the
            // value that was sent.
            bundle.putString("phone", et_phone.getText().toString());
            confirmCodeFragment.setArguments(bundle);
            replaceFragment(confirmCodeFragment, R.id.frameAuthentication, getString(R.string.retrivePssword));
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

        }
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
     * Only an empty string is rejected; a single space has length 1, so it passes and is sent.
     * language is not declared in this class.
     */
    public void Vaildate(String Phone) {

        if (Phone.length() <= 0) {
            // Enables the layout's error state and sends no request.
            input_layout_phone.setErrorEnabled(true);
        } else {
            input_layout_phone.setErrorEnabled(false);

            sendCodePrsenter.sendCode(Phone, language);
        }
    }

    @OnClick({R.id.btnContinue, R.id.iv_back})
    public void handleClicks(View v) {

        switch (v.getId()) {
            case R.id.btnContinue:
                Vaildate(et_phone.getText().toString());
                break;

            case R.id.iv_back:
                // Returns to the previous back-stack entry.
                getFragmentManager().popBackStack();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this fragment and cancels a pending request.
        sendCodePrsenter.unBind();
    }

    @Override
    public void getErrorMessage(String mgsError, Throwable throwable, Integer responseCode, Boolean isPopup) {
        // Forwards to the parent handler but always asks for a popup, whatever isPopup was passed.
        super.getErrorMessage(mgsError, throwable, responseCode, true);
    }
    /**
     * The transaction is added to the back stack under backStackName, so Back restores the current
     * fragment. The first animation pair runs on push and the second on pop.
     */
    public void replaceFragment(Fragment fragment, int containerViewId, String backStackName) {
        // get the current FragmentTransaction
        // and give it a BackStack name
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(backStackName);

        // add animation
        // Add the enter and exit animation for push and pop to give the visual effect when the pop the backstack
        ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_out_right, R.anim.enter_from_right, R.anim.exit_out_left);

        // replace the fragment
        ft.replace(containerViewId, fragment);

        // start the transaction
        ft.commit();
    }

}
