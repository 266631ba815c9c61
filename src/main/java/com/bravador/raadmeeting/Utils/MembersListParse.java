/*
 * Holds the selected members in a static list that every instance shares for the life of the
 * process.
 */
package com.bravador.raadmeeting.Utils;

import com.bravador.raadmeeting.Models.MembersListResponse.User;

import java.util.ArrayList;
import java.util.List;

public class MembersListParse {
    public static List<User> SelectedMembers = new ArrayList<>();


    public List<User> getSelectedMembers() {
        return SelectedMembers;
    }

    public void setSelectedMembers(List<User> selectedMembers) {
        // Stores the given reference, so later changes to the caller's list show through the
        // getter.
        SelectedMembers = selectedMembers;
    }
}
