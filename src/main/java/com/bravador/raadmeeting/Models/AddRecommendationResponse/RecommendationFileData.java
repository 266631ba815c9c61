/*
 * Holds the single "file" string of a reply's data object; it is null when the key is missing.
 */
package com.bravador.raadmeeting.Models.AddRecommendationResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationFileData {

    @SerializedName("file")
    @Expose
    private String file;

    public String getFile() {
        return file;
    }

}
