/*
 * Shows the terms-and-conditions text. onCreate binds the views, builds the presenter and asks it
 * for the text using the token and language inherited from ParentActivity. The presenter answers
 * through onTermsAndConditionsResponse. A retry listener registered with the parent repeats the
 * same request after the no-internet view is hidden. onDestroy detaches the presenter so that
 * pending responses stop reaching this screen.
 */
package com.bravador.raadmeeting.More.TermsAndCondition;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Models.TermsAndConditionsResponse.TermsAndConditionsData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;

public class TermsAndConditionActivity extends ParentActivity implements TermsAndConditionView {


    @BindView(R.id.tvTermsAndCondition)
    TextView tvTermsAndCondition;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    TermsAndConditionPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        ButterKnife.bind(this);
        // setupUI must run before the request below, because it is where mPresenter is created;
        // calling getTermsAndConditions first would hit a null presenter.
        setupUI();
        mPresenter.getTermsAndConditions(token,language);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // The retry callback reads mPresenter only when retry is clicked, which happens after the
        // assignment below has run.
        onRetryClick();
        tvTitle.setText(getString(R.string.termsAndCondition));
        mPresenter = new TermsAndConditionPresenter(this);
    }



    @Override
    public void onTermsAndConditionsResponse(boolean status, TermsAndConditionsData data, String errorMsg) {
        // The progress dialog shown by the presenter is hidden here for both outcomes; on success
        // with empty data the text is left unchanged.
        hideProgressDialog();
        if (status) {
            if (!isEmptyObject(data)) {
                setTermsAndConditionsData(data);
            }
        } else {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    private void setTermsAndConditionsData(TermsAndConditionsData data) {
        tvTermsAndCondition.setText(data.getValue());
    }


    @OnClick({R.id.ivBack})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getTermsAndConditions(token,language);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference and cancels any in-flight call.
        mPresenter.unBind();
    }
}
