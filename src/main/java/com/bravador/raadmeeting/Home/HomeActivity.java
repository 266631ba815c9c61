/*
 * Hosts the main screen. A bottom navigation bar swaps the Home, Meetings, More and Profile
 * fragments into one container, and an add button opens the meeting-creation screen. onCreate
 * binds the views and resets the shared fragment helper before the first Home fragment is placed.
 * The add button stays shown only when the stored user has the "boss" role in at least one senate.
 * Permission and activity results that reach the activity are passed on to every attached
 * fragment. The activity closes once back navigation leaves no back-stack entries.
 */
package com.bravador.raadmeeting.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bravador.raadmeeting.Main.AddMeeting.AddMeetingActivity;
import com.bravador.raadmeeting.Main.Home.HomeFragment;
import com.bravador.raadmeeting.Main.Meetings.MeetingsFragment;
import com.bravador.raadmeeting.Main.Profile.GetProfile.ProfileFragment;
import com.bravador.raadmeeting.Models.SenatesListResponse.SenateData;
import com.bravador.raadmeeting.More.MoreFragment;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ReplaceFragment;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.List;

public class HomeActivity extends AppCompatActivity
{
    @BindView(R.id.bottomNav)

    BottomNavigationView bottomNav; @BindView(R.id.cd_bt_add) CardView cd_bt_add;
    /**
     * Passed to startActivityForResult in addMeeting. The result comes back to onActivityResult
     * with this same code and is relayed to the fragments.
     */
    public static final int CREATE_MEETING_REQUEST_CODE = 202;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // bottomNav and cd_bt_add stay null until it runs.
        ButterKnife.bind(this);

        ReplaceFragment.getInstance(this).resetFragmentList();

        setupUI();
    }

    private void setupUI()
    {
        // Runs after binding because it may hide cd_bt_add.
        CanCreatMeeting();

        // Shows the Home tab on first start, using the same container id and tag as the Home case
        // in the listener below.
        ReplaceFragment.getInstance(this).replaceFragment(new HomeFragment(), R.id.fl_homeContainer, "Home");


        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item)
            {
                    // Each tap builds a new fragment instance rather than reusing one. Ids outside
                    // these four cases leave the container unchanged.
                    switch (item.getItemId()) {
                        case R.id.item_navHome:
                            ReplaceFragment.getInstance(HomeActivity.this).replaceFragment(new HomeFragment(), R.id.fl_homeContainer, "Home");

                            break;

                        case R.id.item_navMeetings:
                            ReplaceFragment.getInstance(HomeActivity.this).replaceFragment(new MeetingsFragment(), R.id.fl_homeContainer, "Meetings");
                            break;

                        case R.id.item_navMore:

                            ReplaceFragment.getInstance(HomeActivity.this).replaceFragment(new MoreFragment(), R.id.fl_homeContainer, "More");
                            break;

                        case R.id.item_navProfile:
                            ReplaceFragment.getInstance(HomeActivity.this).replaceFragment(new ProfileFragment(), R.id.fl_homeContainer, "Profile");
                            break;
                    }
                // Returning true for every item lets the bar mark the tapped item as selected.
                return true;
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // After the default handling has run, an empty back stack closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
        {
            finish();
        }
    }


    /**
     * index is a zero-based position in the bottom menu, not a menu item id.
     */
    public void setSelectedItem(int index)
    {
        bottomNav.getMenu().getItem(index).setChecked(true);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each attached fragment gets the result and must check requestCode itself to tell whether
        // the request was its own.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {

            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Relayed to every fragment so they also see results of requests the activity started,
        // such as code 202 from addMeeting.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {

            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @OnClick(R.id.iv_addMeeting)
    public void addMeeting()
    {
        Intent i =new Intent(HomeActivity.this,AddMeetingActivity.class);
        startActivityForResult(i,CREATE_MEETING_REQUEST_CODE);
    }


    // Only users who are "boss" of at least one senate may create meetings
    public void CanCreatMeeting()
    {
        // Reads the senate list saved for the logged-in user.
        List<SenateData> senatesList=SharedPrefManager
                .getInstance(HomeActivity.this)
                .getUserData()
                .getSenatesList();

        // A null or empty list hides the button, the same as a list with no boss role.
        if (senatesList !=null && senatesList.size()>0)
        {
            boolean canCreateMeeting=false;
            for (int i=0;i<senatesList.size();i++)
            {
                // Example: roles member and boss give true, so the button keeps its layout
                // visibility. Roles member and member leave it false, so the button is hidden. The
                // match is exact and case-sensitive, and the loop keeps scanning after a match.
                if (senatesList.get(i).getRole().equals("boss"))
                {
                    canCreateMeeting=true;
                }
            }

            // The method only ever hides the button and never sets it visible again.
            if (!canCreateMeeting)
            {
                cd_bt_add.setVisibility(View.GONE);
            }
        }
        else
        {
            cd_bt_add.setVisibility(View.GONE);
        }
    }


}
