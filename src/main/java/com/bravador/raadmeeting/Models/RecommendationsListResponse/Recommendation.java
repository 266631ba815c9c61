/*
 * Recommendation model: id, name, status and a file string bound by Gson, with setters for local
 * edits. It implements Serializable for Java serialization, and a transient field holds a PDF Uri
 * picked on the device.
 */
package com.bravador.raadmeeting.Models.RecommendationsListResponse;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Recommendation implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("file")
    @Expose
    private String file;
    /**
     * android.net.Uri is not Serializable, so without transient, Java serialization of a
     * Recommendation would throw; transient also keeps Gson from reading or writing it.
     */
    private transient Uri selectedPdfUri;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Uri getSelectedPdfUri() {
        return selectedPdfUri;
    }

    public void setSelectedPdfUri(Uri selectedPdfUri) {
        this.selectedPdfUri = selectedPdfUri;
    }

}
