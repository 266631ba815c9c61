/*
 * The contact form: name, email and message are sent through ContactUsPresenter, and the
 * server's message is shown. Empty fields are marked and nothing is sent.
 */
package com.bravador.raadmeeting.More.ContactUs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentActivity;

/**
 * Screen with three text fields; the inherited token and language go with the entered text to the
 * presenter, which reports back through ContactUsView.
 */
public class ContactUsActivity extends ParentActivity implements ContactUsView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.et_message)
    EditText et_message;

    ContactUsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        setupUI();
    }

    @Override
    public void setupUI() {
        super.setupUI();
        tvTitle.setText(getString(R.string.cls_contact_us));
        // The presenter is created here, before a click can reach validData, so the send path
        // never finds it null.
        mPresenter = new ContactUsPresenter(this);
    }

    /**
     * TextUtils.isEmpty only checks for length 0, so a field holding just spaces, such as "  ",
     * counts as filled and is sent.
     */
    private void validData() {
        // All checks run so each empty field shows its error at once.
        boolean flag = false;
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            et_name.setError(getString(R.string.enterYourName));
            flag = true;
        }
        if (TextUtils.isEmpty(et_email.getText().toString())) {
            et_email.setError(getString(R.string.enterYourEmail));
            flag = true;
        }
        if (TextUtils.isEmpty(et_message.getText().toString())) {
            et_message.setError(getString(R.string.required));
            flag = true;
        }
        // Only when no field was empty does the request go out; any error leaves the form
        // untouched.
        if (!flag)
            mPresenter.contactUs(token, language, et_name.getText().toString(), et_email.getText().toString(), et_message.getText().toString());
    }

    @Override
    public void onContactUsResponse(boolean status, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (status)
            finish();
    }

    @OnClick({R.id.ivBack, R.id.btn_send})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_send:
                validData();
                break;
        }
    }

    /**
     * unBind clears the presenter's view reference and cancels a pending call, so no callback
     * reaches this closed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unBind();
    }
}
