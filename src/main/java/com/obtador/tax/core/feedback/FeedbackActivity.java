/*
 * Shows a tree of dislike reasons for one ad and reports the reason the user picks. The bid
 * arrives in the intent under BID_INFO, and the reason tree is read as JSON from the stored
 * filter_words preference and parsed by FeedbackOption. Tapping an option with children swaps the
 * adapter to those children and shows the title bar. Tapping a leaf sends a DislikeReporter
 * report, shows a thank-you toast and finishes with FEED_RESULT_CLICK. The back row restores the
 * top-level list.
 */
package com.obtador.tax.core.feedback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.log2.SdkLog;
import app.util2.PreferenceStore;

import com.bytedance.applog.tracker.Tracker;
import com.obtador.tax.R;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.util.List;

public class FeedbackActivity extends Activity {
    /**
     * Request code for starting this screen for a result. The FEED_RESULT constants are result
     * codes for the caller, and FEED_RESULT_CLICK is the one set here.
     */
    public static final int FEED_REQUEST_CODE = 666;
    public static final int FEED_RESULT_CLICK = 2;
    public static final int FEED_RESULT_CLICK_AGAIN = 4;
    public static final int FEED_RESULT_CANCEL = 3;

    public static final String BID_INFO = "bid_info";
    /**
     * Intent extra telling whether feedback was already sent for this ad; true makes the screen
     * show a toast and finish.
     */
    public static final String FEEDBACK_STATUS = "status";

    private ListView listView;
    private RelativeLayout titleLayout;
    private LinearLayout backLayout;

    private boolean feedbackSubmitted;
    private Bid bid;

    private FeedbackAdapter adapter;
    private List<FeedbackOption> filterOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nath_tax_activity_feedback);
        // Touching outside the window closes it without setResult, so the caller receives the
        // default canceled result.
        setFinishOnTouchOutside(true);
        // initData runs first because initViews attaches the adapter that initData creates.
        initData();
        initViews();
    }

    private void initData() {
        bid = (Bid) getIntent().getSerializableExtra(BID_INFO);
        feedbackSubmitted = getIntent().getBooleanExtra(FEEDBACK_STATUS, false) ;
        if(feedbackSubmitted){
            showCenterToast(this,R.string.nath_tax_feedback_post_again);
            finish();
        }
        String filterString = PreferenceStore.getInstance().getString2(this,"filter_words");
        // Without stored reasons or a bid there is nothing to show or report, so the screen
        // finishes.
        if(TextUtils.isEmpty(filterString)||bid==null){
            finish();
        }else{
            // parseList returns null for malformed JSON, and the adapter then shows no rows.
            filterOptions = FeedbackOption.parseList(filterString);
            adapter = new FeedbackAdapter(this,filterOptions);
        }
    }

    private void initViews() {
        listView = findViewById(R.id.nath_tax_feedback_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tracker.onItemClick(parent, view, position, id);
                FeedbackOption item = (FeedbackOption) parent.getAdapter().getItem(position);
                // Null options marks a leaf. An id that is not an integer is not
                // reported.
                if(item.getOptions()==null){
                    SdkLog.debug("FeedbackActivity","the desc is "+item.getName());
                    try {
                        DislikeReporter.report(FeedbackActivity.this,Integer.valueOf(item.getId()),bid);
                    } catch (NumberFormatException e) {
                        SdkLog.debug("FeedbackActivity","invalid option id "+item.getId());
                    }
                    showCenterToast(FeedbackActivity.this, R.string.nath_tax_feedback_thanks);
                    // setResult comes before finish so that the caller receives FEED_RESULT_CLICK.
                    setResult(FEED_RESULT_CLICK);
                    finish();
                }else{
                    // Entering a branch replaces the adapter's items; the root list stays in
                    // filterOptions for the back row.
                    titleLayout.setVisibility(View.VISIBLE);
                     adapter.setItems(item.getOptions());
                }
            }
        });

        titleLayout = findViewById(R.id.nath_tax_feedback_title);
        titleLayout.setVisibility(View.GONE);

        backLayout = findViewById(R.id.nath_tax_feedback_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Back always returns to the top-level list, even from a third level down, because
                // only the root list is kept.
                titleLayout.setVisibility(View.GONE);
                adapter.setItems(filterOptions);
            }
        });
    }
    /**
     * Builds a toast whose view is a centered TextView with white 14sp text on a drawable
     * background, shown in the middle of the screen.
     */
    public  void showCenterToast(Context context,int textResId) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity. CENTER,0,0);
        TextView txt = new TextView(context);
        txt.setBackgroundResource(R.drawable.nath_tax_toast_text_bg);
        txt.setTextColor(Color.parseColor("#FFFFFF"));
        txt.setGravity(Gravity. CENTER);
        txt.setText(textResId);

        txt.setTextSize(14);
        toast.setView(txt);
        toast.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is passed to Tracker before normal dispatch, so Tracker sees touches on any
        // view of this screen.
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

}
