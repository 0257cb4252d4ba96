/*
 * Requests one native ad over HTTP, turns the first bid of the first seat into a NativeAdData, and
 * lets the app render it in its own layout. loadAd posts the request, and a zero result code
 * passes the body to handleResponse. handleResponse parses it, tags the bid with this loader's
 * app, tag and mute settings, logs load latency and calls buildAdData before handing the result to
 * the LoadListener. The app then calls bindViews on that data, which renders icon and media and
 * wires up exposure checking and touch handling. Those fire impression, bill and click reporting,
 * each at most once per ad.
 */
package com.obtador.tax.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.click.ClickHandler;
import ad.click.CoordinateInfo;
import ad.click.TrackerReporter;
import app.adrequest.AdRequestFactory;
import app.adrequest.AdRequestUtils;
import app.config.AdConfig;
import app.log2.SdkLog;
import app.util2.DisplayUtils;
import app.util2.ImageLoader;
import app.util2.PackageInfoUtil;
import app.util2.ResourceUtils;
import app.util2.TemplateUtils;
import app.util2.UrlHandler;
import core.assets.AdAssetLoader;
import core.assets.AdAssets;

import com.bytedance.applog.tracker.Tracker;
import com.obtador.tax.MediaView;
import com.obtador.tax.ErrorCode;
import com.obtador.tax.R;
import com.obtador.tax.http.HttpClient;
import com.obtador.tax.http.JsonRequest;
import com.obtador.tax.http.RequestConfig;
import com.obtador.tax.openrtp.response.ImageResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.ResponseParser;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.obtador.tax.widget.NathMediaView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息流广告加载，自定义样式
 */
public class ExchangeNativeAdLoader {
    private final String TAG = "ExchangeNativeAd";

    private Context context;
    private String appId;
    private String tagId;
    private float bidFloor;
    /**
     * Copied onto each parsed bid in handleResponse, so setMuted only affects bids handled after
     * it is called.
     */
    private boolean muted;

    /**
     * Written by renderMedia of any NativeAdData from this loader, since NativeAdData is an inner
     * class, so it holds the assets of the most recently rendered video ad.
     */
    private AdAssets videoInfo;

    public ExchangeNativeAdLoader(Context context, String appId, String tagId, float bidFloor) {
        this.context = context;
        this.appId = appId;
        this.tagId = tagId;
        this.bidFloor = bidFloor;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * time is the caller's start timestamp in milliseconds, and handleResponse subtracts it from
     * the current time to report load latency. For example, a load started at 1000 and parsed at
     * 1350 reports 350. A null listener means results are dropped.
     */
    public void loadAd(final LoadListener listener, final long time) {
        RequestConfig request = new RequestConfig(JsonRequest.RequestHelper.Method.POST);
        request.setUrl(AdRequestUtils.getEndpointUrl(this.context));
        request.setHeaders(AdRequestUtils.getJsonHeaders());
        request.setPostData(AdRequestFactory.buildRequest(this.context, this.tagId, "Android").build().toJson());
        HttpClient.send(request, new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int code, String message, String response) {
                // A code of 0 means the transport succeeded. Any other code is mapped through
                // AdErrorFactory, and the body is ignored.
                if (code == 0) {
                    handleResponse(response, listener, time);
                    return;
                }
                if (listener != null) {
                    listener.onAdFailed(AdErrorFactory.create(code));
                }
            }
        });
    }

    /**
     * Failures map to fixed reasons: an empty body gives NO CONTENT, a null first bid gives NO
     * BID, a JSONException gives PARSE_AD_ERROR, and any other exception gives UNKNOWN_ERROR.
     */
    private void handleResponse(String response, final LoadListener listener, long time) {
        if (TextUtils.isEmpty(response)) {
            if (listener != null) {
                listener.onAdFailed(ErrorCode.ofCode1("NO CONTENT"));
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // Only the first bid of the first seat is used; any further bids in the response are
            // ignored.
            Bid bid = ResponseParser.parse(json).getSeatBid(0).getBid(0);
            if (bid != null) {
                bid.setAppId(this.appId);
                bid.setTagId(this.tagId);
                bid.setMuteStatus(this.muted);
                // LOAD_SUCCESS is sent before buildAdData runs, so it is reported even when the
                // bid has no native part.
                TrackerReporter.reportEvent(context,
                        TrackerReporter.buildBidInfo(bid), "LOAD_SUCCESS",
                        TrackerReporter.buildTimeInfo(System.currentTimeMillis()-time, null));
                // buildAdData returns null when the bid has no native response, and that null is
                // passed to onAdLoaded unchanged.
                NativeAdData adData = buildAdData(this.context, bid);
                if (listener != null) {
                    listener.onAdLoaded(adData);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(ErrorCode.ofCode1("NO BID"));
                }
            }
        } catch (Exception ex) {
            if (ex instanceof JSONException) {
                if (listener != null) {
                    listener.onAdFailed(ErrorCode.ofCode1("PARSE_AD_ERROR"));
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(ErrorCode.ofCode1("UNKNOWN_ERROR"));
                }
            }
        }
    }

    /**
     * Copies text, trackers and price from the bid into a new NativeAdData, fills in a default
     * call-to-action, creates the ad-choice icon and picks the media type. It returns null for a
     * null bid or for one without a native response. Icon and image URLs are prefetched here,
     * ahead of bindViews displaying them.
     */
    public NativeAdData buildAdData(Context context, Bid bid) {
        final NativeAdData adData = new NativeAdData();

        if (bid != null) {
            final NativeResponse nativeResponse = bid.getNativeResponse();
            if (nativeResponse == null) {
                return null;
            } else {
                adData.bid = bid;

                adData.title = nativeResponse.getTitle();
                adData.desc = nativeResponse.getDesc();
                adData.callToAction = adData.bid.getCTA();
                adData.clickAction = adData.bid.getClickAction();
                // The default label depends on clickAction. A value of 1 gives open when the
                // advertised package is launchable on this device, and download otherwise. A value
                // of 0, and any other value, gives know more.
                if (TextUtils.isEmpty(adData.callToAction)) {
                    if (adData.clickAction == 0) {
                        adData.callToAction = ResourceUtils.getStringByName(context, "nath_tax_ads_know_more");
                    } else if (adData.clickAction == 1) {
                        if (adData.bid.getAppResponse() != null && PackageInfoUtil.isLaunchable(this.context, adData.bid.getAppResponse().getPackageName())) {
                            adData.callToAction = ResourceUtils.getStringByName(context, "nath_tax_ads_open_direct");
                        } else {
                            adData.callToAction = ResourceUtils.getStringByName(context, "nath_tax_ads_download_direct");
                        }
                    } else {
                        adData.callToAction = ResourceUtils.getStringByName(context, "nath_tax_ads_know_more");
                    }
                }

                adData.iconUrl = adData.bid.getIconUrl();
                ImageLoader.prefetch(adData.iconUrl);

                appendAll(adData.clickTrackers, adData.bid.getClickTracker());
                appendAll(adData.impTrackers, adData.bid.getImpTracker());
                appendAll(adData.billTrackers, adData.bid.getBillTracker());

                adData.price = adData.bid.getPrice();

                // 获取广告choice view, here on the main thread, where HttpClient delivers, so
                // onAdLoaded finds it set
                new Runnable() {
                    @Override
                    public void run() {
                        // Any failure while building the icon leaves adChoiceView null, so callers
                        // of getAdChoiceView must handle null.
                        try {
                            ImageView adChoiceView = new ImageView(ExchangeNativeAdLoader.this.context);
                            adChoiceView.setImageResource(R.drawable.nath_tax_ic_privacy);
                            int minSize = DisplayUtils.dpToPx(ExchangeNativeAdLoader.this.context, 14);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(minSize, minSize);
                            adChoiceView.setLayoutParams(params);
                            adChoiceView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Tracker.onClick(v);
                                    UrlHandler.handleUrl(context, AdConfig.getAdChoiceUrl(),"ad_choice");
                                }
                            });
                            adData.adChoiceView = adChoiceView;
                        } catch (Exception ex) {
                        }
                    }
                }.run();

                List<ImageResponse> imgs = nativeResponse.getImages();
                // mediaType 2 marks video and 1 marks image. With neither a video nor a usable
                // image it stays 0, and renderMedia adds nothing to the media view.
                if (nativeResponse.getVideo() != null) {
                    adData.bid = bid;

                    adData.mediaType = 2;
                } else {
                    if (imgs != null && !imgs.isEmpty() && imgs.get(0) != null) {
                        adData.imageUrl = imgs.get(0).getImageUrl();

                        adData.mediaType = 1;
                        ImageLoader.prefetch(adData.imageUrl);
                    } else if (bid != null && bid.getImage() != null) {
                        adData.imageUrl = bid.getImage();

                        adData.mediaType = 1;
                        ImageLoader.prefetch(adData.imageUrl);
                    }
                }

                return adData;
            }
        }
        return null;
    }

    public interface LoadListener {
        public void onAdLoaded(NativeAdData adData);
        public void onAdFailed(ErrorCode error);
    }

    /**
     * A null list on either side is a no-op; the targets are the pre-created, initially empty
     * lists in NativeAdData.
     */
    private static void appendAll(List<String> targetList, List<String> urls) {
        if (targetList == null || urls == null) {
            return;
        }
        if (!urls.isEmpty()) {
            targetList.addAll(urls);
        }
    }

    /**
     * Represents one loaded ad, created only by buildAdData. The three reported flags make
     * impression, bill and click-tracker reporting happen at most once per instance, however often
     * the user interacts.
     */
    public class NativeAdData {
        private String title;
        private String desc;
        private String callToAction;
        private String iconUrl;
        private String imageUrl;
        private float price;
        private String priceText;
        private String advertiser;
        private String landingUrl;
        private View adChoiceView;

        /**
         * Set in buildAdData and read by renderMedia: 1 is image, 2 is video, 0 is no media.
         */
        private int mediaType;
        private int clickAction;

        private int videoDuration;

        private boolean impReported;
        private boolean billReported;
        private boolean clickReported;

        private Bid bid;
        private ArrayList<String> clickTrackers = new ArrayList<>();
        private ArrayList<String> impTrackers = new ArrayList<>();
        private ArrayList<String> billTrackers = new ArrayList<>();

        /**
         * Filled by the touch listener in bindViews with the last down and up positions, the view
         * size and the click time, then used to fill macros in click tracker URLs.
         */
        public CoordinateInfo touchInfo = new CoordinateInfo();

        private NativeAdData() { }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCallToAction() {
            return callToAction;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Parses priceText after trimming it. Empty text gives 0, and non-numeric text throws
         * NumberFormatException.
         */
        public double getPriceValue() {
            if (!TextUtils.isEmpty(this.priceText)) {
                return Double.valueOf(this.priceText.trim());
            }
            return 0;
        }

        public float getPrice() {
            return this.price;
        }

        public String getAdvertiser() {
            return advertiser;
        }

        public String getLandingUrl() {
            return this.landingUrl;
        }

        public View getAdChoiceView() {
            return adChoiceView;
        }

        private InteractionChecker interactionChecker;

        /**
         * rootView and mediaView are required. Media is rendered on every call, but the exposure
         * checker and touch listeners are installed only on the first call, so later calls with
         * other views or callbacks do not rewire them. Exposure checking needs rootView to be a
         * ViewGroup; otherwise this method never triggers impression or bill reporting.
         */
        public void bindViews(
                View rootView,
                final ImageView iconView,
                final MediaView mediaView,
                List<View> clickableViews,
                final ClickCallback clickCallback) {
            if (rootView == null || mediaView == null) {
                throw new IllegalArgumentException("view or media view can not be null");
            }

            renderMedia(iconView, mediaView);

            if (interactionChecker == null) {
                // 添加有效曝光检测
                interactionChecker = new InteractionChecker(context);
                if (rootView instanceof ViewGroup) {
                    interactionChecker.attach((ViewGroup)rootView,
                            new InteractionListener() {
                                @Override
                                public void onReset() { }

                                @Override
                                public void onInteraction(boolean userConfirm) {
                                    // Only a user-confirmed interaction counts. Impression and
                                    // bill are then reported together, each guarded by its own
                                    // once-only flag.
                                    if (userConfirm) {
                                        if (clickCallback != null) {
                                            clickCallback.onInteraction();
                                        }
                                        // 上报曝光和计费
                                        reportImpression();
                                        reportBill();
                                    }
                                }
                            });
                }

                if (clickableViews != null) {
                    for (final View v : clickableViews) {
                        v.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Coordinates are truncated to whole pixels and stored as strings;
                                // for example, a getX of 123.7 becomes 123.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    touchInfo.setDownX(String.valueOf((int)event.getX()));
                                    touchInfo.setDownY(String.valueOf((int)event.getY()));
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    touchInfo.setUpX(String.valueOf((int)event.getX()));
                                    touchInfo.setUpY(String.valueOf((int)event.getY()));
                                    touchInfo.setHeight(String.valueOf(v.getHeight()));
                                    touchInfo.setWidth(String.valueOf(v.getWidth()));
                                    touchInfo.setClickTime(String.valueOf(System.currentTimeMillis()));
                                    SdkLog.debug("CoordinateInfo", "the coordinate info "+touchInfo.toString());
                                    if (clickCallback != null) {
                                        clickCallback.onClick();
                                    }
                                    reportClick(touchInfo);
                                }
                                // Returning true consumes every event, so these views' own click
                                // listeners and press handling do not run; the click is handled
                                // entirely here.
                                return true;
                            }
                        });
                    }
                }
            }
        }

        private void renderMedia(ImageView iconView, MediaView mediaView) {
            if (iconView != null) {
                ImageLoader.display(iconView, getIconUrl());
            }
            if (mediaView != null) {
                if (this.mediaType == 1) { // image
                    ImageView imgView = new ImageView(mediaView.getContext());
                    imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imgView.setAdjustViewBounds(true);
                    ImageLoader.display(imgView, getImageUrl());

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    mediaView.addView(imgView, params);
                } else if (this.mediaType == 2) {
                    // Video trackers from the loaded assets are appended to this ad's lists, so
                    // reports sent after rendering include them.
                    videoInfo = AdAssetLoader.load(mediaView.getContext(), bid);
                    if (videoInfo != null) {
                        videoDuration = videoInfo.getDuration();
                        // 获取曝光链接
                        impTrackers.addAll(videoInfo.getImpTrackers());
                        // 获取点击链接
                        clickTrackers.addAll(videoInfo.getClickTrackers());
                    }

                    NathMediaView videoView = new NathMediaView(context);

                    videoView.initVideoView(bid);

                    mediaView.addView(videoView);

                }
            }
        }

        private void reportImpression() {
            if (!impReported) {
                TrackerReporter.reportTrackers(context, impTrackers, "ad-imp");
                TrackerReporter.reportEvent(context, TrackerReporter.buildBidInfo(bid), "IMP");
                impReported = true;
            }
        }

        private void reportBill() {
            if (!billReported) {
                TrackerReporter.reportTrackers(context, billTrackers, "ad-bill");
                TrackerReporter.reportEvent(context, TrackerReporter.buildBidInfo(bid), "BILL");
                billReported = true;
            }
        }

        /**
         * ClickHandler.handleClick runs on every click. Tracker URLs and the CLICK event go out
         * only on the first click.
         */
        private void reportClick(CoordinateInfo coordinate) {
            ClickHandler.handleClick(context, bid);

            if (!clickReported) {
                // 填充宏
                ArrayList<String> filledTrackers = TemplateUtils.fillTemplates(
                        clickTrackers, coordinate);
                // The templates are filled with the latest touch values, so the first click's
                // positions are the ones substituted.
                TrackerReporter.reportTrackers(context, filledTrackers, "ad-click");
                TrackerReporter.reportEvent(context, TrackerReporter.buildBidInfo(bid), "CLICK");
                clickReported = true;
            }
        }
    }
}
