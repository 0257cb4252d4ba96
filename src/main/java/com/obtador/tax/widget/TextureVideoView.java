/*
 * Plays an ad video from a Bid on a TextureView and reports playback milestones to trackers and
 * listeners. startVideo loads the ad assets and waits for the surface. Once the surface exists,
 * loadVideo prepares a MediaPlayer asynchronously through the video cache proxy. onPrepared fires
 * the one-time start reporting, then either resumes from a saved position or starts playback.
 * While the video plays, a once-a-second timer reads the position on the main thread and reports
 * billing and quartiles. Completion, natural or forced through seekToComplete, sends reward and
 * completion reports at most once and stops the timer. The report flags are never reset, so each
 * event is reported at most once per view.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import core.assets.AdAssetLoader;
import core.assets.AdAssets;
import app.videocache.VideoCacheManager;
import app.config.AdConfig;
import app.log2.SdkLog;
import ad.click.TrackerReporter;

import com.obtador.tax.AdListener3;
import com.obtador.tax.R;
import com.obtador.tax.NathRewardedAd;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextureVideoView extends RelativeLayout {

    private String tag = "TextureVideoView";
    private Context context;
    private TextureView textureView;
    private Surface surface;
    private String videoUrl;
    private MediaPlayer mediaPlayer;
    /**
     * Set when playback finishes or is forced to the end; it blocks playVideo and the progress
     * timer until rePlayVideo clears it.
     */
    private boolean completed;
    /**
     * Lets handleCompletion run only once per completion, although the completion listener, the
     * seek-complete listener and seekToComplete can all reach onVideoComplete; playVideo and
     * rePlayVideo re-arm it.
     */
    private AtomicBoolean completionGuard = new AtomicBoolean(false);
    /**
     * Set by playVideo and cleared only by loadVideo. While it is false, getCurrentPosition and
     * getDuration return -1.
     */
    private boolean playing = false;
    private boolean prepared = false;
    private PlayListener playListener;
    /**
     * Position saved by pauseVideo. onPrepared seeks to it when it is positive and then sets it to
     * -1, so a reload after the surface is recreated resumes where playback paused.
     */
    private int savedPosition;
    private AdAssets adInfo;
    private boolean muted;
    private boolean startReported;

    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * One-shot flags for each tracked event; nothing resets them.
     */
    private boolean firstQuartileReported;
    private boolean midPointReported;
    private boolean thirdQuartileReported;
    private boolean completeReported;
    private boolean billReported;
    private boolean rewardable;
    private AdListener3 adListener;

    /**
     * The bid from the latest startVideo call on this instance; this instance reports against it.
     */
    private Bid currentBid;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_texture_videoview, this);

        textureView = findViewById(R.id.nath_tax_texture_video_view);

    }

    public void registerAdListener(AdListener3 listener, boolean rewardable) {
        this.adListener = listener;
        this.rewardable = rewardable;
    }

    /**
     * Playback does not start here. It begins when the TextureView reports its surface through
     * surfaceListener. Returns false, with no listener installed, when no video URL is available.
     */
    public boolean startVideo(Bid bid) {
        currentBid = bid;

        adInfo = AdAssetLoader.load(context, bid);

        if(adInfo != null) {
            videoUrl = adInfo.getVideoUrl();
        }

        if(TextUtils.isEmpty(videoUrl)) {
            return false;
        }
        textureView.setSurfaceTextureListener(surfaceListener);

        return true;
    }


    private boolean isPrepared() {
        return prepared;
    }

    private boolean isPlaying() {
        return playing;
    }

    public void pauseVideo() {
        if(isPlaying() && mediaPlayer != null) {
            savedPosition = getCurrentPosition();
            mediaPlayer.pause();
        }
    }


    /**
     * True only between a pause that saved a positive position and the next onPrepared, which
     * resets it to -1.
     */
    public boolean hasPaused() {
        return savedPosition > 0;
    }

    /**
     * Returns -1 until playVideo has set playing, or if the player throws.
     */
    public int getCurrentPosition() {
        int position = -1;
        try {
            if (isPlaying() && mediaPlayer != null) {
                position = mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {

        }
        return position;
    }

    public int getDuration() {
        int duration = -1;
        try {
            if (isPlaying() && mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
            }
        } catch (Exception e) {

        }

        // Falls back to the duration declared in the ad assets only while playing, and only when
        // the player gave no usable value.
        if(isPlaying()) {
            if(duration < 0) {
                if(adInfo != null) {
                    duration = adInfo.getDuration();
                }
            }
        }
        return duration;
    }

    /**
     * Completion is marked before the seek so the seek-complete listener pauses instead of
     * resuming. onVideoComplete runs here and then again from that listener, where completionGuard
     * makes the second call skip handleCompletion.
     */
    public void seekToComplete() {
        if(mediaPlayer != null) {
            completed = true;
            if(isPlaying()) {
                mediaPlayer.seekTo(getDuration());
            }
            onVideoComplete();
        }

    }


    public void setPlayListener(PlayListener listener) {
        this.playListener = listener;
    }

    /**
     * The flag is kept so loadVideo can apply muting to a player prepared later.
     */
    public void setMute(boolean mute) {
        this.muted = mute;
        if(mediaPlayer != null) {
            try {
                if (mute) {
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 播放
     */
    public void playVideo() {
        // Does nothing after completion or before onPrepared. Clearing completionGuard lets a
        // later completion be handled again, though the completion trackers stay one-shot.
        if (!completed) {
            completionGuard.set(false);
            if (isPrepared()) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    playing = true;
                }
            }
        }
    }

    /**
     * Clears completion and starts the prepared player. It does not restart the progress timer or
     * resend start reports, because startReported stays true.
     */
    public void rePlayVideo() {
        if (isPrepared() && mediaPlayer != null) {
            completed = false;
            completionGuard.set(false);
            mediaPlayer.start();
        }
    }

    private void loadVideo(String videoUrl) {
        playing = false;
        Uri uri;
        VideoCacheManager.getInstance().isCached(context, this.videoUrl);

        try {
            if(mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // Muting comes from either the view's flag or the bid; setMute(true) also sets the
            // flag, so muting stays on for later loads.
            if(muted || (currentBid != null && currentBid.getMuteStatus())) {
                setMute(true);
            }
            mediaPlayer.reset();
            // The data comes through the cache manager's proxy URL rather than the raw video
            // address.
            uri = Uri.parse(VideoCacheManager.getInstance().getProxyUrl(context, videoUrl));

            SdkLog.verboseIfDebug("adsdk", "play uri : " + uri);
            mediaPlayer.setDataSource(context, uri);

            // The surface must already exist. loadVideo is only called from
            // onSurfaceTextureAvailable, which sets the surface first.
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Asynchronous; playback starts from onPrepared. Exceptions above are logged and
            // reported to the PlayListener as an error.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            SdkLog.verboseIfDebug("adsdk", "error : " + e);
            if (playListener != null) {
                playListener.onPlayError();
            }
        }
    }

    /**
     * The timer thread ticks every second, starting at once. Each tick moves to the main thread
     * through a Handler, and the player is read there.
     */
    private void startProgressTimer() {
        if(completed) {
            return;
        }
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if(!completed) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int progress = getCurrentPosition();
                            int duration = getDuration();
                            // Skips ticks while not playing, because both getters return -1, and
                            // when the duration is unknown.
                            if(progress < 0 || duration <= 0) {
                                return;
                            }
                            float percent = (float) progress / (float) duration;
                            // Billing compares the total duration, not the elapsed time, with the
                            // configured delay, so for a long enough video it fires on the first
                            // valid tick.
                            if(duration > AdConfig.getBillDelay()) {
                                if (!billReported) {
                                    reportBill();
                                    billReported = true;
                                }
                            }
                            // The thresholds are checked from highest down in one chain, so a tick
                            // reports at most one quartile. E.g. at 60% only MidPoint is checked,
                            // and FirstQuartile fires only if an earlier tick fell between 25% and
                            // 50%.
                            if(percent >= 0.75f) {
                                if (!thirdQuartileReported) {
                                    SdkLog.debug(tag, "report ThirdQuartile Event");
                                    thirdQuartileReported = true;
                                    reportQuartile(0.75f);
                                }
                            } else if(percent >= 0.5f) {
                                if(!midPointReported) {
                                    SdkLog.debug(tag, "report MidPoint Event");
                                    midPointReported = true;
                                    reportQuartile(0.5f);
                                }
                            } else if(percent >= 0.25f) {
                                if(!firstQuartileReported) {
                                    SdkLog.debug(tag, "report FirstQuartile Event");
                                    firstQuartileReported = true;
                                    reportQuartile(0.25f);
                                }
                            }

                        }
                    });
                }
            }
        };
        progressTimer = new Timer();
        progressTimer.schedule(progressTask, 0, 1000);
    }

    public void onVideoComplete() {
        completed = true;
        // The atomic getAndSet lets only the first call after re-arming run handleCompletion. The
        // timer cleanup below does nothing on repeat calls because the fields are set to null.
        if(!completionGuard.getAndSet(true)) {
            handleCompletion();
        }

        if(progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if(progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    private void onVideoStarted() {
        // Runs from every onPrepared. A reload after the surface is recreated prepares again, but
        // with startReported set it does not restart the timer or resend start events.
        if(!startReported) {
            startReported = true;
            startProgressTimer();
            if(adListener != null) {
                adListener.onVideoStart();
            }
            reportPlayStart();
            if(playListener != null) {
                playListener.onPlayStarted();
            }
        }
    }

    private void handleCompletion() {
        // The PlayListener hears every handled completion, but rewards, the listener's completion
        // callback and the trackers go out only on the first one, guarded by completeReported.
        if(playListener != null) {
            playListener.onPlayCompleted();
        }
        if(!completeReported) {
            completeReported = true;
            if(adListener != null) {
                if(rewardable) {
                    String rewardType = null;
                    int rewardAmount = 0;
                    // If reading the reward from the bid throws, for example when no bid is set,
                    // the reward carries a null type and a zero amount.
                    try {
                        rewardType = currentBid.getRewardType();
                        rewardAmount = currentBid.getRewardAmount();
                    } catch (Exception e) {

                    }
                    NathRewardedAd.Reward reward = new NathRewardedAd.Reward(rewardType, rewardAmount);
                    adListener.onRewarded(reward);
                    TrackerReporter.report(context, TrackerReporter.buildBidTracker(currentBid), "REWARDED");
                }
                adListener.onVideoCompleted();
            }
            reportPlayComplete();
        }
    }

    public interface PlayListener {
        public void onPlayStarted();
        public void onPlayError();
        public void onPlayCompleted();
    }

    private void reportPlayStart() {
        // Each report method sends the asset's own tracker and also a bid tracker tagged with an
        // event name.
        TrackerReporter.report(context, adInfo.getPlayStartTracker(), "play-start");
        TrackerReporter.report(context, TrackerReporter.buildBidTracker(currentBid), "PLAY_START");
    }

    private void reportQuartile(float progress) {
        // Exact float comparison works because the callers pass the same literals 0.25f, 0.5f and
        // 0.75f.
        if(progress == 0.25f) {
            TrackerReporter.report(context, adInfo.getQuartile1Tracker(), "play-one-quarter");
            TrackerReporter.report(context, TrackerReporter.buildBidTracker(currentBid), "PLAY_25");
        } else if(progress == 0.5f) {
            TrackerReporter.report(context, adInfo.getMidpointTracker(), "play-one-half");
            TrackerReporter.report(context, TrackerReporter.buildBidTracker(currentBid), "PLAY_50");
        } else if(progress == 0.75f) {
            TrackerReporter.report(context, adInfo.getQuartile3Tracker(), "play-three-quarter");
            TrackerReporter.report(context, TrackerReporter.buildBidTracker(currentBid), "PLAY_75");
        }
    }

    private void reportPlayComplete() {
        TrackerReporter.report(context, adInfo.getCompleteTracker(), "play-complete");
        TrackerReporter.report(context, TrackerReporter.buildBidTracker(currentBid), "PLAY_COMPLETE");
    }

    private void reportBill() {
        // Uses the bid's own bill tracker rather than an asset tracker.
        TrackerReporter.report(context, currentBid.getBillTracker(), "ad-bill");
        TrackerReporter.report(context, TrackerReporter.buildBidTracker(currentBid), "BILL");
    }

    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Each time a surface appears, a new Surface is made and the video is loaded again,
            // with reset and prepareAsync restarting the player.
            surface = new Surface(surfaceTexture);
            loadVideo(videoUrl);

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

        }
    };
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            prepared = true;

            onVideoStarted();

            // Installed on each prepare. After a seek it either finishes, when completed is set,
            // or resumes through playVideo.
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    SdkLog.verboseIfDebug("adsdk", "on seek complete");
                    if(completed) {
                        TextureVideoView.this.mediaPlayer.pause();
                        onVideoComplete();
                    } else {
                        playVideo();
                    }
                }
            });

            // Resume path: seek to the paused position and let the seek listener start playback;
            // with no saved position, playback starts at once.
            if(savedPosition > 0) {
                TextureVideoView.this.mediaPlayer.seekTo(savedPosition);
                savedPosition = -1;
            } else {
                playVideo();
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            SdkLog.verboseIfDebug("adsdk", "on completion");
            if (TextureVideoView.this.mediaPlayer != null) {
                TextureVideoView.this.mediaPlayer.pause();
            }
            onVideoComplete();
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            SdkLog.verboseIfDebug("adsdk", "what : " + what + " , extra : " + extra);
            if (playListener != null) {
                playListener.onPlayError();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Releases the player and cancels the progress timer.
     */
    public void destroy() {
        if(progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if(progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

}
