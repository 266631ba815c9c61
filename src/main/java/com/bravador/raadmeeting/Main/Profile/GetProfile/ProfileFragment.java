/*
 * Shows the signed-in user's profile: onCreateView inflates the layout and binds the view fields,
 * and onResume fills them from the user data held by SharedPrefManager each time the fragment
 * comes to the front. The email, phone, joined senate names and profile picture are filled in only
 * when the login status is true and stored user data exists. Tapping the edit control opens
 * EditProfileActivity, and because drawData runs again in onResume, the fields are re-read from
 * storage on return.
 */
package com.bravador.raadmeeting.Main.Profile.GetProfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.Main.Profile.EditProfile.EditProfileActivity;
import com.bravador.raadmeeting.Models.SenatesListResponse.SenateData;
import com.bravador.raadmeeting.Models.UserResponse.UserData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ReplaceFragment;
import com.bravador.raadmeeting.Utils.SharedPrefManager;
import com.squareup.picasso.Picasso;

public class ProfileFragment extends Fragment {

    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_meeting)
    EditText et_meeting;
    @BindView(R.id.tv_constant_commit)
    TextView tv_constant_commit;
    @BindView(R.id.iv_user)
    ImageView iv_user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must follow inflation, because the annotated fields stay null until ButterKnife
        // finds them in this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setSelectedItem(2);
        drawData();


    }
    private void drawData() {
        if (SharedPrefManager.getInstance(getContext()).getLoginStatus()) {
            UserData userData = SharedPrefManager.getInstance(getContext()).getUserData();
            if (userData != null) {
                et_email.setText(userData.getEmail());
                et_phone.setText(userData.getPhone());
                if (userData.getSenatesList() == null) {
                    tv_constant_commit.setVisibility(View.GONE);
                } else {
                    String senateNames = "";
                    // Joins senate names with " , " and no trailing separator: names A, B and C
                    // give "A , B , C", and an empty list leaves the field empty.
                    for (int i = 0; i < userData.getSenatesList().size(); i++) {
                        if (i == userData.getSenatesList().size() - 1)
                            senateNames  = senateNames  + userData.getSenatesList().get(i).getName();
                        else
                            senateNames = senateNames  + userData.getSenatesList().get(i).getName() + " , ";
                    }
                    et_meeting.setText(senateNames);
                }
            }
            if (userData != null && userData.getImage().length() > 0) {
                // Picasso shows the loading drawable while fetching and the no-image drawable if
                // the load fails.
                Picasso.get().load(userData.getImage())
                        .placeholder(R.drawable.img_loading_image)
                        .error(R.drawable.img_no_image)
                        .into(iv_user);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each destruction of this fragment pops one entry from ReplaceFragment.
        ReplaceFragment.getInstance(getContext()).popLastFragment();
    }
    @OnClick(R.id.et_edit)
    public void edit() {
        startActivity(new Intent(getActivity(), EditProfileActivity.class));

    }
}
