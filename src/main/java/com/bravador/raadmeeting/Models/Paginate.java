/*
 * Page counters shared by the paged replies: currentPage and total_pages come from the JSON, and
 * increasePage adds one to currentPage. NotificationsActivity keeps loading while currentPage <=
 * total_pages, so on page 3 of 3 it still asks, and after one increase, 4 > 3, it stops.
 */
package com.bravador.raadmeeting.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paginate {

    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("total_pages")
    @Expose
    private int total_pages;
    @SerializedName("total")
    @Expose
    private int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void increasePage() {
        currentPage++;
    }

}
