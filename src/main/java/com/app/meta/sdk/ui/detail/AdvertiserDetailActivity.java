/*
 * Shows a detail screen for the one advertiser passed in the launching intent: a header card, its
 * offer list, a usage-permission banner and a start or check-again action button. Offer status is
 * refreshed through DetailViewModel, whose advertiser LiveData redraws the list and the button.
 * Each refresh trigger (a resume, an offer-wall status callback, an offer finishing, or an offer
 * start reported available) increments waitRefreshCount before calling refreshOfferStatus, which
 * decrements it. The waiting dialog shown for these refreshes is dismissed only when the view
 * model is not loading and that count is back to zero. Listeners registered in onCreate are
 * removed in onDestroy.
 */
package com.app.meta.sdk.ui.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialog;
import app.dialog.ProgressDialog2;
import app.permission.PermissionHelper;
import app.alrifen.TaskTimerManager;

import base.util.AppInfo;
import com.dorbetec.baselib.utils.DisplayUtils;
import app.log.Logger2;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.api.permission.MetaPermissionManager;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.detail.alloffer.AllOfferActivity;
import com.bytedance.applog.tracker.Tracker;
import com.safedk.android.utils.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class AdvertiserDetailActivity extends BaseActivity {

    private static final String TAG = "AdvertiserDetailActivity";

    private static final String INTENT_ADVERTISER = "advertiser";
    private static final String INTENT_AUTO_START = "auto_start";

    /**
     * Shown while usage permission is missing; its visibility also decides what refreshAdvertiser
     * is told about permission and shortens the scroll header height.
     */
    private View permissionLayout;
    private ImageView closeButton;
    private ImageView helpButton;

    private TaskDetailAdvertiserView advertiserView;

    private View scrollViewHeader;
    private View viewMoreLayout;
    private RecyclerView recyclerView;
    private TextView actionText;

    private DetailViewModel viewModel;

    /**
     * Starts as the intent extra and is replaced by the view model's value whenever that value
     * carries a non-empty offer list.
     */
    private MetaAdvertiser advertiser;
    /**
     * Copied once in onCreate so timer ticks can be matched against it; it does not change when
     * advertiser is replaced.
     */
    private long advertiserId;
    private boolean autoStart;
    private String helpText;
    private OfferAdapter offerAdapter;
    /**
     * Lets onResume skip the waiting dialog on the resume that directly follows onCreate.
     */
    private boolean firstResume = true;
    private MetaOfferWallManager.OfferWallStatusChangeListener statusChangeListener;
    /**
     * Refreshes requested but not yet run. For example, a resume plus an onOfferComplete callback
     * give 2, and the dialog stays up until both refreshOfferStatus calls have brought it back to
     * 0 and a LiveData update arrives.
     */
    private AtomicInteger waitRefreshCount = new AtomicInteger();
    private TaskTimerManager.TickListener finishCallback;
    /**
     * Read by the action button's click listener at click time and rewritten on every
     * updateActionButton call.
     */
    private boolean outOfStock;
    private ConfirmDialog helpDialog;
    private ProgressDialog2 waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meta_sdk_activity_advertiser_detail);

        advertiser = (MetaAdvertiser) getIntent().getSerializableExtra(INTENT_ADVERTISER);
        // Without an advertiser extra there is nothing to show, so the screen finishes before any
        // view, view model or listener is set up.
        if (advertiser == null) {
            Logger2.log(TAG, "Invalid Advertiser");
            finish();
            return;
        }

        advertiserId = advertiser.getId();
        autoStart = getIntent().getBooleanExtra(INTENT_AUTO_START, false);
        boolean isAdvertiserInstalled = AppInfo.isAppInstalled(this, advertiser.getPackageName());
        // An installed advertiser still in its initial status is expected to change on the first
        // refresh, so the waiting dialog is shown at once.
        if (advertiser.isInitStatus() && isAdvertiserInstalled) {
            showWaitingDialog();
        }
        helpText = getString(R.string.meta_sdk_task_detail_help, AppInfo.getAppName(this));

        bindViews();
        initViewModel();

        // Listen offer status changed
        statusChangeListener = new MetaOfferWallManager.OfferWallStatusChangeListener() {
            // Does nothing once finishing; otherwise it counts one pending refresh and runs it
            // immediately, so each status callback leads to one checkOfferFinish call.
            private void refreshStatus() {
                if (isFinishing()) {
                    return;
                }
                Logger2.log(TAG, "waitRefresh count: " + waitRefreshCount.incrementAndGet());
                showWaitingDialog();
                refreshOfferStatus();
            }

            @Override
            public void onAdvertiserInstalled(MetaAdvertiser advertiser) {
                Logger2.log(TAG, "onAdvertiserInstalled: " + advertiser.getName());
                refreshStatus();
            }

            @Override
            public void onOfferComplete(MetaAdvertiser advertiser, MetaOffer offer) {
                Logger2.log(TAG, "onOfferComplete: " + offer.getName());
                refreshStatus();
            }

            @Override
            public void onOfferReward(MetaAdvertiser advertiser, MetaOffer offer) {
                Logger2.log(TAG, "onOfferReward: " + offer.getName());
                refreshStatus();
            }
        };
        MetaOfferWallManager.getInstance().registerOfferWallStatusChangeListener(statusChangeListener);

        // A tick carrying this screen's advertiser id shows the no-offer dialog, whose button
        // closes the screen; ticks for other ids are ignored.
        finishCallback = new TaskTimerManager.TickListener() {
            @Override
            public void onTick(long advertiserId) {
                if (AdvertiserDetailActivity.this.advertiserId == advertiserId) {
                    TaskTimerManager.getInstance().showNoOfferDialog(AdvertiserDetailActivity.this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Tracker.onClick(v);
                                    finish();
                                }
                            });
                }
            }
        };
        TaskTimerManager.getInstance().addListener(finishCallback);

        // Auto start needs both the intent flag and an advertiser that is either still in its
        // initial status or already installed.
        if (autoStart &&
                (advertiser.isInitStatus() || isAdvertiserInstalled)) {
            // Auto start when requested
            viewModel.startAdvertiserWithoutOffer(this, advertiser);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MetaOfferWallManager.getInstance().unRegisterOfferWallStatusChangeListener(statusChangeListener);
        TaskTimerManager.getInstance().removeListener(finishCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any permission polling is stopped once this screen is back in front.
        PermissionHelper.instance.stopPolling();

        // The first resume follows onCreate, which has already decided whether to show the waiting
        // dialog; every later resume, such as returning from settings or an offer, shows it.
        if (firstResume) {
            firstResume = false;
        } else {
            showWaitingDialog();
        }

        // Count one pending refresh, consumed by refreshOfferStatus
        Logger2.log(TAG, "waitRefresh count: " + waitRefreshCount.incrementAndGet());

        // Refresh offer status
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshOfferStatus();
            }
        }, 2000L);

        // Refresh permission status
        updatePermissionView();
        // Refresh advertiser offer list
        viewModel.refreshAdvertiser(this, permissionLayout.getVisibility() == View.GONE);
    }

    private void updatePermissionView() {
        if (!MetaPermissionManager.getInstance().hasUsagePermission(this)) {
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            permissionLayout.setVisibility(View.GONE);
        }
    }

    private void dismissWaitingDialog() {
        // waitingDialog stays null until showWaitingDialog first runs, hence the null check.
        Dialog dialog = waitingDialog;
        if (dialog != null && dialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Finds the views and wires their listeners; it must run before initViewModel because the
     * LiveData observer uses offerAdapter and actionText.
     */
    private void bindViews() {
        permissionLayout = findViewById(R.id.layout_permission);
        permissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The settings request is given an intent that reopens this activity for the same
                // advertiser. It carries no auto-start extra, so such a launch reads autoStart as
                // false.
                Intent intent = new Intent(AdvertiserDetailActivity.this, AdvertiserDetailActivity.class);
                intent.putExtra(INTENT_ADVERTISER, advertiser);
                PermissionHelper.instance.startPermissionSettings(AdvertiserDetailActivity.this,
                        0, intent);
            }
        });

        closeButton = findViewById(R.id.imageView_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        helpButton = findViewById(R.id.imageView_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                showHelpDialog();
            }
        });

        advertiserView = findViewById(R.id.task_detail_advertiser_view);
        advertiserView.setData(advertiser);

        scrollViewHeader = findViewById(R.id.scroll_view_header);
        scrollViewHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only a finger lift while the description can expand is handled. The touch Y is
                // moved into screen coordinates by adding the header's top, which is what
                // toggleDescription compares against. Returning true consumes every touch on the
                // header.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP &&
                        advertiserView.isShowMoreVisible()) {
                    int[] location = new int[2];
                    scrollViewHeader.getLocationOnScreen(location);
                    float y = motionEvent.getY() + location[1];
                    // Toggling changes the description height, so the header height is computed
                    // again.
                    if (advertiserView.toggleDescription(y)) {
                        adjustScrollHeight();
                    }
                }
                return true;
            }
        });
        adjustScrollHeight();

        viewMoreLayout = findViewById(R.id.layout_offer_view_more);
        viewMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AllOfferActivity.start(AdvertiserDetailActivity.this, advertiser);
            }
        });
        // Show offer list view more only when has duration offer
        viewMoreLayout.setVisibility(advertiser.hasDurationOffer() ? View.VISIBLE : View.GONE);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        offerAdapter = new OfferAdapter(this);
        offerAdapter.setListener(new OfferAdapter.Listener() {
            @Override
            public void onOfferFinish(MetaOffer offer) {
                Logger2.log(TAG, "waitRefresh count: " + waitRefreshCount.incrementAndGet());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showWaitingDialog();
                        refreshOfferStatus();
                    }
                });
            }

            @Override
            public void onOfferClick(MetaOffer offer) {
                viewModel.startOffer(AdvertiserDetailActivity.this, advertiser,
                                offer, new DetailViewModel.OfferResultListener() {
                            @Override
                            public void onResult(boolean available) {
                                // The refresh is counted and run only when startOffer reports the
                                // offer available; otherwise nothing follows.
                                if (available) {
                                    Logger2.log(TAG, "waitRefresh count: " + waitRefreshCount.incrementAndGet());
                                    refreshOfferStatus();
                                }
                            }
                        });
            }

            @Override
            public void onActionClick() {
                // Delegates to whatever listener updateActionButton last installed on the button.
                actionText.callOnClick();
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        recyclerView.setAdapter(offerAdapter);

        actionText = findViewById(R.id.textView_action);
        actionText.setSelected(true);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        // The intent's advertiser is seeded before observing, so the observer's first delivery
        // carries it.
        viewModel.getAdvertiserLiveData().setValue(advertiser);
        viewModel.getAdvertiserLiveData().observe(this, new Observer<MetaAdvertiser>() {
            @Override
            public void onChanged(MetaAdvertiser advertiser) {
                // A null update or one with no offers keeps the current advertiser and list, but
                // the action button is still redrawn from the current advertiser.
                if (advertiser != null && !advertiser.getOfferList().isEmpty()) {
                    AdvertiserDetailActivity.this.advertiser = advertiser;
                    // Update offer list
                    offerAdapter.setAdvertiser(advertiser);
                    offerAdapter.notifyDataSetChanged();
                }

                updateActionButton();
                // Dismisses only when no load is running and no refresh is still pending.
                if (!viewModel.isLoading() && waitRefreshCount.get() == 0) {
                    dismissWaitingDialog();
                }
            }
        });
    }

    /**
     * Consumes one pending count, never going below zero, before asking the view model to check
     * offer completion for this advertiser's tracking id and id.
     */
    private void refreshOfferStatus() {
        if (isFinishing()) {
            Logger2.log(TAG, "refreshOfferStatus isFinishing...");
            return;
        }
        Logger2.log(TAG, "refreshOfferStatus");
        if (waitRefreshCount.get() > 0) {
            Logger2.log(TAG, "waitRefresh count: " + waitRefreshCount.decrementAndGet());
        }
        viewModel.checkOfferFinish(this, advertiser.getRequestTrackingId(), advertiser.getId());
    }

    private void showHelpDialog() {
        // Built once with the help text prepared in onCreate and reused on later clicks; only the
        // right button does anything.
        if (helpDialog == null) {
            helpDialog = new ConfirmDialog(this)
                    .setTitleRes(R.string.meta_sdk_common_tip)
                    .setMessage(helpText)
                    .setMessageIndent(20)
                    .setRightTextRes(R.string.meta_sdk_comm_sure)
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            helpDialog.dismiss();
                        }
                    });
        }
        helpDialog.show();
    }

    private void showWaitingDialog() {
        if (isFinishing()) {
            return;
        }
        // Created once and reused; never shown while finishing.
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog2(this)
                    .setMessageRes(R.string.meta_sdk_comm_waiting);
        }
        waitingDialog.show();
        // User can click back key to close the dialog
        waitingDialog.setCancelable(true);
    }

    private void updateActionButton() {
        // The label is start, or check again when out of stock. The click listener is replaced on
        // each call and reads outOfStock when clicked.
        outOfStock = advertiser.isOutOfStock();
        actionText.setText(R.string.meta_sdk_task_start);
        if (outOfStock) {
            actionText.setText(R.string.meta_sdk_task_detail_check_again);
        }
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (outOfStock) {
                    viewModel.checkAgain(AdvertiserDetailActivity.this);
                } else {
                    viewModel.startAdvertiserWithoutOffer(AdvertiserDetailActivity.this, advertiser);
                }
            }
        });
    }

    /**
     * On the next pre-draw, once positions are known, the header height is set to the header
     * card's bottom on screen minus the status bar height, minus the banner when it is visible.
     * For example, a top of 300, a height of 900 and a status bar of 60 give 1140; a visible
     * 120-pixel banner makes it 1020. The listener removes itself, so each call adjusts once.
     */
    private void adjustScrollHeight() {
        final View anchor = advertiserView;
        anchor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int anchorY = location[1];
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollViewHeader.getLayoutParams();
                params.height = (int) (anchorY + anchor.getMeasuredHeight() - DisplayUtils.getStatusBarHeight(
                        AdvertiserDetailActivity.this));
                if (permissionLayout.getVisibility() == View.VISIBLE) {
                    params.height -= permissionLayout.getMeasuredHeight();
                }
                scrollViewHeader.setLayoutParams(params);
                anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public static void start(Context context, MetaAdvertiser advertiser) {
        // The public entry point always opens the screen without auto start.
        startWithAutoStart(context, advertiser, false);
    }

    private static void startWithAutoStart(Context context, MetaAdvertiser advertiser, boolean autoStart) {
        Intent intent = new Intent(context, AdvertiserDetailActivity.class);
        intent.putExtra(INTENT_ADVERTISER, advertiser);
        intent.putExtra(INTENT_AUTO_START, autoStart);
        startActivityWithLog(context, intent);
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
