/*
 * Screen that lists one meeting's recommendations, opens a recommendation's PDF on tap, and sends
 * every recommendation's id and status back to the server on save. onCreate runs setupUI, which
 * reads the meeting id, creates the presenter and builds the RecyclerView, and only then asks the
 * presenter for the list. The presenter reports back through the IEditRecommendationsView
 * callbacks, and on a successful save this screen returns the list as its result. Retry and
 * destroy go through the same presenter, and onDestroy unbinds it so that pending calls are
 * cancelled.
 */
package com.bravador.raadmeeting.Main.EditRecommendationsStatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.bravador.raadmeeting.Main.Adapter.EditableRecommendationsListAdapter;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.Recommendation;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.RecommendationData;
import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.IInternetUtility;
import com.bravador.raadmeeting.Utils.ParentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditRecommendationsActivity extends ParentActivity implements IEditRecommendationsView {

    /**
     * Passed to setResult as the result code when a save succeeds, together with the updated list.
     */
    public static final int RECOMMENDATIONS_STATUS_CHANGED_REQUEST_CODE = 333;

    /**
     * Taken from the "id" intent extra; it falls back to 0 when the extra is absent, and both the
     * fetch and the submit use it.
     */
    private int currentMeetingId;

    @BindView(R.id.rv_recommendationsList)
    RecyclerView rv_recommendationsList;

    @BindView(R.id.tv_noRecommendations)
    TextView tv_noRecommendations;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    LinearLayoutManager mLinearLayoutManager;
    List<Recommendation> mRecommendationsList;
    EditableRecommendationsListAdapter mRecommendationsListAdapter;
    EditRecommendationsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_recommendations_status);
        ButterKnife.bind(this);
        // This must come before the request, because setupUI creates mPresenter and reads
        // currentMeetingId.
        setupUI();

        //request remote recommendations list
        mPresenter.getRecommendationsList(token, language, currentMeetingId);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        handleActionBar();
        // Registers the retry handler with the parent before the presenter exists; the handler
        // reads mPresenter only when it is clicked.
        onRetryClick();
        mPresenter = new EditRecommendationsPresenter(this);

        currentMeetingId = getIntent().getIntExtra("id", 0);

        //initialize recommendations list rv
        initRecommendationsListRV();

        //handle on item click events in rv
        handleOnRvItemClick();
    }

    private void handleActionBar() {

        tvTitle.setText(R.string.recomends);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecommendationsListRV() {
        mRecommendationsList = new ArrayList<Recommendation>();

        mLinearLayoutManager = new LinearLayoutManager(this);
        // The adapter receives this same list instance, and the click handler and the save path
        // read positions and statuses from this field, so both must refer to the list the adapter
        // shows.
        mRecommendationsListAdapter = new EditableRecommendationsListAdapter(this.mRecommendationsList);
        rv_recommendationsList.setHasFixedSize(true);
        rv_recommendationsList.setLayoutManager(mLinearLayoutManager);
        rv_recommendationsList.setAdapter(mRecommendationsListAdapter);
        ((DefaultItemAnimator) rv_recommendationsList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void handleOnRvItemClick() {

        mRecommendationsListAdapter.setClickListener(new EditableRecommendationsListAdapter.RecommendationsListClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                Recommendation currentRecommendation = mRecommendationsList.get(itemPosition);

                // An empty file string means the recommendation has no attachment, so a toast is
                // shown; any other value is parsed as a URL.
                if (!currentRecommendation.getFile().equals(""))
                    openPdfFile(currentRecommendation.getFile());
                else Toast.makeText(EditRecommendationsActivity.this, R.string.no_file_to_display, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openPdfFile(String fileUrlString) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(fileUrlString), "application/pdf");
        // When no installed app can view PDFs, the tap does nothing and shows no message.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        }
    }

    //RemoteData requests Callbacks
    @Override
    public void onRecommendationsListResponse(boolean isSuccessful, RecommendationData data, String errString) {

        // Closes the dialog the presenter opened in getRecommendationsList, on both success and
        // failure.
        hideProgressDialog();

        if (isSuccessful) {
            // An empty list adds nothing, so the list stays as it was.
            if (!isEmptyList(data.getRecommendations()))
                mRecommendationsListAdapter.addRecommendationsList(data.getRecommendations());

        } else
            Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitRecommendationsStatus(boolean isSuccessful, String errString) {

        // The loading dialog belongs to the submit path, which is separate from the progress
        // dialog used for fetching.
        hideLoadingDialog();

        if (isSuccessful) {
            Toast.makeText(this, R.string.recommendations_updated_successfully, Toast.LENGTH_SHORT).show();
            Intent mIntent = new Intent();
            // Sends back the whole list with its current statuses; the cast works because the
            // field is an ArrayList, which is Serializable.
            mIntent.putExtra("recommendations", (Serializable) mRecommendationsList);
            setResult(RECOMMENDATIONS_STATUS_CHANGED_REQUEST_CODE, mIntent);
            finish();
        } else
            Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
    }


    @OnClick({R.id.btn_save, R.id.btn_dismiss})
    void handleNavigationButtonClicks(View view) {

        switch (view.getId()) {
            case R.id.btn_save:
                // The JSON is built at click time, so it holds the statuses as they are when the
                // button is pressed.
                mPresenter.submitRecommendationsStatus(token, language, currentMeetingId, getRecommendationsListDataAsJson());
                break;
            case R.id.btn_dismiss:
                finish();
                break;
        }
    }

    /**
     * Builds {"recommendations":[{"recommendation_id":id,"status":status},...]} in list order. For
     * example, two items give an array of two objects, and an empty list gives an empty array.
     */
    private JsonObject getRecommendationsListDataAsJson() {

        JsonObject finalData = new JsonObject();
        JsonArray recommendationsListAsJsonArray = new JsonArray();

        for (int i = 0; i < mRecommendationsList.size(); i++) {

            JsonObject currentRecommendationAsJson = new JsonObject();

            try {
                currentRecommendationAsJson.addProperty("recommendation_id", mRecommendationsList.get(i).getId());
                currentRecommendationAsJson.addProperty("status", mRecommendationsList.get(i).getStatus());
            } catch (JsonIOException e) {
                e.printStackTrace();
            }

            recommendationsListAsJsonArray.add(currentRecommendationAsJson);
        }

        try {
            finalData.add("recommendations", recommendationsListAsJsonArray);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
        return finalData;
    }




    //called when try again button is clicked
    public void onRetryClick() {

        // Hides the no-internet view and repeats the same fetch for the current meeting.
        super.setRetryClickListener(new IInternetUtility() {
            @Override
            public void onRetryClick() {
                v_noInternet.setVisibility(View.GONE);
                mPresenter.getRecommendationsList(token, language, currentMeetingId);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy: it nulls the presenter's view and cancels pending calls, so
        // no late callback reaches this destroyed activity.
        mPresenter.unBind();
    }
}
