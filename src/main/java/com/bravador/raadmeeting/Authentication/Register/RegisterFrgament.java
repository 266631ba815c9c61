/*
 * Registration screen that validates the form, lets the user pick committees from a dialog list,
 * and submits through a presenter along with an FCM token. Committee data is fetched on demand: a
 * tap on the add icon while nothing is selected asks the presenter for the list, and the result
 * callback fills the adapter and opens the dialog. Closing the dialog with either control copies
 * the adapter's selection into mSelectedSenateList and writes the names into the board field.
 * Validation requires that selection, and sign-up then waits for the token LiveData before calling
 * the presenter. A successful registration saves the user and moves to the login screen.
 */
package com.bravador.raadmeeting.Authentication.Register;

import android.app.Dialog;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Authentication.Login.LoginFrgament;
import com.bravador.raadmeeting.Models.SenatesListResponse.SenateData;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.MyFirebaseService;
import com.bravador.raadmeeting.Utils.ParentFragment;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

public class RegisterFrgament extends ParentFragment  implements RegisterView {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etBoard)
    EditText etBoard;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvShow)
    TextView tvShow;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    @BindView(R.id.linearLogin)
    LinearLayout linearLogin;


    RegisterPresenter mPresenter;
    /**
     * Read from the "fromLogin" argument; it decides whether the login link pops back or opens a
     * new login fragment.
     */
    boolean fromLogin;


    Dialog senatesListDialog;
    ImageView iv_cancelSenatesDialog;
    Button btn_confirmSenatesDialog;
    RecyclerView rv_senatesList;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Records which input type the password field currently has; showPassword toggles it.
     */
    private boolean isPasswordVisiable = false;

    List<SenateData> mSenateList;
    SenatesListAdapter mSenatesListAdapter;
    /**
     * Committees selected as of the last dialog close; null until the dialog has been closed once.
     */
    List<SenateData> mSelectedSenateList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, v);
        setupUI();
        return v;

    }

    @Override
    public void setupUI() {
        super.setupUI();
        // A missing arguments bundle throws here and the exception is swallowed, which leaves
        // fromLogin false.
        try {
            fromLogin=getArguments().getBoolean("fromLogin");
        }
        catch (Exception ex)
        {

        }

        mPresenter = new RegisterPresenter(this);
        // The dialog and its adapter are built once per view creation, before any click can open
        // the dialog.
        initAddSenatesListDialog();

    }

    private void initAddSenatesListDialog() {
        senatesListDialog = new Dialog(getContext(), R.style.NewDialog1);
        senatesListDialog.setContentView(R.layout.view_dialog_senates_list);
        // Because it is not cancelable, the dialog closes only through the cancel icon or the
        // confirm button, and both record the selection.
        senatesListDialog.setCancelable(false);

        iv_cancelSenatesDialog = senatesListDialog.findViewById(R.id.iv_cancelSenatesDialog);
        btn_confirmSenatesDialog = senatesListDialog.findViewById(R.id.btn_confirmSenatesDialog);
        rv_senatesList = senatesListDialog.findViewById(R.id.rv_senatesList);



        // The adapter is constructed with this empty list and is filled later through
        // addSenatesList.
        mSenateList = new ArrayList<>();

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mSenatesListAdapter = new SenatesListAdapter(mSenateList);

        rv_senatesList.setHasFixedSize(true);
        rv_senatesList.setLayoutManager(mLinearLayoutManager);
        rv_senatesList.setAdapter(mSenatesListAdapter);
        iv_cancelSenatesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and confirm behave the same: both dismiss the dialog and keep whatever is
                // currently selected in the adapter.
                hideSenatesListDialog();
            }
        });
        btn_confirmSenatesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSenatesListDialog();
            }
        });
    }

    private void showSenatesListDialog() {
        senatesListDialog.show();
    }

    private void hideSenatesListDialog() {
        senatesListDialog.dismiss();
        setSelectedSenatesList();
    }

    /**
     * Builds a comma-separated label with no trailing separator. For names A, B and C the loop
     * yields "A , B , C", a single name gets no separator, and an empty selection clears the
     * field.
     */
    private void setSelectedSenatesList() {
        mSelectedSenateList = mSenatesListAdapter.getSelectedSenates();
        String SenatesTitle = "";
        for (int i = 0; i < mSelectedSenateList.size(); i++) {
            if (i != mSelectedSenateList.size() - 1) {
                SenatesTitle += mSelectedSenateList.get(i).getName() + " , ";
            } else {
                SenatesTitle += mSelectedSenateList.get(i).getName();
            }
        }
        etBoard.setText(SenatesTitle);
    }

    @Override
    public void validData() {

        // Every check runs even after one fails, so all field errors show at once; flag only
        // records whether any check failed.
        boolean flag = false;

        if (TextUtils.isEmpty(etName.getText().toString())) {
            etName.setError(getString(R.string.enterYourName));
            flag = true;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setError(getString(R.string.enterYourEmail));
            flag = true;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError(getString(R.string.enterYourPassword));
            flag = true;
        }
        // An empty password also fails this check, so the length error replaces the empty-password
        // error set just above. A five-character password such as "12345" gets only this error.
        if (etPassword.getText().toString().length()<6) {
            etPassword.setError(getString(R.string.passwordLessThan6));
            flag = true;
        }

        // Committees count only after the dialog has been closed with at least one item selected.
        if (mSelectedSenateList == null || mSelectedSenateList.size() == 0) {
            Toast.makeText(getContext(), R.string.select_your_committees_first, Toast.LENGTH_SHORT).show();
            flag = true;
        }
        if (!flag) {
           signUp();
        }

    }

    private void signUp() {
        // The fragment is the lifecycle owner, so the callback runs once a token value is
        // available and again on any later change while the fragment is active.
        MyFirebaseService.getFcmToken().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String token) {

                // Only committee ids are sent, and the list is rebuilt from the current selection
                // on each token emission.
                List<Integer> selectedSenates = new ArrayList<>();
                for (int i = 0; i < mSelectedSenateList.size(); i++) {
                    selectedSenates.add(mSelectedSenateList.get(i).getId());
                }
                // A null token or the "not_found" marker means no token could be obtained, so the
                // request is not sent.
                if (token != null && !token.equals("not_found")) {
                    // The password field is passed twice, filling both the password and the
                    // confirmation arguments.
                    mPresenter.signUp(etName.getText().toString(), etEmail.getText().toString(), etPhone.getText().toString(), etPassword.getText().toString(), etPassword.getText().toString(), token, selectedSenates);
                } else {
                    Toast.makeText(getContext(), getString(R.string.connction_problem), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSenatesListResponse(boolean success, List<SenateData> senateDataList, String message) {
        // The loading dialog is hidden before either outcome is handled.
        hideLoadingDialog();
        if (success) {

            // A null or empty list leaves the dialog closed and shows a no-data toast. A non-empty
            // list opens the dialog and then adds the items to the adapter.
            if (senateDataList != null && senateDataList.size() > 0) {
                showSenatesListDialog();
                mSenatesListAdapter.addSenatesList(senateDataList);

            } else {
                Toast.makeText(getContext(), R.string.no_senates_data_available, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRegisterResponse(boolean success, UserData userData, String message) {
        hideLoadingDialog();
        if (success) {
            // A success without user data does nothing visible: no save, no toast and no
            // navigation.
            if (userData != null) {

                SharedPrefManager.getInstance(getContext()).setUserData(userData);
                
                Toast.makeText(getContext(), getString(R.string.you_have_registered_successfully_wait_activate), Toast.LENGTH_SHORT).show();
                // The login fragment replaces this one in the authentication container, and the
                // change goes on the back stack.
                replaceFragment(new LoginFrgament(), R.id.frameAuthentication, getString(R.string.retrivePssword));


            }
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    

    /**
     * The transaction is added to the back stack under name before the replace, so Back restores
     * the previous fragment using the two reverse animations.
     */
    public void replaceFragment(Fragment fragment, final int layoutID, String name) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(name);

        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_out_right, R.anim.enter_from_right, R.anim.exit_out_left);
        transaction.replace(layoutID, fragment);
        transaction.commit();
    }


    @OnClick(R.id.tvShow)
    void showPassword() {
        // Visible switches back to a masked text input and hidden switches to plain text, while
        // the label flips between show and hide.
        if (isPasswordVisiable) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvShow.setText(getString(R.string.show));
            isPasswordVisiable = false;
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            tvShow.setText(R.string.hide);
            isPasswordVisiable = true;
        }
    }
    @OnClick(R.id.tvLogin)
    void goBackToHomeClick()
    {
        // When this screen was opened from login, popping returns to that existing login fragment
        // instead of stacking a new one.
        if (fromLogin)
        {
            getFragmentManager().popBackStack();
        }
        else
        {
            replaceFragment(new LoginFrgament(), R.id.frameAuthentication, getString(R.string.retrivePssword));
        }


    }

    @OnClick(R.id.btnRegister)
    void handleRegisterClick() {
        validData();
    }
    @OnClick(R.id.iv_addCommittees)
    void  handleAddCommitteesClick() {
        // The server list is requested only while nothing is selected; once a selection exists,
        // the dialog reopens with the adapter's current items.
        if (mSelectedSenateList == null || mSelectedSenateList.size() == 0) {
            mPresenter.getSenatesList();
        } else {
            showSenatesListDialog();
        }
    }
}
