/*
 * Gives a spinner the senates in the order of the list it was handed: getCount and getItem index
 * straight into that list, the item id is the senate's id, and getView fills one layout row per
 * position with the senate name.
 */
package com.bravador.raadmeeting.Main.AddMeeting.InviteMembers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravador.raadmeeting.Models.SenatesListResponse.SenateData;
import com.bravador.raadmeeting.R;

import java.util.List;

/**
 * Spinner adapter over the user's senates; each row and the closed spinner show the senate name.
 */
public class CommitsListAdapter extends BaseAdapter {
    Context context;
    List<SenateData> senates;
    LayoutInflater inflater;

    public CommitsListAdapter(Context context, List<SenateData> senates) {
        this.context = context;
        this.senates = senates;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return senates.size();
    }

    @Override
    public Object getItem(int i) {
        return senates.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the senate's own id, so the id argument that a selection listener receives
        // can serve as the senate id without fetching the item.
        return senates.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is and only its name text is rewritten, so each row
        // shows what the list holds at i.
        if (view == null)
            view = inflater.inflate(R.layout.view_spinner_senate_item, viewGroup, false);
        TextView tv_senateName = view.findViewById(R.id.tv_senateName);
        tv_senateName.setText(senates.get(i).getName());
        return view;
    }
}
