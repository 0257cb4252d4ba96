/*
 * Plays one bid's video ad inside a FrameLayout and turns playback into listener callbacks and
 * tracking reports. initVideoView must run first: it inflates the layout, loads the bid's assets,
 * sets up the mute, replay, end-cover and bottom views, and gives the video view a URL from the
 * video cache manager. The first onPrepared starts playback and a 500 ms timer; the timer drives
 * the progress bar, the click delay window and the 25/50/75 percent reports. Completion, or
 * closeVideo, grants the reward and sends the completion reports once. Clicks from every wired
 * view go through handleAdClick, and boolean flags shared by these callbacks keep each start,
 * quartile, finish, impression and click-tracker report to one send per instance.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import core.assets.AdAssetLoader;
import core.assets.AdAssets;
import ad.click.ClickHandler;
import ad.click.ClickRouter;
import ad.click.TrackerReporter;
import app.log2.SdkLog;
import app.util2.ImageLoader;
import app.videocache.VideoCacheManager;

import com.bytedance.applog.tracker.Tracker;
import com.obtador.tax.AdListener3;
import com.obtador.tax.NathRewardedAd;
import com.obtador.tax.R;
import com.obtador.tax.openrtp.response.AppResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NathMediaView extends FrameLayout {
    private static final String TAG = "ExchangeMediaView";

    /**
     * The bid this instance shows. Each instance keeps its own.
     */
    private Bid currentBid;

    private Context context;
    private CustomViedoView videoView;
    private ProgressBar progressBar;
    private Timer timer;
    private TimerTask progressTask;
    private ImageView loadingView;
    private RotateAnimation loadingAnimation;

    private AdAssets adData;

    private ImageView muteButton;
    private ImageView pauseButton;
    private boolean muted = false;

    private boolean showVolume = true;
    private boolean showBottomView = false;

    private VideoBottomView videoBottomView;
    private LinearLayout bottomLayout;
    private boolean endCoverShown = false;
    private Bitmap coverBitmap;
    private ImageView endCoverImage;
    private boolean loopVideo = false;
    private boolean showReplay = true;
    private boolean completed;
    private LinearLayout endCoverLayout;

    private EndCoverView endCoverView;
    /**
     * Click delay in milliseconds, compared with the playback position on each timer tick. 0 never
     * opens the window, and -1 keeps it open on every tick.
     */
    private int delayTime = 0;
    /**
     * Recomputed on every tick. While it is true, handleAdClick only records clickPending and does
     * nothing else.
     */
    private boolean inDelayWindow;
    /**
     * Once set, the next tick clears inDelayWindow unless delayTime is -1. For example, with
     * delayTime 5000, a click at 2 s is held, the tick at 2.5 s clears the window, and the next
     * click is handled.
     */
    private boolean clickPending;

    /**
     * Null until the first onPrepared, so the mute and replay touch handlers do nothing before the
     * video is ready.
     */
    private MediaPlayer mediaPlayer;
    private boolean started;
    /**
     * Each quartile flag is set before its report and never reset. Looping or replaying therefore
     * never resends a quartile.
     */
    private boolean firstQuartileReported;
    private boolean midpointReported;
    private boolean thirdQuartileReported;
    /**
     * Guards onVideoFinished, so natural completion followed by closeVideo, or the reverse, grants
     * the reward and reports completion only once.
     */
    private boolean finishHandled;
    private boolean clickTrackReported;
    private boolean impTrackReported;
    private boolean needReportClickTrack = true;
    private boolean needHandleClick = true;
    private boolean reportOnClose;

    /**
     * Set by onVideoPause. It stops onSeekComplete from resuming playback after a seek.
     */
    private boolean paused;
    /**
     * Position in ms captured by onVideoPause. onPrepared seeks to it only when it is positive,
     * then sets it to -1.
     */
    private int savedPosition;
    private boolean hideEnd;

    public interface PlayListener {
        void onPlayStarted();

        void onPlayFinished();
    }

    private PlayListener playListener;

    public NathMediaView(Context context) {
        this(context, null);
    }

    public NathMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context. No child views exist until initVideoView inflates the layout, so
     * the view-touching methods must not run before that.
     */
    public NathMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private AdListener3 adListener;

    public void registerAdListener(AdListener3 adListener) {
        this.adListener = adListener;
    }

    /**
     * initVideoView overwrites this with its own argument.
     */
    public void setBidResponse(Bid bidResponse) {
        currentBid = bidResponse;
    }

    public void setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
    }

    public void setShowReplay(boolean showReplay) {
        this.showReplay = showReplay;
    }

    /**
     * Read only by setupBottomView, so it must be set before initVideoView to have any effect.
     */
    public void setShowBottomView(boolean showBottomView) {
        this.showBottomView = showBottomView;
    }

    /**
     * Checked at completion. True hides both the end-cover layout and the cover image, whatever
     * else is set.
     */
    public void hideEndView(boolean hideEnd) {
        this.hideEnd = hideEnd;
    }

    /**
     * When true, onDetachedFromWindow sends onAdClosed to the registered listener.
     */
    public void setReportOnClose(boolean reportOnClose) {
        this.reportOnClose = reportOnClose;
    }

    /**
     * Returns the duration in ms from the prepared player. It returns -1 before the first
     * onPrepared or if the player throws.
     */
    public int getDuration() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 点击有效的时间
     */
    public void setDelayTime(int time) {
        this.delayTime = time;
    }

    /**
     * Seeks to the full duration, the same target onPrepared uses when completed is already set.
     */
    public void seekToComplete() {
        if (videoView != null) {
            videoView.seekTo(videoView.getDuration());
        }
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Depends on setupMuteButton having found muteButton, so initVideoView must have run.
     */
    public void hideVolume() {
        if (muteButton.getVisibility() == View.VISIBLE) {
            muteButton.setVisibility(View.GONE);
        }
    }

    /**
     * After completion, completed is reset before resume() reopens the video, so the resulting
     * onPrepared plays instead of jumping to the end. Only the start branch clears paused.
     */
    public void playVideo() {
        if (completed) {
            completed = false;
            videoView.resume();
        } else {
            videoView.start();
            paused = false;
        }
    }

    public void pauseVideo() {
        videoView.pause();
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_mediaview, this);
    }

    /**
     * Serves as the replay button shown at completion. It acts on any touch action, not only
     * ACTION_UP, and returns true so the touch is consumed.
     */
    private void bindPauseButton() {
        pauseButton = findViewById(R.id.nath_tax_media_view_pause);
        pauseButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                pauseButton.setVisibility(View.GONE);
                if (mediaPlayer != null) {
                    playVideo();
                }
                return true;
            }
        });
    }

    /**
     * A cached video skips the spinner. Otherwise the image rotates around its own centre (pivot
     * type 1 with 0.5 on both axes), one turn per second, repeating without end (repeat count -1).
     */
    private void initLoadingView() {
        loadingView = findViewById(R.id.nath_tax_media_video_loading);
        if (VideoCacheManager.getInstance().isCached(context, adData.getVideoUrl())) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingAnimation = new RotateAnimation(0, 360, 1, 0.5f, 1, 0.5f);
            loadingAnimation.setFillAfter(false);
            loadingAnimation.setDuration(1000);
            loadingAnimation.setRepeatCount(-1);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            loadingView.setAnimation(loadingAnimation);
            loadingView.startAnimation(loadingAnimation);
        }
    }

    /**
     * The visibility check means that once the spinner is hidden, later calls from onPrepared or
     * onError change nothing.
     */
    private void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The cover image appears at completion only when no end-cover layout was built and the cover
     * bitmap has finished downloading. Its clicks go through handleAdClick.
     */
    private void bindEndCover() {
        endCoverImage = findViewById(R.id.nath_tax_media_end_cover);
        endCoverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                handleAdClick();
            }
        });
    }

    /**
     * The strip stays hidden when disabled, for ad type 2, or when icon, title and description are
     * all empty. Null fields become empty strings. videoBottomView stays null when the strip is
     * hidden, and initVideoView relies on that to decide whether the video takes clicks.
     */
    private void setupBottomView() {
        bottomLayout = findViewById(R.id.nath_tax_media_bottom_view);
        if (!showBottomView) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            int adType = adData.getAdType();
            if (adType == 2) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                AppResponse appResponse = currentBid.getAppResponse();
                NativeResponse nativeResponse = currentBid.getNativeResponse();

                String icon = TextUtils.isEmpty(currentBid.getIconUrl()) ? "" : currentBid.getIconUrl();
                String title = "";
                String desc = "";
                String cta = TextUtils.isEmpty(currentBid.getCTA()) ? "" : currentBid.getCTA();
                int clickAction = currentBid.getClickAction();
                String appText = "";
                String packageName = "";
                if (appResponse != null) {
                    appText = TextUtils.isEmpty(appResponse.getAppName()) ? "" : appResponse.getAppName();
                    packageName = TextUtils.isEmpty(appResponse.getPackageName()) ? "" : appResponse.getPackageName();
                }

                if (nativeResponse != null) {
                    title = TextUtils.isEmpty(nativeResponse.getTitle()) ? "" : nativeResponse.getTitle();
                    desc = TextUtils.isEmpty(nativeResponse.getDesc()) ? "" : nativeResponse.getDesc();
                }
                if (TextUtils.isEmpty(icon) && TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
                    bottomLayout.setVisibility(View.GONE);
                    return;
                }
                videoBottomView = new VideoBottomView(getContext());
                videoBottomView.initData(icon, title, desc, appText, packageName, cta, clickAction);
                bottomLayout.addView(videoBottomView);
                bottomLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        handleAdClick();
                    }
                });
            }
        }
    }


    /**
     * endCoverShown becomes true for any ad type other than 2, even when the empty-content check
     * returns early. At completion it makes the end-cover layout visible instead of the cover
     * image. endCoverView stays null on every early return.
     */
    private void setupEndCover() {
        endCoverLayout = findViewById(R.id.nath_tax_end_cover_view);
        int adType = adData.getAdType();
        if (adType == 2) {
            endCoverLayout.setVisibility(GONE);
        } else {
            endCoverShown = true;
            AppResponse appResponse = currentBid.getAppResponse();
            NativeResponse nativeResponse = currentBid.getNativeResponse();

            String icon = TextUtils.isEmpty(currentBid.getIconUrl()) ? "" : currentBid.getIconUrl();
            String title = "";
            String desc = "";
            String cta = TextUtils.isEmpty(currentBid.getCTA()) ? "" : currentBid.getCTA();
            int clickAction = currentBid.getClickAction();
            String appText = "";
            String packageName = "";
            if (appResponse != null) {
                appText = TextUtils.isEmpty(appResponse.getAppName()) ? "" : appResponse.getAppName();
                packageName = TextUtils.isEmpty(appResponse.getPackageName()) ? "" : appResponse.getPackageName();
            }

            if (nativeResponse != null) {
                title = TextUtils.isEmpty(nativeResponse.getTitle()) ? "" : nativeResponse.getTitle();
                desc = TextUtils.isEmpty(nativeResponse.getDesc()) ? "" : nativeResponse.getDesc();
            }
            if (TextUtils.isEmpty(icon) && TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
                endCoverLayout.setVisibility(GONE);
                return;
            }
            endCoverView = new EndCoverView(getContext());
            endCoverView.initData(icon, title, desc, appText, packageName, cta, clickAction);
            endCoverLayout.addView(endCoverView);
            endCoverLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    handleAdClick();
                }
            });
        }
    }

    /**
     * The button starts with selected equal to muted. On ACTION_UP, after the player exists, the
     * current selected state is passed to setMute. setMute then sets selected to the opposite of
     * its argument, so each tap alternates between muting and unmuting.
     */
    private void setupMuteButton() {
        muteButton = findViewById(R.id.nath_tax_media_view_mute);
        if (!showVolume) {
            muteButton.setVisibility(View.GONE);
            return;
        }
        muteButton.setVisibility(View.VISIBLE);
        muteButton.setSelected(muted);
        muteButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (mediaPlayer != null) {
                        try {
                            if (muteButton.isSelected()) {
                                setMute(true);
                            } else {
                                setMute(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * The flag is stored even without a player, and onPrepared applies it through setMute(muted).
     * Volume is set to 0 or 1 on both channels.
     */
    public void setMute(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            try {
                if (muted) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    if (showVolume) {
                        muteButton.setSelected(false);
                    }
                } else {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    if (showVolume) {
                        muteButton.setSelected(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the cover on a new background thread into coverBitmap. onCompletion uses it only
     * if the download has finished by then.
     */
    private void loadCoverImage(AdAssets adData) {
        if (adData != null) {
            final String url = adData.getCoverUrl();
            if (!TextUtils.isEmpty(url)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        coverBitmap = ImageLoader.downloadBitmap(url);
                    }
                }).start();
            }
        }
    }

    public Bid getBid() {
        return currentBid;
    }

    /**
     * Order matters here. The layout must be inflated before any findViewById, adData must load
     * before the setup methods read it, and setupEndCover and setupBottomView must run before the
     * click decision below, which checks the views they may create.
     */
    public void initVideoView(Bid bidResponse) {
        inflateLayout(context);
        currentBid = bidResponse;
        adData = AdAssetLoader.load(context, bidResponse);
        setupMuteButton();
        bindPauseButton();
        bindEndCover();
        setupEndCover();
        loadCoverImage(adData);
        setupBottomView();
        initLoadingView();
        videoView = findViewById(R.id.nath_tax_media_view_videoView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Keeps the player for setMute, getDuration and the touch handlers. A later
                // prepare, for example after replay, replaces it.
                NathMediaView.this.mediaPlayer = mediaPlayer;
                hideLoading();
                // A prepare that arrives while completed is still true jumps to the end rather
                // than playing again.
                if (completed) {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                } else {
                    if (pauseButton.getVisibility() == View.VISIBLE) {
                        pauseButton.setVisibility(View.GONE);
                    }
                    if (endCoverImage.getVisibility() == VISIBLE) {
                        endCoverImage.setVisibility(GONE);
                    }
                    if (endCoverLayout.getVisibility() == VISIBLE) {
                        endCoverLayout.setVisibility(GONE);
                    }
                    if (showVolume) {
                        muteButton.setVisibility(View.VISIBLE);
                    }
                    setMute(muted);
                    // Every finished seek resumes playback unless onVideoPause has marked the view
                    // paused.
                    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mediaPlayer) {
                            if (paused) {
                                return;
                            }
                            SdkLog.debug(TAG, "seekComplete");
                            playVideo();
                        }
                    });
                    SdkLog.debug(TAG, "onPrepared, duration: " + mediaPlayer.getDuration());
                    // Runs its body only on the first prepare, which starts the timer and sends
                    // the start reports.
                    onVideoStarted();
                    // Restores a position saved by onVideoPause. paused is cleared first so
                    // onSeekComplete resumes play. For example, a pause at 12000 ms seeks to 12000
                    // on re-prepare and then plays, and the -1 makes any later prepare start from
                    // the beginning.
                    if (savedPosition > 0) {
                        SdkLog.debug(TAG, "seekTo: " + savedPosition);
                        paused = false;
                        videoView.seekTo(savedPosition);
                        savedPosition = -1;
                    } else {
                        playVideo();
                    }
                }
            }
        });
        // completed is set before onVideoFinished so that the timer stops posting ticks and
        // playVideo takes its resume branch.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                SdkLog.debug(TAG, "onCompletion");
                completed = true;
                onVideoFinished();
                if (loopVideo) {
                    playVideo();
                } else {
                    if (muteButton.getVisibility() == View.VISIBLE) {
                        muteButton.setVisibility(View.GONE);
                    }
                    if (bottomLayout.getVisibility() == View.VISIBLE) {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    if (showReplay) {
                        pauseButton.setVisibility(View.VISIBLE);
                    }
                    if (hideEnd) {
                        endCoverLayout.setVisibility(GONE);
                        endCoverImage.setVisibility(GONE);
                    } else {
                        if (endCoverShown) {
                            endCoverLayout.setVisibility(View.VISIBLE);
                        } else if (coverBitmap != null) {
                            endCoverImage.setVisibility(View.VISIBLE);
                            endCoverImage.setImageBitmap(coverBitmap);
                        }
                    }
                    // stopPlayback releases the player. A replay tap calls playVideo, which
                    // resumes and reopens the video, so playback comes back through onPrepared.
                    videoView.pause();
                    videoView.stopPlayback();
                }
            }
        });
        // Hides the spinner and returns false, which leaves the error to VideoView's default
        // handling.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                SdkLog.debug(TAG, "onError: " + what + ", " + extra);
                hideLoading();
                return false;
            }
        });
        // VideoView.setOnInfoListener exists from API 17 on. This listener handles no info codes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    return false;
                }
            });
        }

        // Without a bottom view or end cover the video itself takes the clicks
        boolean endViewEmpty = videoBottomView == null && endCoverView == null;
        // The video surface takes clicks when the click action is 0, the ad type is 2, or neither
        // the bottom strip nor the end cover was built. Returning false lets the touch continue to
        // the VideoView, and handleAdClick runs for each touch event it receives.
        if (bidResponse.getClickAction() == 0
                || adData.getAdType() == 2 || endViewEmpty) {
            videoView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    handleAdClick();
                    return false;
                }
            });
        }
        VideoCacheManager.getInstance().isCached(context, adData.getVideoUrl());
        // Setting the URI starts preparation, which leads to onPrepared. Playback uses the URL
        // from the cache manager's getProxyUrl rather than the raw asset URL.
        videoView.setVideoURI(Uri.parse(VideoCacheManager.getInstance().getProxyUrl(context, adData.getVideoUrl())));
    }

    /**
     * A position of 0 or less is stored as 0, and onPrepared then plays from the start because it
     * seeks only when the value is positive. Setting paused keeps a pending seek from restarting
     * playback.
     */
    public void onVideoPause() {
        savedPosition = videoView.getCurrentPosition();
        if (savedPosition <= 0) {
            savedPosition = 0;
        }
        pauseVideo();
        paused = true;
        SdkLog.debug(TAG, "pause: " + savedPosition);
    }

    /**
     * Started once, from onVideoStarted. The progress bar's maximum is the duration in ms. Ticks
     * run on the Timer thread but post their work to the main looper, because the views and
     * VideoView are read and updated there.
     */
    private void startProgressTimer() {
        progressBar = findViewById(R.id.nath_tax_media_view_progress);
        progressBar.setMax(videoView.getDuration());
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (!completed) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            int currProgress = videoView.getCurrentPosition();
                            if ((currProgress > 0 && currProgress < delayTime && !clickPending)
                                    || delayTime == -1) {
                                inDelayWindow = true;
                            } else {
                                inDelayWindow = false;
                            }
                            // Thresholds are checked from highest to lowest, and each tick reports
                            // at most one. For example, at duration 20000 and position 10500 the
                            // ratio is 0.525, so only the midpoint fires. A jump straight from 0.2
                            // to 0.8 reports only 75 percent, and the skipped quartiles are never
                            // sent.
                            float ratio = (float) currProgress / videoView.getDuration();
                            progressBar.setProgress(videoView.getCurrentPosition());
                            if (ratio >= 0.75f) {
                                if (!thirdQuartileReported) {
                                    SdkLog.debug(TAG, "report ThirdQuartile Event");
                                    thirdQuartileReported = true;
                                    reportQuartile(0.75f);
                                }
                            } else if (ratio >= 0.5f) {
                                if (!midpointReported) {
                                    SdkLog.debug(TAG, "report MidPoint Event");
                                    midpointReported = true;
                                    reportQuartile(0.5f);
                                }
                            } else if (ratio >= 0.25f) {
                                if (!firstQuartileReported) {
                                    SdkLog.debug(TAG, "report FirstQuartile Event");
                                    firstQuartileReported = true;
                                    reportQuartile(0.25f);
                                }
                            }
                        }
                    });
                }
            }
        };
        timer = new Timer();
        timer.schedule(progressTask, 0, 500);
    }

    /**
     * Order: the needHandleClick gate, then the delay window, then the click trackers (sent once),
     * then onAdClicked on every handled click. Routing follows: type 2 uses handleClick when the
     * bid has a link URL and handleClickWithAd otherwise, type 1 uses ClickHandler, and any other
     * type only reports.
     */
    private void handleAdClick() {
        if (!needHandleClick) {
            return;
        }
        if (inDelayWindow) {
            clickPending = true;
            return;
        }
        reportClickTrack();
        if (adListener != null) {
            adListener.onAdClicked();
        }
        if (adData.getAdType() == 2) {
            if (!TextUtils.isEmpty(currentBid.getLinkUrl())) {
                ClickRouter.handleClick(context, currentBid);
            } else {
                ClickRouter.handleClickWithAd(context, currentBid, adData);
            }
        } else {
            if (adData.getAdType() == 1) {
                ClickHandler.handleClick(context, currentBid);
            }
        }
    }

    public void setNeedReportClickTrack(boolean need) {
        needReportClickTrack = need;
    }

    public void setNeedHandleClick(boolean need) {
        needHandleClick = need;
    }

    /**
     * Runs the finish path, including the reward. It does nothing if playback has already finished
     * or closeVideo was already called.
     */
    public void closeVideo() {
        onVideoFinished();
    }

    /**
     * Guarded by started, so a replay's second prepare neither restarts the timer nor resends the
     * start callbacks and trackers.
     */
    private void onVideoStarted() {
        if (!started) {
            started = true;
            startProgressTimer();
            if (adListener != null) {
                adListener.onVideoStart();
            }
            reportPlayStart();
            if (playListener != null) {
                playListener.onPlayStarted();
            }
        }
    }

    /**
     * The reward comes from the bid. If either getter throws, the values reached so far are kept,
     * defaulting to a null name and an amount of 0. Without a listener no reward is sent, but the
     * completion trackers and playListener still run.
     */
    private void onVideoFinished() {
        if (!finishHandled) {
            finishHandled = true;
            if (adListener != null) {
                String rewardName = null;
                int rewardAmount = 0;
                try {
                    rewardName = currentBid.getRewardType();
                    rewardAmount = currentBid.getRewardAmount();
                } catch (Exception e) {
                }
                NathRewardedAd.Reward reward = new NathRewardedAd.Reward(rewardName, rewardAmount);
                adListener.onRewarded(reward);
                adListener.onVideoCompleted();
            }
            reportPlayComplete();
            if (playListener != null) {
                playListener.onPlayFinished();
            }
        }
    }

    private void reportPlayStart() {
        TrackerReporter.reportUrls(context, adData.getStartTrackers());
        TrackerReporter.reportEvent(context, TrackerReporter.buildEventData(currentBid), "PLAY_START");
    }

    /**
     * Exact float comparison works because the only callers pass the same literals 0.25f, 0.5f and
     * 0.75f.
     */
    private void reportQuartile(float ratio) {
        if (ratio == 0.25f) {
            TrackerReporter.reportUrls(context, adData.getFirstQuartileTrackers());
            TrackerReporter.reportEvent(context, TrackerReporter.buildEventData(currentBid), "PLAY_25");
        } else if (ratio == 0.5f) {
            TrackerReporter.reportUrls(context, adData.getMidpointTrackers());
            TrackerReporter.reportEvent(context, TrackerReporter.buildEventData(currentBid), "PLAY_50");
        } else if (ratio == 0.75f) {
            TrackerReporter.reportUrls(context, adData.getThirdQuartileTrackers());
            TrackerReporter.reportEvent(context, TrackerReporter.buildEventData(currentBid), "PLAY_75");
        }
    }

    private void reportPlayComplete() {
        TrackerReporter.reportUrls(context, adData.getCompleteTrackers());
        TrackerReporter.reportEvent(context, TrackerReporter.buildEventData(currentBid), "PLAY_COMPLETE");
    }

    /**
     * Sends the bid-level impression URLs, when there is a bid, together with the asset-level ones
     * in a single batch, plus an IMP event. The flag is set only after sending.
     */
    public void trackImpEvent() {
        if (!impTrackReported) {
            ArrayList<String> trackers = new ArrayList<>();
            if (currentBid != null) {
                trackers.addAll(currentBid.getImpTracker());
            }
            trackers.addAll(adData.getImpTrackers());
            TrackerReporter.reportUrls(context, trackers);
            TrackerReporter.reportEvent(context, TrackerReporter.buildEventData(currentBid), "IMP");
            impTrackReported = true;
        }
    }

    /**
     * Sends the bid-level and asset-level click URLs together and a CLICK event, at most once per
     * instance. handleAdClick is the only caller.
     */
    private void reportClickTrack() {
        if (!clickTrackReported) {
            ArrayList<String> trackers = new ArrayList<>();
            if (currentBid != null) {
                trackers.addAll(currentBid.getClickTracker());
            }
            trackers.addAll(adData.getClickTrackers());
            TrackerReporter.reportUrls(context, trackers);
            TrackerReporter.reportEvent(context, TrackerReporter.buildEventData(currentBid), "CLICK");
            clickTrackReported = true;
        }
    }


    /**
     * Cancelling the task and the timer stops ticks once the view leaves the window. Because
     * started stays true, a later prepare does not create a new timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressTask != null) {
            SdkLog.debug(TAG, "cancel progress task");
            progressTask.cancel();
        }
        if (timer != null) {
            SdkLog.debug(TAG, "cancel timer");
            timer.cancel();
        }
        // onAdClosed is sent on detach only when the owner opted in with setReportOnClose.
        if (reportOnClose) {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
