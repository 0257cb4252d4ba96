/*
 * Shows a full-screen splash ad that fills its content area from a Bid, counts down five seconds
 * and then finishes the host Activity. initWithResponse chooses one load path (HTML, image or
 * video), which builds contentView asynchronously and then fires onAdLoaded. The caller then calls
 * addContentView, which attaches that view, starts the countdown, fires onAdShown and sends the
 * impression trackers. Every content view gets the same touch handling: it fills mCoordinateInfo
 * from DOWN and UP events, reports the click trackers once and routes the click. The AdListener2
 * must be registered before initWithResponse, or load failures reported during that call are lost.
 */
package com.obtador.tax;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.assets.AdAssetLoader;
import core.assets.AdAssets;
import app.log2.SdkLog;
import ad.click.ClickHandler;
import ad.click.ClickRouter;
import ad.click.CoordinateInfo;
import ad.click.TrackerReporter;
import app.util2.DisplayUtils;
import app.util2.ImageLoader;
import app.util2.TemplateUtils;
import app.util2.ThreadUtils;

import com.bytedance.applog.tracker.Tracker;
import com.obtador.tax.core.AdErrorFactory;
import com.obtador.tax.core.webview.HtmlWebView;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.RichTextResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.obtador.tax.widget.NathMediaView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NathSplashAds {

    public static class SplashView extends FrameLayout {
        private Bid bid;
        /**
         * May stay null; every callback checks it before use.
         */
        private AdListener2 listener;
        /**
         * Non-null only when the view was constructed with an Activity context, and only then do
         * the skip button and the end of the countdown finish anything.
         */
        private Activity activity;
        private TextView timeView;
        private Timer timer;
        private TimerTask timerTask;
        /**
         * Assigned inside a ThreadUtils.post runnable by the chosen load path, so it is still null
         * right after initWithResponse returns.
         */
        private ViewGroup contentView;
        private LinearLayout imageContent;
        private LinearLayout skipView;

        /**
         * Taken from the bid by each load path; the video path also appends the asset trackers to
         * these lists with addAll.
         */
        ArrayList<String> impTrackers;
        ArrayList<String> clickTrackers;
        /**
         * 是否已经上报点击
         */
        private boolean clickReported;
        /**
         * 是否已经上报曝光
         */
        private boolean impReported;

        /**
         * Shared by the touch listeners: DOWN fills the down coordinates, and UP completes the
         * record that fills the click tracker templates.
         */
        public CoordinateInfo mCoordinateInfo = new CoordinateInfo();

        public SplashView(Context context) {
            super(context);
            if (context instanceof Activity) {
                this.activity = (Activity) context;
            }
            initView(context);
        }

        private void initView(Context context) {
            // Passing this as root attaches the inflated layout directly under this FrameLayout,
            // so the findViewById lookups below search it.
            LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_splash, this);
            imageContent = findViewById(R.id.nath_tax_splash_image_content);
            timeView = findViewById(R.id.nath_tax_splash_time_view);
            skipView = findViewById(R.id.nath_tax_splash_skip);
        }

        public void registerListener(AdListener2 listener) {
            this.listener = listener;
        }

        /**
         * Chooses the content in priority order: rich-text HTML, then rich-text image URL, then
         * native video, then the first native image; if none of these is present, it reports a
         * code 1 failure. A null bid loads nothing and sends no callback, but the skip listener is
         * still installed.
         */
        public void initWithResponse(Bid bid) {
            this.bid = bid;
            if (bid != null) {
                if (bid.getRichTextResponse() != null) {
                    RichTextResponse richTextResponse = bid.getRichTextResponse();
                    if (!TextUtils.isEmpty(richTextResponse.getHtml())) {
                        loadHtml(richTextResponse.getHtml());
                    } else if (!TextUtils.isEmpty(richTextResponse.getImageUrl())) {
                        loadImage(richTextResponse.getImageUrl());
                    } else {
                        if (listener != null) listener.onAdFailedToLoad(ErrorCode.ofCode1("NO BANNER CONTENT"));
                    }
                } else if (bid.getNativeResponse() != null) {
                    NativeResponse nativeResponse = bid.getNativeResponse();
                    if (nativeResponse.getVideo() != null) {
                        loadVideo(bid);
                    } else if (nativeResponse.getImages() != null && nativeResponse.getImages().size() > 0) {
                        // Only the first image of the native response is shown; any others are
                        // ignored.
                        loadImage(nativeResponse.getImages().get(0).getImageUrl());
                    } else {
                        if (listener != null) listener.onAdFailedToLoad(ErrorCode.ofCode1("NO NATIVE CONTENT"));
                    }
                } else {
                    if (listener != null) listener.onAdFailedToLoad(ErrorCode.ofCode1("NO BANNER AND NATIVE CONTENT"));
                }
            }
            // Skip reports onAdClosed and then finishes the Activity; without an Activity, it only
            // records the tap through Tracker.onClick.
            skipView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (activity != null) {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        activity.finish();
                    }
                }
            });
        }

        /**
         * Call only after onAdLoaded, because contentView is set just before that callback. The
         * two -1 values are MATCH_PARENT, so the ad fills the image area.
         */
        public void addContentView() {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            imageContent.addView(contentView, params);

            startCountdown();
            notifyAdShown();
            /**
             * 曝光上报
             */
          reportImpression();
        }

        /**
         * Trackers are read before posting, so they are already set when the view's first touch
         * can arrive.
         */
        private void loadHtml(final String html) {
            clickTrackers = bid.getClickTracker();
            impTrackers = bid.getImpTracker();
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    contentView = new HtmlWebView(getContext(), null);
                    ((HtmlWebView) contentView).loadHtmlResponse(html);
                    notifyAdLoaded();
                    contentView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Raw coordinates are screen-absolute and truncated to int before
                            // being stored as strings, for example 540.7 becomes "540".
                            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                mCoordinateInfo.setDownX( String.valueOf((int) motionEvent.getRawX()));
                                mCoordinateInfo.setDownY( String.valueOf((int) motionEvent.getRawY()));
                            } else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                // UP completes the record with the up point, screen size and click
                                // time, and only then counts as a click; a DOWN with no UP reports
                                // nothing.
                                mCoordinateInfo.setUpX( String.valueOf((int) motionEvent.getRawX()));
                                mCoordinateInfo.setUpY( String.valueOf((int) motionEvent.getRawY()));
                                mCoordinateInfo.setHeight(String.valueOf(DisplayUtils.getScreenHeight(activity)));
                                mCoordinateInfo.setWidth(String.valueOf(DisplayUtils.getScreenWidth(activity)));
                                mCoordinateInfo.setClickTime(String.valueOf(System.currentTimeMillis()));
                                SdkLog.debug("CoordinateInfo", "the coordinate info " + mCoordinateInfo.toString());

                                // Order: the listener hears of the click, the trackers are sent
                                // once, and then the HTML path routes through handleClickStub with
                                // the Activity.
                                notifyAdClicked();
                                reportClick(mCoordinateInfo);
                                ClickRouter.handleClickStub(activity, bid);
                            }
                            // Returning true consumes every event, so the content view's own touch
                            // handling never receives these events.
                            return true;
                        }
                    });
                }
            });
        }

        /**
         * The bitmap is downloaded on a new thread so the caller is not blocked, and the ImageView
         * is then built inside ThreadUtils.post.
         */
        private void loadImage(final String imageUrl) {
            clickTrackers = bid.getClickTracker();
            impTrackers = bid.getImpTracker();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ImageLoader.downloadBitmap(imageUrl);
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            contentView = new LinearLayout(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                            ImageView imageView = new ImageView(getContext());
                            imageView.setImageBitmap(bitmap);
                            contentView.addView(imageView, params);
                            notifyAdLoaded();
                            contentView.setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                        mCoordinateInfo.setDownX( String.valueOf((int) motionEvent.getRawX()));
                                        mCoordinateInfo.setDownY( String.valueOf((int) motionEvent.getRawY()));
                                    } else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                        mCoordinateInfo.setUpX( String.valueOf((int) motionEvent.getRawX()));
                                        mCoordinateInfo.setUpY( String.valueOf((int) motionEvent.getRawY()));
                                        mCoordinateInfo.setHeight(String.valueOf(DisplayUtils.getScreenHeight(activity)));
                                        mCoordinateInfo.setWidth(String.valueOf(DisplayUtils.getScreenWidth(activity)));
                                        mCoordinateInfo.setClickTime(String.valueOf(System.currentTimeMillis()));
                                        SdkLog.debug("CoordinateInfo", "the coordinate info " + mCoordinateInfo.toString());

                                        notifyAdClicked();
                                        reportClick(mCoordinateInfo);
                                        // The image path routes clicks through ClickHandler with
                                        // the view's Context, unlike the HTML path.
                                        ClickHandler.handleClick(getContext(), bid);
                                    }
                                    return true;
                                }
                            });
                        }
                    });
                }
            }).start();
        }

        /**
         * AdAssetLoader.load runs on the calling thread before anything is posted; a null result
         * ends with an error from AdErrorFactory.createError(204) and no view.
         */
        private void loadVideo(final Bid videoBid) {
            final AdAssets assets = AdAssetLoader.load(activity, videoBid);
            if (assets == null) {
                if (listener != null) listener.onAdFailedToLoad(AdErrorFactory.createError(204));
                return;
            }

            // Impression and click trackers are the bid's lists with the asset's lists appended,
            // so both sets are fired on impression and on click.
            impTrackers = bid.getImpTracker();
            impTrackers.addAll(assets.getImpTrackers());
            clickTrackers = bid.getClickTracker();
            clickTrackers.addAll(assets.getClickTrackers());

            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    contentView = new NathMediaView(getContext());
                    ((NathMediaView) contentView).initVideoView(videoBid);
                    notifyAdLoaded();
                    contentView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                mCoordinateInfo.setDownX( String.valueOf((int) motionEvent.getRawX()));
                                mCoordinateInfo.setDownY( String.valueOf((int) motionEvent.getRawY()));
                            } else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                mCoordinateInfo.setUpX( String.valueOf((int) motionEvent.getRawX()));
                                mCoordinateInfo.setUpY( String.valueOf((int) motionEvent.getRawY()));
                                mCoordinateInfo.setHeight(String.valueOf(DisplayUtils.getScreenHeight(activity)));
                                mCoordinateInfo.setWidth(String.valueOf(DisplayUtils.getScreenWidth(activity)));
                                mCoordinateInfo.setClickTime(String.valueOf(System.currentTimeMillis()));
                                SdkLog.debug("CoordinateInfo", "the coordinate info " + mCoordinateInfo.toString());

                                notifyAdClicked();
                                reportClick(mCoordinateInfo);

                                //点击逻辑
                                if (assets.getType() == 2) {
                                    // For asset type 2, a non-empty link URL goes through
                                    // ClickRouter.handleClick; without one, the assets are passed
                                    // to handleClickWithAd. An asset type other than 1 or 2 only
                                    // reports the click and does not navigate.
                                    if (!TextUtils.isEmpty(bid.getLinkUrl())) {
                                        ClickRouter.handleClick(getContext(), bid);
                                    } else {
                                        ClickRouter.handleClickWithAd(getContext(), bid, assets);
                                    }
                                } else if (assets.getType() == 1) {
                                    // Asset type 1 routes clicks the same way the image path does.
                                    ClickHandler.handleClick(getContext(), bid);
                                }
                            }
                            return true;
                        }
                    });
                }
            });
        }

        /**
         * Remaining time is computed from the wall-clock start on each tick, not by counting
         * ticks, so a late tick still shows the correct value.
         */
        private void startCountdown() {
            timer = new Timer();
            final long startTime = System.currentTimeMillis();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so the text update and finish
                    // are posted back through View.post.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // 计算当前时间与开始时间的差值
                            int count = 5 - ((int) (System.currentTimeMillis() - startTime) / 1000);
                            // The cast applies before the division, which truncates toward zero:
                            // at 0 ms the view shows "5s ", at 2300 ms 5 - 2 gives "3s ", and from
                            // 5000 ms count reaches 0 and the ad closes.
                            if (count > 0) {
                                timeView.setText(String.valueOf(count) + "s ");
                            } else {
                                if (timer != null) {
                                    // Cancelling stops later ticks, so finish and onAdClosed run
                                    // only once. The order here is the reverse of the skip
                                    // button's, which calls onAdClosed first.
                                    timer.cancel();
                                }
                                if (activity != null) {
                                    activity.finish();
                                }
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                            }
                        }
                    });
                }
            };
            // The first tick runs at once so the label shows immediately, and later ticks run
            // every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }

        /**
         * Each load path calls this from its posted runnable, after contentView is assigned.
         */
        private void notifyAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        private void notifyAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        private void notifyAdShown() {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        /**
         * The IMP event goes to the URL from TrackerReporter.getTrackUrl(bid) alongside the bid's
         * own trackers.
         */
        private void reportImpression() {
            if (!impReported) {
                TrackerReporter.reportTrackers(activity, impTrackers);
                TrackerReporter.reportEvent(activity, TrackerReporter.getTrackUrl(bid), "IMP");
                impReported = true;
            }
        }

        /**
         * Click templates are filled with the current coordinates, so the first click's values are
         * the only ones sent; later clicks still route but report nothing.
         */
        private void reportClick(CoordinateInfo coordinateInfo) {
            if (!clickReported) {
                TrackerReporter.reportTrackers(activity, TemplateUtils.fillTemplates(clickTrackers, coordinateInfo));
                TrackerReporter.reportEvent(activity, TrackerReporter.getTrackUrl(bid), "CLICK");
                clickReported = true;
            }
        }

        /**
         * Cancelling both the task and the Timer when the view leaves the window stops ticks from
         * finishing the Activity or calling the listener afterwards.
         */
        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
