/*
 * Base activity that subclasses share for auth state, loading indicators, error display and
 * empty-state handling. The view fields are filled by ParentActivity_ViewBinding and may each be
 * null when a layout lacks that view. setupUI reads the login state into token and language, wires
 * the retry button and resets paging, so it must run after binding. Network and server errors
 * reach getErrorMessage, which hides every loading indicator and then shows a toast, a full-screen
 * error view or, for 401, the login prompt.
 */
package com.bravador.raadmeeting.Utils;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bravador.raadmeeting.Authentication.AuthenticationActivity;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.R;

import java.util.List;

public class ParentActivity extends AppCompatActivity implements IParentFragmentView {

    /**
     * Created on first use by showLoadingDialog and reused after that. loginDialog, by contrast,
     * is rebuilt on each showLoginDialog call.
     */
    protected Dialog LoadingDialog;
    protected Dialog loginDialog;

    /**
     * HTTP 401 Unauthorized. getErrorMessage shows the login prompt for it instead of an error.
     */
    private static int UNAUTHORIZED_CODE = 401;

    /**
     * Each bound view is optional, so a subclass layout may omit it. The show and hide methods
     * check for null before use.
     */
    @Nullable
    @BindView(R.id.progress_bar)
    protected ProgressBar progress_bar;

    @Nullable
    @BindView(R.id.v_noInternet)
    public View v_noInternet;

    @Nullable
    @BindView(R.id.btn_retry)
    public Button btn_retry;

    @Nullable
    @BindView(R.id.v_loading)
    protected View v_loading;

    @Nullable
    @BindView(R.id.v_empty)
    protected View vEmpty;

    @Nullable
    @BindView(R.id.v_serverError)
    protected View v_serverError;

    @Nullable
    @BindView(R.id.tv_title)
    protected TextView tv_title;

    /**
     * Reset to page 1 with total 0 on each setupUI call.
     */
    protected Paginate mPaginate;

    /**
     * Set by setupUI to "Bearer " plus the stored token when logged in, or to null otherwise.
     */
    protected String token;
    protected String language;

    /**
     * Must run after views are bound, because it reads v_noInternet and btn_retry.
     */
    @Override
    public void setupUI() {
        if (SharedPrefManager.getInstance(this).getLoginStatus()) {
            token = "Bearer " + SharedPrefManager.getInstance(this).getUserData().getToken();
            language = ParentClass.getLocalization(this);
        } else {
            token = null;
            language = ParentClass.getLocalization(this);
        }
        if (v_noInternet != null) {
            // The click forwards to retryClickListener, which is null until setRetryClickListener
            // is called. A listener must therefore be set before the retry button can be tapped.
            btn_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryClickListener.onRetryClick();
                }
            });
        }
        mPaginate = new Paginate();
        mPaginate.setCurrentPage(1);
        mPaginate.setTotal(0);
    }

    IInternetUtility retryClickListener;

    @Override
    public void showProgressDialog() {
        if (v_loading != null)
            v_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        if (v_loading != null)
            v_loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMoreProgress() {
        if (progress_bar != null)
            progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadMoreProgress() {
        if (progress_bar != null)
            progress_bar.setVisibility(View.GONE);
    }

    /**
     * Built once with the loading layout and made non-cancelable, so the back key does not dismiss
     * it. Later calls just show the same dialog again.
     */
    @Override
    public void showLoadingDialog() {
        if (LoadingDialog == null) {
            LoadingDialog = new Dialog(ParentActivity.this, R.style.NewDialog1);
            LoadingDialog.setContentView(R.layout.view_dialog_loading);
            LoadingDialog.setCancelable(false);
        }
        LoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (LoadingDialog != null)
            LoadingDialog.dismiss();
    }

    /**
     * A throwable means a network failure; otherwise a null code is a refusal other than 401. On 401 the message text is
     * shown as the login prompt message. When showToast is false, the matching full-screen view
     * is shown, or the toast when the layout lacks it.
     */
    @Override
    public void getErrorMessage(String message, Throwable throwable, Integer code, Boolean showToast) {
        hideProgressDialog();
        hideLoadMoreProgress();
        hideLoadingDialog();
        if (throwable != null) {
            // showToast is unboxed here and again below, so it must not be null.
            if (showToast || v_noInternet == null)
                ParentClass.makeToast(this, getString(R.string.connction_problem));
            else
                v_noInternet.setVisibility(View.VISIBLE);
        } else {
            // Integer.valueOf(401).equals(code) is false for a null code, where unboxing code
            // would throw.
            if (Integer.valueOf(UNAUTHORIZED_CODE).equals(code))
                showLoginDialog(message);
            else {
                if (showToast || v_serverError == null)
                    Toast.makeText(ParentActivity.this, message, Toast.LENGTH_SHORT).show();
                else
                    v_serverError.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showLoginDialog(String msg) {
        // Builds a new dialog on every call after dismissing the previous one.
        if (loginDialog != null)
            loginDialog.dismiss();
        loginDialog = new Dialog(ParentActivity.this, R.style.NewDialog1);
        loginDialog.setContentView(R.layout.view_general_need_login);
        loginDialog.setCancelable(false);
        loginDialog.setCanceledOnTouchOutside(true);
        // These three ids must exist in the need-login layout, since they are used without null
        // checks.
        Button btn_login = loginDialog.findViewById(R.id.btn_login);
        Button btn_register = loginDialog.findViewById(R.id.btn_register);
        TextView tv_needLoginDialogMsg = loginDialog.findViewById(R.id.tv_needLoginDialogMsg);
        tv_needLoginDialogMsg.setText(msg);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParentActivity.this, AuthenticationActivity.class);
                // The "login" extra is what tells the authentication screen which flow is meant.
                // The register button sends none.
                intent.putExtra("login", "yes");
                startActivity(intent);
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ParentActivity.this, AuthenticationActivity.class));
            }
        });
        loginDialog.show();
    }

    /**
     * A null or zero-size list counts as empty: vEmpty is shown and true is returned; otherwise
     * vEmpty is hidden and false is returned. vEmpty is not null-checked, so only layouts with
     * v_empty may call this.
     */
    public <T> boolean isEmptyList(List<T> mList) {
        if (mList != null && mList.size() > 0) {
            vEmpty.setVisibility(View.GONE);
            return false;
        } else {
            vEmpty.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Same rule for a single object: only null counts as empty.
     */
    public <T> boolean isEmptyObject(T object) {
        if (object != null) {
            vEmpty.setVisibility(View.GONE);
            return false;
        } else {
            vEmpty.setVisibility(View.VISIBLE);
            return true;
        }
    }

    public void setRetryClickListener(IInternetUtility iInternetUtility) {
        retryClickListener = iInternetUtility;
    }
}
