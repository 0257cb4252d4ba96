/*
 * Builds the view for one native ad from a layout resource, placing content into the views whose
 * ids NativeLayoutConfig supplies. renderAdView inflates a fresh layout through
 * createAdLayoutView. It fills the main media or image, the icon, title, subtitle, call-to-action
 * and AdChoices slots from the TPNativeAdView. It then registers those views with the
 * TPNativeAdRender base class. Any exception during rendering is logged and null is returned in
 * place of a view.
 */
package app.ads3;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.common.TPImageLoader;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

import bs.AppEnv;
import crypto.StringDecoder;

public final class NativeAdViewRenderer extends TPNativeAdRender {
    public final NativeLayoutConfig config;

    public final Activity activity;

    public final int layoutId;

    public final TPCustomNativeAd ad;

    
    /**
     * ad is the custom native ad that NativeAdLoader.addAdChoice inspects. The content itself
     * comes from the TPNativeAdView passed to renderAdView.
     */
    public NativeAdViewRenderer(int layoutId, Activity activity, NativeLayoutConfig config, TPCustomNativeAd ad) {
        this.layoutId = layoutId;
        this.activity = activity;
        this.config = config;
        this.ad = ad;
    }

    @Override
    public final ViewGroup createAdLayoutView() {
        // A negative layout id is only logged. The inflate below still runs and throws, and that
        // exception is caught only when the call comes from renderAdView.
        if (this.layoutId < 0) {
            AppEnv.AdDebugLog.log(StringDecoder.decode(""));
        }
        // Inflating with a null parent leaves the root unattached; the caller places the returned
        // view.
        return (ViewGroup) LayoutInflater.from(this.activity).inflate(this.layoutId, null);
    }

    @Override
    public final ViewGroup renderAdView(TPNativeAdView ad) {
        try {
            ViewGroup adView = this.createAdLayoutView();
            if (ad != null) {
                ImageView mainView = null;
                // Only one main visual is used, in this order of priority: the media view, then a
                // drawable, then an image URL.
                if (ad.getMediaView() != null) {
                    // The media view takes the place of the main image view in its parent
                    View adParentView = (ViewGroup) adView.findViewById(this.config.getTp_native_main_image());
                    // The removed view's layout params are reused so the media view takes the same
                    // size and position. The view at this id must be a ViewGroup, otherwise the
                    // cast throws and renderAdView returns null.
                    ViewGroup.LayoutParams layoutParams = adParentView.getLayoutParams();
                    ViewParent parent = adParentView.getParent();
                    AppEnv.AdDebugLog.log(StringDecoder.decode("") + ad.getMediaView() + StringDecoder.decode("") + parent);
                    // With no parent, the media view is not inserted. mainView stays null in the
                    // media branch either way.
                    if (parent != null) {
                        AppEnv.AdDebugLog.log(StringDecoder.decode(""));
                        ((ViewGroup) parent).removeView(adParentView);
                        ((ViewGroup) parent).addView(ad.getMediaView(), layoutParams);
                        ((ViewGroup) parent).setPadding(0, 0, 0, 0);
                    }
                } else if (ad.getMainImage() != null) {
                    // Both image branches look up a different config id than the media branch.
                    mainView = (ImageView) adView.findViewById(this.config.getTp_mopub_native_main_image());
                    AppEnv.AdDebugLog.log(StringDecoder.decode("") + ad.getMainImage() + StringDecoder.decode("") + mainView);
                    if (mainView != null) {
                        AppEnv.AdDebugLog.log(StringDecoder.decode(""));
                        mainView.setImageDrawable(ad.getMainImage());
                    }
                } else if (ad.getMainImageUrl() != null) {
                    mainView = (ImageView) adView.findViewById(this.config.getTp_mopub_native_main_image());
                    AppEnv.AdDebugLog.log(StringDecoder.decode("") + ad.getMainImageUrl() + StringDecoder.decode("") + mainView);
                    if (mainView != null) {
                        AppEnv.AdDebugLog.log(StringDecoder.decode(""));
                        TPImageLoader imageLoader = TPImageLoader.getInstance();
                        imageLoader.loadImage(mainView, ad.getMainImageUrl());
                    }
                }
                // The icon slot can be a container, in which case a new ImageView is added to it,
                // or an ImageView that is filled directly. Any other view type leaves iv null.
                View cont = adView.findViewById(this.config.getTp_native_icon_image());
                ImageView iv = null;
                if (cont instanceof ViewGroup) {
                    if (ad.getIconImage() != null) {
                        iv = new ImageView(this.activity);
                        iv.setImageDrawable(ad.getIconImage());
                        ((ViewGroup) cont).addView(iv);
                    } else if (ad.getIconImageUrl() != null) {
                        iv = new ImageView(this.activity);
                        TPImageLoader.getInstance().loadImage(iv, ad.getIconImageUrl());
                        ((ViewGroup) cont).addView(iv);
                    }
                } else if (cont instanceof ImageView) {
                    iv = (ImageView) cont;
                    if (ad.getIconImage() != null) {
                        iv.setImageDrawable(ad.getIconImage());
                    } else if (ad.getIconImageUrl() != null) {
                        TPImageLoader.getInstance().loadImage(iv, ad.getIconImageUrl());
                    }
                }
                TextView title = (TextView) adView.findViewById(this.config.getTp_native_title());
                if (title != null && ad.getTitle() != null) {
                    title.setText(ad.getTitle());
                }
                TextView text = (TextView) adView.findViewById(this.config.getTp_native_text());
                if (text != null && ad.getSubTitle() != null) {
                    text.setText(ad.getSubTitle());
                }
                // Cast to Button but held as a TextView, since only setText is needed.
                TextView ctaButton = (Button) adView.findViewById(this.config.getTp_native_cta_btn());
                if (ctaButton != null && ad.getCallToAction() != null) {
                    ctaButton.setText(ad.getCallToAction());
                }
                ViewGroup parent2 = (ViewGroup) adView.findViewById(this.config.getNative_adchoices());
                // For AdChoices, the MBridge widget is tried first. Otherwise the ad's drawable,
                // then its URL, and finally an empty container that the network fills itself.
                if (parent2 != null && !NativeAdLoader.addAdChoice(parent2, this.ad, this.activity)) {
                    Drawable adChoiceImage = ad.getAdChoiceImage();
                    String adChoiceUrl = ad.getAdChoiceUrl();
                    AppEnv.AdDebugLog.log(StringDecoder.decode("") + adChoiceImage);
                    AppEnv.AdDebugLog.log(StringDecoder.decode("") + adChoiceUrl);
                    if (adChoiceImage != null) {
                        ImageView adChoiceView = new ImageView(this.activity);
                        adChoiceView.setImageDrawable(adChoiceImage);
                        parent2.addView(adChoiceView);
                    } else if (adChoiceUrl != null) {
                        ImageView adChoiceView = new ImageView(this.activity);
                        TPImageLoader.getInstance().loadImage(adChoiceView, adChoiceUrl);
                        parent2.addView(adChoiceView);
                    } else {
                        // Let the ad network fill in its own AdChoices view
                        FrameLayout adChoicesContainer = new FrameLayout(this.activity);
                        parent2.addView(adChoicesContainer);
                        super.setAdChoicesContainer(adChoicesContainer, false);
                    }
                }
                // Registered after filling. A slot that was not found or not filled is passed as
                // null.
                super.setImageView(mainView, true);
                super.setIconView(iv, true);
                super.setTitleView(title, true);
                super.setSubTitleView(text, true);
                super.setCallToActionView(ctaButton, true);
            }
            // When ad is null, the layout is returned empty and nothing is registered.
            return adView;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
            return null;
        }
    }
}
