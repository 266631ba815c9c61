/*
 * Lists a meeting's recommendations page by page and lets the meeting's boss attach a PDF with a
 * title as a new one. onCreate builds the UI and asks RecommendationsPresenter for the first page;
 * the presenter answers through the IRecommendationsView callbacks, which append items, reveal the
 * add section and next button for the boss, and store the chat channel name. Scrolling to the
 * bottom requests the next page with the inherited paginate state, and the PDF picker result
 * becomes a pending Recommendation that the add button uploads. Item taps open the file in a PDF
 * viewer, and delete taps send the item id to the presenter.
 */
package com.bravador.raadmeeting.Main.Recommendations;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravador.raadmeeting.Main.Adapter.RecommendationsListAdapter;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.MeetingSummary.MeetingSummaryActivity;
import com.bravador.raadmeeting.Models.AddRecommendationResponse.RecommendationFileData;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.Recommendation;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.RecommendationData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.FileUtility;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

public class RecommendationsActivity extends ParentActivity implements IRecommendationsView {

    /**
     * Set when the user starts dragging the list and cleared after a page is requested, so one
     * drag asks for at most one further page.
     */
    private boolean Loading;
    /**
     * Tags the document picker request so onActivityResult accepts only its result.
     */
    private static final int PICK_PDF_FILE_REQUEST_CODE = 987;

    @BindView(R.id.rv_recommendationsList)
    RecyclerView rv_recommendationsList;
    @BindView(R.id.tv_recommendationFileName)
    TextView tv_recommendationFileName;
    @BindView(R.id.edt_recommendationTitle)
    EditText edt_recommendationTitle;
    @BindView(R.id.tv_noRecommendations)
    TextView tv_noRecommendations;
    @BindView(R.id.ll_addRecommendationSection)
    LinearLayout ll_addRecommendationSection;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.btn_next)
    Button btn_next;
    RecommendationsPresenter mPresenter;
    RecommendationsListAdapter mRecommendationsListAdapter;
    /**
     * Click positions reported by the adapter are looked up in this list.
     */
    List<Recommendation> mRecommendationsList;
    LinearLayoutManager mLinearLayoutManager;

    private int currentMeetingId;
    /**
     * The picked but not yet uploaded recommendation; null until a PDF is picked and again after a
     * successful upload.
     */
    private Recommendation currentRecommendation;
    int currentUserId = 0;

    /**
     * Both stay at these defaults until the first successful list response; the chat button does
     * nothing while channelName is empty.
     */
    int bossId = -1;
    String channelName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendations);
        ButterKnife.bind(this);
        // setupUI must run before the request, because it creates mPresenter and reads the meeting
        // id; token, language and mPaginate come from ParentActivity.
        setupUI();
        mPresenter.getRecommendationsList(token, language, currentMeetingId, mPaginate);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        handleActionBar();
        onRetryClick();
        // The retry listener registered above only touches mPresenter when tapped, so creating the
        // presenter afterwards is enough.
        mPresenter = new RecommendationsPresenter(this);
        // A missing "id" extra gives meeting id 0.
        currentMeetingId = getIntent().getIntExtra("id", 0);
        currentUserId = SharedPrefManager.getInstance(this).getUserData().getId();
        // The adapter must exist before the two listener setups below attach to it.
        initRecommendationsListRV();
        handleOnRvItemClick();
        deleteRecommndationItem();

    }

    private void handleActionBar() {
        tv_title.setText(R.string.recomends);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendationsActivity.this.finish();
            }
        });

        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!channelName.equals(""))
                    openChatActivity();
            }
        });
    }

    private void openChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("id", currentMeetingId);
        intent.putExtra("channelName", channelName);
        startActivity(intent);
    }

    private void initRecommendationsListRV() {

        mRecommendationsList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecommendationsListAdapter = new RecommendationsListAdapter(mRecommendationsList);

        rv_recommendationsList.setHasFixedSize(true);
        rv_recommendationsList.setLayoutManager(mLinearLayoutManager);
        rv_recommendationsList.setAdapter(mRecommendationsListAdapter);

        rv_recommendationsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    Loading = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls, with negative dy, never trigger a page load.
                if (dy >= 0) {
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                    // Fires when the last item is on screen: with 5 children visible from position
                    // 15 and 20 items in total, 5 + 15 >= 20 holds, and a page is requested while
                    // the current page does not exceed the total page count.
                    if (Loading && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                        if (mPaginate.getCurrentPage() <= mPaginate.getTotal_pages()) {
                            mPresenter.getRecommendationsList(token, language, currentMeetingId, mPaginate);
                            Loading = false;
                        }
                    }
                }
            }
        });


    }

    private void handleOnRvItemClick() {
        mRecommendationsListAdapter.setClickListener(new RecommendationsListAdapter.RecommendationsListClickListener() {
            @Override
            public void onItemClick(int position) {

                Recommendation mRecommendation = mRecommendationsList.get(position);
                // An empty file string means there is nothing to open, so only a toast is shown.
                if (!mRecommendation.getFile().equals(""))
                    openPdfFile(mRecommendation.getFile());
                else {
                    Toast.makeText(RecommendationsActivity.this, R.string.no_file_to_display, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    void deleteRecommndationItem(){
        mRecommendationsListAdapter.DeleteClickListener(new RecommendationsListAdapter.DeleteRecommendationsListClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                Recommendation mDeleteRecommendation = mRecommendationsList.get(position);
                // Sends the id of the tapped item; the outcome arrives in onDeletRecommendation.
                mPresenter.deleteRecommendation(token,language,mDeleteRecommendation.getId());
            }
        });
    }

    private void openPdfFile(String file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri fileUri = Uri.parse(file);
        intent.setDataAndType(fileUri, "application/pdf");
        // Without an installed app that can view PDFs the tap is silently ignored.
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivity(intent);

    }


    @Override
    public void onRecommendationsListResponse(boolean status, RecommendationData recommendationData, String message) {
        // Both indicators are hidden first so they also clear on failure.
        hideProgressDialog();
        hideLoadMoreProgress();
        if (status) {
            // isEmptyList also updates the empty label, so a successful page with no items shows
            // it; a null payload leaves the label and the list unchanged.
            if (recommendationData != null && !isEmptyList(recommendationData.getRecommendations()))
                mRecommendationsListAdapter.addRecommendationsList(recommendationData.getRecommendations());
            // Every successful page refreshes bossId, channelName and the boss-only controls.
            if (recommendationData != null)
                handleAddRecommendationSection(recommendationData);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleAddRecommendationSection(RecommendationData recommendationData) {

        bossId = recommendationData.getBoss_id();
        channelName = recommendationData.getChannel_name();

        // Only the user whose id equals the meeting's boss id sees the add section and next
        // button; everyone else has both hidden.
        if (bossId == currentUserId) {
            ll_addRecommendationSection.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
        } else {
            ll_addRecommendationSection.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> boolean isEmptyList(List<T> items) {
        if (items != null && items.size() > 0) {
            tv_noRecommendations.setVisibility(View.GONE);
            return false;
        }
        tv_noRecommendations.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onAddRecommendation(boolean status, RecommendationFileData recommendationFileData, String message) {
        hideLoadingDialog();
        if (status) {
            // Copies the file returned by the server onto the pending item, which item taps later
            // open, then adds it and resets the form; clearing currentRecommendation forces a new
            // pick before the next add.
            currentRecommendation.setFile(recommendationFileData.getFile());
            mRecommendationsListAdapter.addRecommendation(currentRecommendation);
            // Refreshes the empty label now that an item was added.
            isEmptyList(mRecommendationsList);
            currentRecommendation = null;
            edt_recommendationTitle.getText().clear();
            tv_recommendationFileName.setText("");
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeletRecommendation(boolean status, String message) {
        hideLoadingDialog();
        if (status){
            Toast.makeText(RecommendationsActivity.this, getString(R.string.recommdationDeleted), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_addFile)
    void onAttachFileClick() {
        pickPdfFile();
    }

    private void pickPdfFile() {
        // ACTION_GET_CONTENT restricted to the PDF MIME type; the result returns in
        // onActivityResult with PICK_PDF_FILE_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(intent, PICK_PDF_FILE_REQUEST_CODE);
    }

    @OnClick(R.id.btn_addRecommendation)
    void onAddRecommendationClick() {
        // Validation needs a picked file, so currentRecommendation is non-null past this point.
        if (isAddRecommendationDataValid()) {
            String recommendationName = edt_recommendationTitle.getText().toString();
            currentRecommendation.setName(recommendationName);
            // The picked PDF is sent as a multipart part named "file"; the result returns in
            // onAddRecommendation.
            mPresenter.addRecommendation(token, language, currentMeetingId, recommendationName,
                    FileUtility.getFileMultiPart(this, currentRecommendation.getSelectedPdfUri(), "file"));
        }
    }


    private boolean isAddRecommendationDataValid() {
        boolean status = true;

        // Both checks run even if the first fails, so a missing file and an empty title are
        // reported together.
        if (currentRecommendation == null) {
            status = false;
            Toast.makeText(this, R.string.select_recommendation_file, Toast.LENGTH_SHORT).show();
        }

        if (edt_recommendationTitle.getText().toString().equals("")) {
            status = false;
            edt_recommendationTitle.setError(getString(R.string.fill_data_first));
        }
        return status;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick replaces any earlier pending one; the item starts with the adapter's not-done
        // status, and the label shows the name FileUtility derives from the URI.
        if (resultCode == RESULT_OK && requestCode == PICK_PDF_FILE_REQUEST_CODE && data != null) {
            currentRecommendation = new Recommendation();
            currentRecommendation.setStatus(RecommendationsListAdapter.TYPE_NOT_DONE_STATUS);
            currentRecommendation.setSelectedPdfUri(data.getData());
            tv_recommendationFileName.setVisibility(View.VISIBLE);
            tv_recommendationFileName.setText(FileUtility.getFileNameByUri(getContentResolver(), data.getData()));
        }
    }


    @OnClick({R.id.btn_previous, R.id.btn_next})
    void handleNavigationButtonClicks(View button) {
        // btn_next and btn_previous share this handler, so the clicked view's id picks the action.
        switch (button.getId()) {
            case R.id.btn_next:
                openMeetingSummaryActivity();
                break;
            case R.id.btn_previous:
                finish();
                break;

        }

    }

    private void openMeetingSummaryActivity() {
        Intent intent = new Intent(this, MeetingSummaryActivity.class);
        // Passes the meeting id together with the channel name and boss id taken from the last
        // list response.
        intent.putExtra("id", currentMeetingId);
        intent.putExtra("channelName", channelName);
        intent.putExtra("bossId", bossId);
        startActivity(intent);
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                // Hides the no-internet view and repeats the list request with the current
                // paginate state.
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getRecommendationsList(token, language, currentMeetingId, mPaginate);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unBind();
    }

}
