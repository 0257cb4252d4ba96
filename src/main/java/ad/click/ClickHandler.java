/*
 * Turns an ad click into at most one UrlHandler.handleUrl call, with a tag naming the chosen URL
 * kind; a null bid or all-empty URLs open nothing.
 */
package ad.click;

import android.content.Context;
import android.text.TextUtils;

import app.log2.SdkLog;
import app.util2.UrlHandler;

import com.obtador.tax.openrtp.response.seatbid.Bid;

public class ClickHandler {
	/**
	 * 分发点击事件：优先 deep link，其次 fallback，最后 click_through
	 *
	 * @param context 上下文
	 * @param bid     响应数据
	 */
	public static void handleClick(Context context, Bid bid) {
		SdkLog.verboseIfDebug("adsdk", "handleClick");
		if (bid != null) {
			String click_through = bid.getLinkUrl();
			String deep_link = bid.getDeepLinkUrl();
			String deep_link_fallback = bid.getFallbackUrl();

			// Fallback applies only when a deep link exists but cannot be handled; with no deep
			// link, the fallback is skipped.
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
			}
		}
	}
}
