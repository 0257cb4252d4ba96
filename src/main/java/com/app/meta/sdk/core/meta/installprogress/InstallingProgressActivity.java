/*
 * Shows an installing screen for the advertiser passed in the intent, with a looping guide
 * carousel and a progress bar. While the page is resumed, a timer asks InstallProgressChecker for
 * the status once a second. Results come back through the listener registered in onCreate:
 * progress updates the bar on the UI thread, completion stops polling and marks the page to close
 * on its next resume, and failure code 1 closes it. A separate install listener launches the
 * advertiser when its package is installed and then closes the page. onDestroy stops the timer and
 * clears both listeners.
 */
package com.app.meta.sdk.core.meta.installprogress;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import base.util.AppInfo;
import app.log.Logger2;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.meta.install.GPDownloadReceiver;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.bytedance.applog.tracker.Tracker;

import java.util.Timer;
import java.util.TimerTask;

public class InstallingProgressActivity extends BaseActivity {

    private ImageView backButton;
    private ViewPager2 viewPager;
    /**
     * Cleared while the user drags and set again when scrolling goes idle, so the auto-scroll
     * runnable does not advance pages during a drag.
     */
    private boolean autoScroll = true;
    /**
     * Adapter position from 0 to 6, where 0 and 6 are edge copies of the last and first real
     * pages.
     */
    private int currentPage;
    private GuidePagerAdapter adapter;
    private Handler handler = new Handler(Looper.getMainLooper());
    private MetaAdvertiser advertiser;
    private ProgressBar progressBar;
    private TextView progressText;
    private GPDownloadReceiver.PackageInstallListener downloadListener;
    /**
     * Set from the checker's timer thread by onComplete and read in onResume to decide whether to
     * close.
     */
    private boolean installCompleted;
    private Timer progressTimer;

    @Override
    public void finish() {
        super.finish();
        // The advertiser is null when onCreate finished early for a missing extra, so no close
        // event is sent then.
        if (advertiser != null) {
            MetaEventManager.sendEvent(this, "install_close_installing_page", null, null, advertiser.getRequestTrackingId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meta_sdk_activity_installing_page);
        // Reads the advertiser that launchInstallingPage put into the intent; without it the page
        // finishes before any view or listener is set up.
        advertiser = (MetaAdvertiser) getIntent().getSerializableExtra("advertiser");
        if (advertiser == null) {
            finish();
            return;
        }
        initViews();
        initViewPager();
        registerInstallListener();
        // Listeners are registered before the open event, so status callbacks can arrive as soon
        // as polling starts in onResume.
        MetaEventManager.sendEvent(this, "install_open_installing_page", null, null, advertiser.getRequestTrackingId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag, stops polling and unregisters from both sources so that callbacks no
        // longer reach this destroyed page.
        installCompleted = false;
        cancelTimer();
        InstallProgressChecker.getInstance().clearListener();
        GPDownloadReceiver.setPackageInstallListener(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the carousel while the page is not visible; onResume posts it again.
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Close the page once the install has finished or the app is already installed
        if (installCompleted || AppInfo.isAppInstalled(this, advertiser.getPackageName())) {
            finish();
        }
        // First automatic page change comes 5 s after each resume.
        handler.postDelayed(autoScrollRunnable, 5000);
        startInstallTimer();
    }

    private void initViews() {
        backButton = findViewById(R.id.meta_sdk_installing_page_imageView_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        progressBar = findViewById(R.id.meta_sdk_installing_page_progressBar);
        // Matches the 0–100 percentages reported by checkInstallStatus.
        progressBar.setMax(100);
        progressText = findViewById(R.id.meta_sdk_installing_page_textView_currentProgress);
    }

    private void registerInstallListener() {
        InstallProgressListener listener = new InstallProgressListener() {

            @Override
            public void onFailed(int code, String reason) {
                Logger2.log("InstallingProgressActivity", "onFailed, message: " + reason);
                // Only code 1 (an unexpected error while checking) closes the page; code 2 and any
                // other code leave it open.
                switch (code) {
                    // Close the current page on an unknown failure
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onProgress(int progress) {
                Logger2.log("InstallingProgressActivity", "current progress: " + progress);
                // Values above 100 are clamped; lower values pass through unchanged.
                if (progress >= 100) {
                    progress = 100;
                }
                // A final copy is needed for the Runnable because progress may have been
                // reassigned above.
                int finalProgress = progress;
                // Callbacks arrive on the timer thread, so views are updated through the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(finalProgress);
                        progressText.setText(getResources().getString(R.string.meta_sdk_installing_page_load_progress, finalProgress));
                    }
                });
            }

            @Override
            public void onComplete() {
                Logger2.log("InstallingProgressActivity", "onComplete");
                // Does not close the page here; the flag makes onResume close it.
                installCompleted = true;
                cancelTimer();
            }
        };
        downloadListener = new GPDownloadReceiver.PackageInstallListener() {
            @Override
            public void onPackageInstalled(String packageName) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a matching package launches the advertiser, but any reported
                        // install closes the page.
                        if (packageName.equals(advertiser.getPackageName())) {
                            Logger2.log("InstallingProgressActivity", "Target app is installed");
                            MetaOfferWallManager.getInstance().startAdvertiser(InstallingProgressActivity.this, advertiser, advertiser.getStartOfferExcludeInstall());
                        }
                        finish();
                    }
                });
            }
        };
        GPDownloadReceiver.setPackageInstallListener(downloadListener);
        InstallProgressChecker.getInstance().setListener(listener);
    }

    /**
     * Advances one page every 5 s while autoScroll is set and always reposts itself, so it runs
     * until onPause removes it.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoScroll) {
                currentPage = viewPager.getCurrentItem();
                currentPage++;
                // Moving from page 5 lands on copy 6; the idle callback then jumps back to page 1.
                viewPager.setCurrentItem(currentPage);
            }
            handler.postDelayed(this, 5000); // 每隔 5 秒触发一次
        }
    };

    private void initViewPager() {
        viewPager = findViewById(R.id.meta_sdk_installing_page_viewPager);
        // Disable the overscroll effect of the ViewPager2's RecyclerView
        View childAt = viewPager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childAt;
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        adapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Starts on index 1, the first real page, because index 0 is the copy of the last page.
        currentPage = 1;
        viewPager.setCurrentItem(currentPage);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    autoScroll = false;
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    autoScroll = true;
                    // Jump without animation from the edge copies to the matching real page for endless looping
                    if (currentPage == 0) {
                        viewPager.setCurrentItem(5, false);
                    } else if (currentPage == 6) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the settled position for the idle jump and for the next auto-scroll step.
                currentPage = position;
            }
        });
    }

    private static class GuidePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Seven entries: real pages at indices 1 to 5, bracketed by copies of page 5 and page 1.
         * They must stay aligned index by index with guideTexts, whose length sets the item count.
         */
        private final int[] guideImages = {
                R.drawable.meta_sdk_installing_page_5,
                R.drawable.meta_sdk_installing_page_1,
                R.drawable.meta_sdk_installing_page_2,
                R.drawable.meta_sdk_installing_page_3,
                R.drawable.meta_sdk_installing_page_4,
                R.drawable.meta_sdk_installing_page_5,
                R.drawable.meta_sdk_installing_page_1,
        };
        private final String[] guideTexts;

        private static class GuideViewHolder extends RecyclerView.ViewHolder {
            private final TextView descText;
            private final ImageView iconView;

            /**
             * Binding errors are printed and swallowed, so a bad resource leaves the page partly
             * filled rather than crashing the carousel.
             */
            public void bindContent(String desc, int imageRes) {
                try {
                    descText.setText(desc);
                    iconView.setImageResource(imageRes);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }

            private GuideViewHolder(View itemView) {
                super(itemView);
                descText = itemView.findViewById(R.id.textView_desc);
                iconView = itemView.findViewById(R.id.imageView_icon);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public GuideViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meta_sdk_viewholder_installing_page, parent, false);
            return new GuideViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates GuideViewHolder instances.
            bindItem((GuideViewHolder) holder, position);
        }

        public void bindItem(GuideViewHolder holder, int position) {
            holder.bindContent(guideTexts[position], guideImages[position]);
        }

        @Override
        public int getItemCount() {
            return guideTexts.length;
        }

        private GuidePagerAdapter(Context context) {
            // Pages 1 to 3 take the app name as a format argument; the order mirrors guideImages,
            // including the two edge copies.
            guideTexts = new String[]{
                    context.getString(R.string.meta_sdk_installing_page_guide_desc5),
                    context.getString(R.string.meta_sdk_installing_page_guide_desc1, context.getString(R.string.app_name)),
                    context.getString(R.string.meta_sdk_installing_page_guide_desc2, context.getString(R.string.app_name)),
                    context.getString(R.string.meta_sdk_installing_page_guide_desc3, context.getString(R.string.app_name)),
                    context.getString(R.string.meta_sdk_installing_page_guide_desc4),
                    context.getString(R.string.meta_sdk_installing_page_guide_desc5),
                    context.getString(R.string.meta_sdk_installing_page_guide_desc1, context.getString(R.string.app_name)),
            };
        }

    }

    /**
     * First status check 1 s after each resume, then one every second. checkInstallStatus runs on
     * the timer's thread, so listener callbacks arrive off the UI thread.
     */
    private synchronized void startInstallTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InstallProgressChecker.getInstance().checkInstallStatus(InstallingProgressActivity.this, advertiser.getPackageName());
            }
        };
        progressTimer.schedule(task, 1000, 1000);
    }

    /**
     * Called from onComplete and onDestroy. Nulling the field lets startInstallTimer build a new
     * Timer, because a cancelled one rejects new tasks.
     */
    private synchronized void cancelTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }
}
