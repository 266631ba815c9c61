/*
 * Shows a meeting's voting questions, lets the meeting's boss add questions and attach an
 * explanation PDF, and submits the user's choice on each question before moving on to
 * recommendations. onCreate binds the views, builds the presenter and the list adapter in setupUI,
 * then requests the list. The presenter answers through the IVotingView methods, which fill the
 * adapter and record the boss id, the PDF link and the chat channel. Those three fields start as
 * -1 and empty strings and decide what the PDF icon, the add section and the chat button do.
 * mVotingItemsList, the list handed to the adapter, is read back for delete ids and for the
 * submitted JSON.
 */
package com.bravador.raadmeeting.Main.Voting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.bravador.raadmeeting.Main.Adapter.VotingItemsListAdapter;
import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.Main.Recommendations.RecommendationsActivity;
import com.bravador.raadmeeting.Models.AddVotingExplanationFileResponse.VotingFileData;
import com.bravador.raadmeeting.Models.VotingResponse.VotingData;
import com.bravador.raadmeeting.Models.VotingResponse.VotingItem;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.FileUtility;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;
import com.bravador.raadmeeting.Utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class VotingActivity extends ParentActivity implements IVotingView {
    /**
     * Identifies the PDF picker's result in onActivityResult.
     */
    private static final int PICK_PDF_FILE_REQUEST_CODE = 987;

    @BindView(R.id.tv_votingExplain)
    TextView tv_votingExplain;
    @BindView(R.id.edt_votingText)
    EditText edt_votingText;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.iv_AddExplanationPdf)
    ImageView iv_AddExplanationPdf;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.v_actionbar)
    View v_actionbar;
    @BindView(R.id.rl_addVotingItemSection)
    RelativeLayout rl_addVotingItemSection;
    @BindView(R.id.ll_votingHeader)
    LinearLayout ll_votingHeader;
    @BindView(R.id.ll_buttonSection)
    LinearLayout ll_buttonSection;
    @BindView(R.id.tv_selectedPdfName)
    TextView tv_selectedPdfName;
    @BindView(R.id.rv_votingItems)
    RecyclerView rv_votingItems;
    @BindView(R.id.tv_noVotes)
    TextView tv_noVotes;
    LinearLayoutManager mLinearLayoutManager;
    VotingPresenter mPresenter;
    /**
     * An empty string means there is no explanation PDF; it is replaced by the loaded or uploaded
     * file URL.
     */
    String currentVotingPdfFile = "";
    private int currentMeetingId;
    int currentUserId = 0;
    /**
     * Stays -1 until the list response arrives; it is compared with currentUserId to decide which
     * actions are boss-only.
     */
    int bossId = -1;
    Uri selectedPdfFileUri;
    /**
     * Empty until the list loads, and the chat button does nothing while it is empty.
     */
    String channelName = "";
    List<VotingItem> mVotingItemsList;

    VotingItemsListAdapter mVotingItemsListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voting);
        ButterKnife.bind(this);
        // setupUI must run first, because it creates mPresenter and reads currentMeetingId, and
        // the next call uses both.
        setupUI();
        mPresenter.getVotingList(token, language, currentMeetingId);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        handleActionBar();
        // Registers the retry listener now; the listener reads mPresenter only when clicked, so
        // creating the presenter afterwards works.
        onRetryClick();
        mPresenter = new VotingPresenter(this);
        // Falls back to meeting id 0 when the intent has no id extra.
        currentMeetingId = getIntent().getIntExtra("id", 0);
        currentUserId = SharedPrefManager.getInstance(this).getUserData().getId();
        // Builds the adapter that deleteVotes attaches its listener to, so this call must come
        // before deleteVotes.
        initVotingItemsRV();
        tv_votingExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentVotingPdfFile.equals("")) {
                    openPdfFile(currentVotingPdfFile);
                } else {
                    Toast.makeText(VotingActivity.this, R.string.no_file_to_display, Toast.LENGTH_SHORT).show();
                }

            }
        });
        iv_AddExplanationPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the list loads, bossId is -1, so this falls through to viewing the file.
                if (currentUserId == bossId) {
                    pickPdfFile();
                } else {
                    if (!currentVotingPdfFile.equals("")) {
                        openPdfFile(currentVotingPdfFile);
                    } else {
                        Toast.makeText(VotingActivity.this, R.string.no_file_to_display, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        deleteVotes();
    }

    public void deleteVotes() {
        mVotingItemsListAdapter.deleteClickListener(new VotingItemsListAdapter.deleteClickListner() {
            @Override
            public void onDeleteClick(int position) {
                // The clicked position indexes mVotingItemsList to find the vote id, and the same
                // position is handed to the presenter along with it.
                mPresenter.deleteVote(token, language, mVotingItemsList.get(position).getId(), position);
            }
        });
    }

    private void openPdfFile(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(url), "application/pdf");
        // When no installed app can view PDFs, nothing happens and no message is shown.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        }
    }

    private void pickPdfFile() {
        Intent pickPdfIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickPdfIntent.setType("application/pdf");
        if (pickPdfIntent.resolveActivity(getPackageManager()) != null) {
            // The chosen file comes back in onActivityResult under PICK_PDF_FILE_REQUEST_CODE.
            startActivityForResult(pickPdfIntent, PICK_PDF_FILE_REQUEST_CODE);
        }
    }


    private void handleActionBar() {
        tv_title.setText(R.string.voting);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VotingActivity.this.finish();
            }
        });

        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only after a list response has set a channel name.
                if (!channelName.equals(""))
                    openChatActivity();
            }
        });
    }

    private void openChatActivity() {
        Intent mIntent = new Intent(VotingActivity.this, ChatActivity.class);
        mIntent.putExtra("id", currentMeetingId);
        mIntent.putExtra("channelName", channelName);
        startActivity(mIntent);
    }

    private void initVotingItemsRV() {
        mVotingItemsList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        // The adapter receives bossId while it is still -1; handleAddVotingSection hands it the
        // real one.
        mVotingItemsListAdapter = new VotingItemsListAdapter(mVotingItemsList, this, bossId);
        rv_votingItems.setHasFixedSize(true);
        rv_votingItems.setLayoutManager(mLinearLayoutManager);
        // After the adapter is attached, change animations are switched off, so item updates
        // redraw in place instead of cross-fading.
        rv_votingItems.setAdapter(mVotingItemsListAdapter);
        ((DefaultItemAnimator) rv_votingItems.getItemAnimator()).setSupportsChangeAnimations(false);    }

    @Override
    public void onVotingItemsListResponse(boolean success, VotingData votingData, String message) {
        hideProgressDialog();
        if (success) {
            // isEmptyList also switches the header and the no-votes text, so it runs whenever data
            // is present. With null data the views are left unchanged.
            if (votingData != null && !isEmptyList(votingData.getClauses()))
                mVotingItemsListAdapter.addVotingItems(votingData.getClauses());
            if (votingData != null)
                handleAddVotingSection(votingData);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        }
    }

    private void handleAddVotingSection(VotingData votingData) {
        // Every list response supplies the boss id, the PDF link and the channel name, and the
        // adapter is given the boss id too.
        bossId = votingData.getBoss_id();
        mVotingItemsListAdapter.setPersonId(bossId);
        currentVotingPdfFile = votingData.getFile();
        channelName = votingData.getChannel_name();
        // The boss sees the add-question section and an add-PDF icon; everyone else gets a
        // view-only PDF icon.
        if (bossId == currentUserId) {
            rl_addVotingItemSection.setVisibility(View.VISIBLE);
            iv_AddExplanationPdf.setImageResource(R.drawable.ic_add_pdf);
        } else {
            rl_addVotingItemSection.setVisibility(View.GONE);
            iv_AddExplanationPdf.setImageResource(R.drawable.ic_pdf);
        }
    }

    @Override
    public <T> boolean isEmptyList(List<T> items) {
        // Null and empty lists both count as empty, and as a side effect the check shows the
        // header or the no-votes text to match.
        if (items != null && items.size() > 0 ) {
            ll_votingHeader.setVisibility(View.VISIBLE);
            tv_noVotes.setVisibility(View.GONE);
            return false;
        }
        ll_votingHeader.setVisibility(View.GONE);
        tv_noVotes.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onSubmitVotingItemsResponse(boolean success, String message) {
        hideLoadingDialog();
        if (success) {
            Toast.makeText(this, R.string.voting_submitted_successfully, Toast.LENGTH_SHORT).show();
            openRecommendationsActivity();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddVotingItemResponse(boolean success, VotingItem mVotingItem, String message) {
        hideLoadingDialog();
        if (success) {
            // A success with no item changes nothing: no row is added, no message is shown and the
            // typed text is kept.
            if (mVotingItem != null) {
                mVotingItemsListAdapter.addVotingItem(mVotingItem,rv_votingItems);
                edt_votingText.getText().clear();
                // Rechecks mVotingItemsList to update the header and the no-votes text.
                isEmptyList(mVotingItemsList);
            }
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddVotingExplanationFileResponse(boolean success, VotingFileData votingFileData, String message) {
        hideLoadingDialog();
        if (success) {
            // The uploaded file's URL replaces the old one, so the explain link opens the new
            // upload.
            currentVotingPdfFile = votingFileData.getVoteFile();
            Toast.makeText(this, R.string.file_has_been_uploaded_successfully, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteVotingItemResponse(boolean success, String message, int votePosition) {
        hideLoadingDialog();
        if (success) {
            // votePosition is the adapter position captured when delete was clicked.
            mVotingItemsListAdapter.delete(votePosition);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void openRecommendationsActivity() {
        Intent mIntent = new Intent(VotingActivity.this, RecommendationsActivity.class);
        mIntent.putExtra("id", currentMeetingId);
        startActivity(mIntent);
    }

    @OnClick({R.id.btn_next, R.id.btn_previous})
    void handleNavigationButtonClicks(View view) {
        // Next submits the votes; Previous closes this screen.
        switch (view.getId()) {
            case R.id.btn_next:
                submitVotingList();
                break;
            case R.id.btn_previous:
                finish();
                break;
        }
    }

    @OnClick(R.id.btn_add)
    void addVotingItemClick() {
        // Only an exactly empty field is rejected, so text made only of spaces is still sent.
        if (edt_votingText.getText().toString().equals("")) {
            edt_votingText.setError(getString(R.string.fill_data_first));
        } else {
            mPresenter.addVotingItem(token, language, currentMeetingId, edt_votingText.getText().toString());
        }
    }

    private void submitVotingList() {
        // With no questions there is nothing to submit, so Next goes straight to recommendations.
        if (mVotingItemsList != null && mVotingItemsList.size() > 0) {
            // The adapter decides whether the data is complete; if it is not, the prompt to enter
            // a refusal reason is shown.
            if (mVotingItemsListAdapter.isAllDataComplete())
                mPresenter.submitVotingItemsList(token, language, currentMeetingId, getVotingDataAsJson());
            else
                Toast.makeText(this, R.string.please_enter_the_refuse_reason, Toast.LENGTH_SHORT).show();
        } else {
            openRecommendationsActivity();
        }
    }

    /**
     * Builds an object whose clauses array holds one entry per list item, in list order, each with
     * clause_id, value and reason taken from the item's id, selection and refuse reason. For
     * example, two questions give a two-element clauses array.
     */
    private JsonObject getVotingDataAsJson() {
        JsonObject body = new JsonObject();
        JsonArray votingItems = new JsonArray();
        for (int i = 0; i < mVotingItemsList.size(); i++) {
            JsonObject votingItem_j = new JsonObject();
            try {
                votingItem_j.addProperty("clause_id", mVotingItemsList.get(i).getId());
                votingItem_j.addProperty("value", mVotingItemsList.get(i).getSelected());
                votingItem_j.addProperty("reason", mVotingItemsList.get(i).getRefuseReason());
            } catch (JsonIOException e) {
                e.printStackTrace();
            }
            votingItems.add(votingItem_j);
        }
        try {
            body.add("clauses", votingItems);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than OK and is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PDF_FILE_REQUEST_CODE) {
                if (data != null) {
                    selectedPdfFileUri = data.getData();
                    // The file is wrapped as multipart field vote_file, its name is shown, and the
                    // upload starts at once without a confirm step.
                    MultipartBody.Part votingFilePart = FileUtility.getFileMultiPart(this, selectedPdfFileUri, "vote_file");
                    tv_selectedPdfName.setText(FileUtility.getFileNameByUri(getContentResolver(), selectedPdfFileUri));
                    mPresenter.addVotingExplanationFile(token, language, currentMeetingId, votingFilePart);
                }
            }

        }
    }

    public void onRetryClick() {
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                // Hides the no-internet view from ParentActivity and repeats the initial list
                // request.
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getVotingList(token, language, currentMeetingId);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unBind();
    }

}
