/*
 * Lists the user's notifications page by page; the next page loads when the list is dragged to
 * its end.
 */
package com.bravador.raadmeeting.More.Notifications;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Models.NotificationsListResponse.NotificationData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the adapter's list, a layout manager used for scroll position checks, and a flag that
 * allows one page request per drag.
 */
public class NotificationsActivity extends ParentActivity implements NotificationsView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rv_notifications)
    RecyclerView rv_notifications;

    NotificationsPresenter mPresenter;
    NotificationsListAdapter mNotificationsListAdapter;
    List<NotificationData> mNotificationsList;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Set true when the user starts dragging and false after a request, so the layout-time
     * onScrolled calls made before any drag load nothing.
     */
    private boolean Loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        setupUI();
        // The first page is fetched only after setupUI has created the presenter and the list.
        mPresenter.getNotifications(token, language, mPaginate);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // The retry listener reads mPresenter only when clicked, so registering it before the
        // presenter exists is harmless.
        onRetryClick();
        tvTitle.setText(getString(R.string.cls_notifications));
        mPresenter = new NotificationsPresenter(this);
        initNotificationsRv();
    }

    private void initNotificationsRv() {
        mNotificationsList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets mNotificationsList itself, and onNotificationsResponse later checks
        // that same list for emptiness.
        mNotificationsListAdapter = new NotificationsListAdapter(mNotificationsList);
        rv_notifications.setLayoutManager(mLinearLayoutManager);
        rv_notifications.setAdapter(mNotificationsListAdapter);

        rv_notifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Loading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy of 0 also passes, which covers the end being reached without downward
                // movement.
                if (dy >= 0) {
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // The last item is visible when first position plus visible count reaches the
                    // total: with 10 loaded items, first visible 6 and 4 on screen, 6 + 4 >= 10
                    // triggers a fetch, unless currentPage is already past total_pages.
                    if (Loading && (visibleItemCount + pastVisibleItems) >= totalItemCount && mPaginate.getCurrentPage() <= mPaginate.getTotal_pages()) {
                        mPresenter.getNotifications(token, language, mPaginate);
                        Loading = false;
                    }
                }
            }
        });
    }

    @Override
    public void onNotificationsResponse(boolean status, List<NotificationData> notifications, String errorMsg) {
        // Both the full-screen dialog and the load-more footer are hidden, since this response may
        // answer either the first load or a later page.
        hideProgressDialog();
        hideLoadMoreProgress();
        if (status) {
            // A null or empty page adds nothing, and the empty state is then decided from the list
            // already held.
            if (notifications != null && notifications.size() > 0)
                mNotificationsListAdapter.addNotificationsList(notifications);
            isEmptyList(mNotificationsList);
        } else {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.ivBack})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                // The offline view is hidden before retrying with the same mPaginate, so the page
                // that failed is asked for again.
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getNotifications(token, language, mPaginate);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unBind stops the presenter from calling back into this closed screen.
        mPresenter.unBind();
    }
}
