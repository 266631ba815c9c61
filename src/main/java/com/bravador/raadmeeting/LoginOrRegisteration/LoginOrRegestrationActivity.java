/*
 * Shows login and register buttons. Either one opens AuthenticationActivity with a single extra
 * whose key and value are both the chosen mode's name.
 */
package com.bravador.raadmeeting.LoginOrRegisteration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Authentication.AuthenticationActivity;
import com.bravador.raadmeeting.R;

public class LoginOrRegestrationActivity extends AppCompatActivity implements LoginOrRegisterationView {
    @BindView(R.id.btnLogin)Button btnLogin;
    @BindView(R.id.btnRegister)Button btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_regestration);
        // Binding must follow setContentView so the buttons can be found.
        ButterKnife.bind(this);
    }
    /**
     * One handler serves both buttons and branches on the clicked view's id. Each intent carries
     * only its own key, so the two modes differ by which key is present.
     */
    @OnClick({R.id.btnLogin, R.id.btnRegister})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.btnLogin: {
                Intent intent = new Intent(LoginOrRegestrationActivity.this, AuthenticationActivity.class);
                intent.putExtra("login", "login");
                startActivity(intent);
            }
            break;

            case R.id.btnRegister: {
                Intent intent = new Intent(LoginOrRegestrationActivity.this, AuthenticationActivity.class);
                intent.putExtra("register", "register");
                startActivity(intent);
            }

            break;
        }
    }
}
