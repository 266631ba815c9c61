/*
 * Collects a four-digit code, one digit per EditText, and sends it with a phone number through
 * ConfirmCodePrsenter. Two flows are chosen by whether the fragment has arguments. With arguments,
 * it is the password-recovery step: the phone comes from the "phone" argument, and success opens
 * RecoverPasswordFragment with that phone. Without arguments, the phone is taken from the stored
 * user data, the back arrow is hidden, and success starts AuthenticationActivity with a "login"
 * extra. TextWatchers restyle each box and move focus forward when it gets text and back when it
 * is emptied. Server rejections show as a toast.
 */
package com.bravador.raadmeeting.Authentication.ConfirmCode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Authentication.AuthenticationActivity;
import com.bravador.raadmeeting.Authentication.RecoverPassword.RecoverPasswordFragment;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentFragment;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

public class ConfiromCodeFragment extends ParentFragment implements ConfirmCodeView {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.etFourthNumber)
    EditText etFourthNumber;
    @BindView(R.id.et_thnumber)
    EditText et_thnumber;
    @BindView(R.id.et_snumber)
    EditText et_snumber;
    @BindView(R.id.et_fnumber)
    EditText et_fnumber;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Empty until setupUI fills it; it is sent with the code and passed on to the recovery screen.
     */
    String phone = "";
    ConfirmCodePrsenter prsenter;


    public ConfiromCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirom_code, container, false);
        ButterKnife.bind(this, view);
        setupUI();
        CodeListener();
        return view;
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Having arguments selects the recovery flow; onSendResponse repeats this same check, so
        // both places must agree on what each flow does.
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
            tv_title.setText(getString(R.string.retrivePssword));
        } else {
            phone = SharedPrefManager.getInstance(getContext()).getUserData().getPhone();
            tv_title.setText(getString(R.string.activaiteacount));
            // The activation flow offers no way back to an earlier screen from here.
            iv_back.setVisibility(View.GONE);
        }
        prsenter = new ConfirmCodePrsenter(this);

        // Focus starts in the first box so the forward-moving watchers can carry the user through
        // all four.
        et_fnumber.requestFocus();


    }

    /**
     * Both loading methods just forward to ParentFragment; they exist to satisfy ConfirmCodeView.
     */
    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    public void onSendResponse(boolean success, String msg) {

        if (success) {
            if (getArguments() != null) {

                RecoverPasswordFragment fragment = new RecoverPasswordFragment();
                Bundle bundle = new Bundle();
                // The recovery screen needs the same phone to finish the reset.
                bundle.putString("phone", phone);
                fragment.setArguments(bundle);
                // Goes through this fragment's replaceFragment, which adds a back-stack entry, so
                // back returns to this screen.
                replaceFragment(fragment, R.id.frameAuthentication, getString(R.string.retrivePssword));
            } else {
                Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                // AuthenticationActivity.openFragment sees this extra and opens the login screen.
                intent.putExtra("login", "login");
                startActivity(intent);

            }
        } else {
            // msg is the server's message passed by the presenter when its value was false.
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick({R.id.btnContinue, R.id.iv_back})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.btnContinue:
                Vaildate(et_fnumber.getText().toString(), et_snumber.getText().toString(), et_thnumber.getText().toString(), etFourthNumber.getText().toString());
                break;
            case R.id.iv_back:
                // Returns to the previous entry on the hosting activity's back stack; the pop runs
                // asynchronously.
                getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * Checks the boxes in order and stops at the first empty one, marking only it; with only the
     * first box filled, just the second gets the error.
     */
    private void Vaildate(String firstDigit, String secondDigit, String thirdDigit, String fourthDigit) {

        if (firstDigit.isEmpty()) {
            et_fnumber.setError(getString(R.string.required));
            return;

        }
        if (secondDigit.isEmpty()) {
            et_snumber.setError(getString(R.string.required));
            return;

        }
        if (thirdDigit.isEmpty()) {
            et_thnumber.setError(getString(R.string.required));
            return;

        }
        if (fourthDigit.isEmpty()) {
            etFourthNumber.setError(getString(R.string.required));
            return;

        }
        // The code is the four texts joined in order, e.g. "1","2","3","4" gives "1234"; language
        // comes from ParentFragment.
        prsenter.sendCode(language, firstDigit + secondDigit + thirdDigit + fourthDigit, phone);


    }


    /**
     * Each watcher reads its own box after the change. Text present switches it to the active
     * style and moves focus to the next box. Empty switches back to the plain style and moves
     * focus to the previous box.
     */
    void CodeListener() {
        et_fnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (et_fnumber.getText().length() > 0) {
                    et_fnumber.setBackground(getResources().getDrawable(R.drawable.shape_et_confirm_code_active));
                    et_fnumber.setTextColor(getResources().getColor(R.color.colorWhite));
                    et_snumber.requestFocus();
                } else {
                    et_fnumber.setBackground(getResources().getDrawable(R.drawable.shape_et_confirm_code));
                    et_fnumber.setTextColor(getResources().getColor(R.color.colorBlack));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        et_snumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_snumber.getText().length() > 0) {
                    et_snumber.setBackground(getResources().getDrawable(R.drawable.shape_et_confirm_code_active));
                    et_snumber.setTextColor(getResources().getColor(R.color.colorWhite));
                    et_thnumber.requestFocus();
                } else {
                    et_snumber.setBackground(getResources().getDrawable(R.drawable.shape_et_confirm_code));
                    et_snumber.setTextColor(getResources().getColor(R.color.colorBlack));
                    // Deleting the second digit returns focus to the first box so the user can
                    // keep deleting.
                    et_fnumber.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_thnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_thnumber.getText().length() > 0) {
                    et_thnumber.setBackground(getResources().getDrawable(R.drawable.shape_et_confirm_code_active));
                    et_thnumber.setTextColor(getResources().getColor(R.color.colorWhite));
                    etFourthNumber.requestFocus();
                } else {
                    et_thnumber.setBackground(getResources().getDrawable(R.drawable.shape_et_confirm_code));
                    et_thnumber.setTextColor(getResources().getColor(R.color.colorBlack));
                    et_snumber.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The last box only restyles when filled; there is no next box to move to.
        etFourthNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (etFourthNumber.getText().length() > 0) {
                    etFourthNumber.setBackground(getResources().getDrawable(R.drawable.shape_et_confirm_code_active));
                    etFourthNumber.setTextColor(getResources().getColor(R.color.colorWhite));

                } else {
                    etFourthNumber.setBackground(getResources().getDrawable(R.drawable.shape_et_confirm_code));
                    etFourthNumber.setTextColor(getResources().getColor(R.color.colorBlack));
                    // Emptying the last box moves back to the third, continuing the backwards
                    // chain.
                    et_thnumber.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight and stops the presenter calling this fragment after it
        // is gone.
        prsenter.unBind();
    }




    @Override
    public void getErrorMessage(String message, Throwable t, Integer code, Boolean isToast) {
        // Always passes true for isToast, whatever the presenter sent.
        super.getErrorMessage(message, t, code, true);
    }

    public void replaceFragment(Fragment fragment, int layoutId, String tag) {
        // Uses the hosting activity's fragment manager, so the new screen replaces this one in the
        // activity's container. The added back-stack entry is counted by
        // AuthenticationActivity.onBackPressed.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(tag);
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_out_right, R.anim.enter_from_right, R.anim.exit_out_left);
        fragmentTransaction.replace(layoutId, fragment);
        fragmentTransaction.commit();


    }


}
