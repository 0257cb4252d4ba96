/*
 * Routes ad clicks to at most one UrlHandler.handleUrl call, choosing among a deep link, its
 * fallback and a click-through URL. handleClick reads all three from the Bid; handleClickWithAd
 * delegates to handleClickWithAdFlag, which reads the deep link and fallback from the Bid but the
 * click-through from AdAssets. Opening any URL ends the call.
 */
package ad.click;

import android.content.Context;
import android.text.TextUtils;

import core.assets.AdAssets;
import app.util2.UrlHandler;

import com.obtador.tax.openrtp.response.seatbid.Bid;

/**
 * 点击跳转分发器
 *
 * 优先 deep link，其次 fallback，最后 click_through
 *
 */
public class ClickRouter {

    /**
     * 分发点击事件
     *
     * @param context    上下文
     * @param bid        响应数据
     */
    public static void handleClick(Context context, Bid bid) {
        if (bid != null) {
            String click_through = bid.getLinkUrl();
            String deep_link = bid.getDeepLinkUrl();
            String deep_link_fallback = bid.getFallbackUrl();

            if (!TextUtils.isEmpty(deep_link)) {
                // When a deep link cannot be handled and no fallback exists, control falls through
                // to click-through instead of returning.
                if (UrlHandler.canHandleUrl(context, deep_link)) {
                    UrlHandler.handleUrl(context, deep_link, "deeplink");
                    return;
                } else if (!TextUtils.isEmpty(deep_link_fallback)) {
                    UrlHandler.handleUrl(context, deep_link_fallback, "fallback");
                    return;
                }
            }
            if (!TextUtils.isEmpty(click_through)) {
                UrlHandler.handleUrl(context, click_through, "click_through");
                return;
            }
       }
    }

    public static void handleClickStub(Context context, Bid bid) {
    }

    /**
     * 带AdAssets参数的点击处理
     * 优先使用 deep link，其次 fallback，最后使用 AdAssets 的 click_through
     */
    public static void handleClickWithAd(Context context, Bid ad, AdAssets adAssets) {
        // Passing false makes the click-through come from AdAssets.getClickUrl.
        handleClickWithAdFlag(context, ad, adAssets, false);
    }

    /**
     * 带AdAssets参数的点击处理，标志位决定 click_through 取 AdAssets 的哪个链接
     */
    public static void handleClickWithAdFlag(Context context, Bid ad, AdAssets adAssets, boolean skipDeepLink) {
        // A null adAssets opens nothing, even if the Bid has a deep link.
        if (adAssets != null) {
            // The flag only selects which AdAssets URL serves as click-through, getAltClickUrl
            // when true; deep link and fallback are still tried first either way.
            String click_through = skipDeepLink ? adAssets.getAltClickUrl() : adAssets.getClickUrl();
            String deep_link = ad.getDeepLinkUrl();
            String deep_link_fallback = ad.getFallbackUrl();

            if (!TextUtils.isEmpty(deep_link)) {
                if (UrlHandler.canHandleUrl(context, deep_link)) {
                    UrlHandler.handleUrl(context, deep_link, "deeplink");
                    return;
                } else if (!TextUtils.isEmpty(deep_link_fallback)) {
                    UrlHandler.handleUrl(context, deep_link_fallback, "fallback");
                    return;
                }
            }
            if (!TextUtils.isEmpty(click_through)) {
                UrlHandler.handleUrl(context, click_through, "click_through");
                return;
            }
        }
    }
}
