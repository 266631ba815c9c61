/*
 * Shows the authentication screens one at a time in a single frame container. The first screen
 * depends on which string extra the launching intent carries: "activate" opens password recovery,
 * "accountActivate" opens code confirmation, "login" opens login, "forget" opens the send-code
 * screen, and anything else opens registration. replaceFragment adds every screen it shows to the
 * back stack, with slide animations. That lets onBackPressed pop one screen per press and close
 * the activity once only the first screen remains.
 */
package com.bravador.raadmeeting.Authentication;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravador.raadmeeting.Authentication.ConfirmCode.ConfiromCodeFragment;
import com.bravador.raadmeeting.Authentication.Login.LoginFrgament;
import com.bravador.raadmeeting.Authentication.RecoverPassword.RecoverPasswordFragment;
import com.bravador.raadmeeting.Authentication.Register.RegisterFrgament;
import com.bravador.raadmeeting.Authentication.SendCode.SendCodeFragment;
import com.bravador.raadmeeting.R;

public class AuthenticationActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; the fragments are placed into this container by its
     * id rather than through the field.
     */
    @BindView(R.id.frameAuthentication)
    FrameLayout frameAuthentication;
    /**
     * Created once per activity instance so openFragment can show them without building new ones.
     */
    LoginFrgament loginFrgament;
    RegisterFrgament registerFrgament;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        // Must run before openFragment, which passes these two fields to replaceFragment and would
        // otherwise hand it null fragments.
        initFrgaments();
        // A recreated activity gets its screens back from the fragment manager.
        if (savedInstanceState == null)
            openFragment();
    }


    private void openFragment() {
        // Extras are tested in this order and the first present one wins; an intent carrying both
        // "login" and "forget" opens login.
        if (getIntent().getStringExtra("activate") != null) {
            replaceFragment(new RecoverPasswordFragment(), R.id.frameAuthentication, getString(R.string.activaiteacount));
        } else if (getIntent().getStringExtra("accountActivate") != null) {
            replaceFragment(new ConfiromCodeFragment(), R.id.frameAuthentication, getString(R.string.sending));
        } else if (getIntent().getStringExtra("login") != null) {
            replaceFragment(loginFrgament, R.id.frameAuthentication, getString(R.string.login));

        } else if (getIntent().getStringExtra("forget") != null) {
            replaceFragment(new SendCodeFragment(), R.id.frameAuthentication, getString(R.string.sending));

        } else
            replaceFragment(registerFrgament, R.id.frameAuthentication, getString(R.string.register));

    }

    void initFrgaments() {
        loginFrgament = new LoginFrgament();
        registerFrgament = new RegisterFrgament();
    }

    public void replaceFragment(Fragment fragment, int layoutId, String tag) {
        // The first screen is also pushed onto the back stack, so the back-stack count includes
        // it; onBackPressed relies on this when it compares against 1.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().addToBackStack(tag);
        // The four animations are, in order, enter, exit, pop-enter and pop-exit, so going back
        // plays the reverse slide.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_out_right, R.anim.enter_from_right, R.anim.exit_out_left);
        fragmentTransaction.replace(layoutId, fragment);
        fragmentTransaction.commit();
    }


    /**
     * One back press pops one entry. Finishing when one or fewer remain keeps the container from
     * going blank.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // The immediate variant pops synchronously, so the count is already updated when this
            // method returns.
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }


}
