/*
 * Keeps a list of names parallel to a HomeActivity's fragment back stack and performs animated
 * fragment replacements through it. getInstance swaps in the latest context on every call, and
 * that context must be a HomeActivity because replaceFragment casts it. The owner must call
 * popLastFragment whenever a back-stack entry is popped, so that the list keeps matching the real
 * stack.
 */
package com.bravador.raadmeeting.Utils;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravador.raadmeeting.Home.HomeActivity;
import com.bravador.raadmeeting.R;

import java.util.ArrayList;
import java.util.List;

public class ReplaceFragment {
    private static Context mContext;
    private static ReplaceFragment Instance;
    private static List<String> fragments = new ArrayList<>();

    public static synchronized ReplaceFragment getInstance(Context context) {
        mContext = context;
        if (Instance == null) {
            Instance = new ReplaceFragment();
        }
        return Instance;
    }

    public List<String> getFragments(){
        return fragments;
    }

    public void resetFragmentList() {
        fragments = new ArrayList<>();
    }

    public void popLastFragment() {
        fragments.remove(fragments.size() - 1);
    }

    public void replaceFragment(Fragment fragment, int container, String backStateName ) {
        // Skips a replace whose name equals the last recorded one: with the list [home, profile],
        // requesting profile again does nothing.
        if (fragments != null && fragments.size() >= 1)
            if (fragments.get(fragments.size() - 1).equals(backStateName))
                return;

        Log.e("backStateName", backStateName);
        FragmentTransaction fragmentTransaction;

        if (!fragment.isAdded()) {
            fragmentTransaction = ((HomeActivity) mContext).getSupportFragmentManager().beginTransaction().addToBackStack(backStateName);
            Log.e("check", "added");
        } else
            return;
        // Animations are set before replace so that they apply to it. The name is recorded only
        // after commit, and only when the fragment was not already added.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_out_right, R.anim.enter_from_right, R.anim.exit_out_left);
        fragmentTransaction.replace(container, fragment);
        fragmentTransaction.commit();
        fragments.add(backStateName);
        System.out.println("backStateName" + fragments
        );
    }



}
