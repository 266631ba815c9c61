/*
 * Base fragment that drives a screen's shared state views: the loading overlay, the load-more
 * spinner, and the empty, no-internet and server-error views. ParentFragment_ViewBinding binds
 * these, and any of them may be absent from a given layout. setupUI must run after binding: it
 * picks the bearer token and language from stored preferences, wires the retry button to the
 * listener given through setRetryClickListener, and resets paging to page 1. Callers report
 * failures through getErrorMessage, which hides every progress indicator and then chooses a toast,
 * a state view or the login dialog.
 */
package com.bravador.raadmeeting.Utils;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bravador.raadmeeting.Authentication.AuthenticationActivity;
import com.bravador.raadmeeting.Models.Paginate;
import com.bravador.raadmeeting.R;

import java.util.List;

public class ParentFragment extends Fragment implements IParentFragmentView {

    @BindView(R.id.v_empty)
    protected View vEmpty;
    @BindView(R.id.v_noInternet)
    public View v_noInternet;
    @BindView(R.id.v_loading)
    protected View v_loading;
    @BindView(R.id.progress_bar)
    protected ProgressBar progress_bar;
    @BindView(R.id.v_serverError)
    protected View v_serverError;
    @BindView(R.id.btn_retry)
    public Button btn_retry;
    /**
     * Response code that sends an error to the login dialog instead of a message.
     */
    private static int UNAUTHORIZED_CODE = 401;
    protected String token;
    protected String language;
    IInternetUtility retryClickListener;
    protected Paginate mPaginate;
    protected Dialog loginDialog, loadingDialog;

    @Override
    public void setupUI() {
        // A token is built only when logged in, by prefixing the stored user's token with "Bearer
        // ". This needs getUserData to return a stored record whenever the login flag is true;
        // otherwise the token is null.
        if (SharedPrefManager.getInstance(getContext()).getLoginStatus()) {
            token = "Bearer " + SharedPrefManager.getInstance(getContext()).getUserData().getToken();
            language = ParentClass.getLocalization(getContext());
        } else {
            token = null;
            language = ParentClass.getLocalization(getContext());
        }

        // The listener is attached only when both the no-internet view and the retry button exist.
        // The click reads retryClickListener at click time, so setRetryClickListener may run
        // before or after setupUI.
        if (v_noInternet != null)
            if (btn_retry != null)
                btn_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryClickListener.onRetryClick();
                    }
                });

        // Fresh paging state on every setup: current page 1, total 0.
        mPaginate = new Paginate();
        mPaginate.setCurrentPage(1);
        mPaginate.setTotal(0);
    }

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

    @Override
    public void showLoadingDialog() {
        // Created once and then reused. It is not cancelable, so it stays up until
        // hideLoadingDialog runs.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.NewDialog1);
            loadingDialog.setContentView(R.layout.view_dialog_loading);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }


    /**
     * Unlike the progress helpers, vEmpty is not null-checked, so these methods need a layout that
     * has v_empty. A null list or a list of size zero counts as empty.
     */
    public <T> boolean isEmptyList(List<T> list) {
        if (list != null && list.size() > 0) {
            vEmpty.setVisibility(View.GONE);
            return false;
        } else {
            vEmpty.setVisibility(View.VISIBLE);
            return true;
        }
    }

    public <T> boolean isEmptyObject(T object) {
        if (object != null) {
            vEmpty.setVisibility(View.GONE);
            return false;
        } else {
            vEmpty.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void getErrorMessage(String message, Throwable t, Integer error_code, Boolean isToast) {
        hideProgressDialog();
        hideLoadMoreProgress();
        hideLoadingDialog();
        // Decision order: a throwable means a transport failure and wins over any code. Otherwise
        // code 401 opens the login dialog, and otherwise isToast chooses between a toast of the
        // server message and the server-error view; a layout without the chosen view gets a toast.
        // Example: t null, code 500, isToast false shows v_serverError.
        if (t != null)
            if (isToast || v_noInternet == null)
                ParentClass.makeToast(getActivity(), getString(R.string.connction_problem));
            else
                v_noInternet.setVisibility(View.VISIBLE);
        else if (error_code.equals(UNAUTHORIZED_CODE))
            showLoginDialog(message);
        else if (isToast || v_serverError == null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else
            v_serverError.setVisibility(View.VISIBLE);
    }

    public void showLoginDialog(String message) {
        // A new dialog is built on every call rather than reused; the previous one is dismissed.
        if (loginDialog != null)
            loginDialog.dismiss();
        loginDialog = new Dialog(getContext(), R.style.NewDialog1);
        loginDialog.setContentView(R.layout.view_general_need_login);
        loginDialog.setCancelable(false);
        loginDialog.setCanceledOnTouchOutside(true);
        Button loginButton = (Button) loginDialog.findViewById(R.id.btn_login);
        Button registerButton = (Button) loginDialog.findViewById(R.id.btn_register);
        TextView tv = (TextView) loginDialog.findViewById(R.id.tv_needLoginDialogMsg);
        tv.setText(message);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                // Login opens the authentication screen with extra login set to "yes"; the
                // register button below opens the same screen with no extra.
                intent.putExtra("login", "yes");
                startActivity(intent);
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AuthenticationActivity.class));
            }
        });
        loginDialog.show();
    }


    public void setRetryClickListener(IInternetUtility listener) {
        this.retryClickListener = listener;
    }
}
