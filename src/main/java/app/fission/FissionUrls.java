/*
 * Supplies the endpoint URLs for fission requests. Each getter picks between a fixed string from
 * StringFog in test mode and a URL built by UrlBuilder from PriraTo.getFissionHostUrl. Test mode
 * is read on every call, so changing it affects the next URL fetched rather than any cached value.
 */
package app.fission;

import com.prirato.base.PriraTo;
import com.prirato.sect.StringFog;

import bs.gz.UrlBuilder;

public class FissionUrls {
    static {
        StringFog.decrypt("");
    }

    /**
     * Used by FissionRequests.requestSectInfo. Neither branch checks the host. An empty result is
     * caught by the caller's isEmpty check, which then fails with -1.
     */
    public static String getSectInfoUrl() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        // A new StringBuilder holding only the host value is made on each call, so calls share no
        // builder state.
        return UrlBuilder.buildUrl("",
                new StringBuilder()
                .append(PriraTo.getFissionHostUrl())
        );
    }


    /**
     * Used by FissionRequests.requestApprentices. It follows the same two-branch pattern as the
     * other getters.
     */
    public static String getApprenticesUrl() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                .append(PriraTo.getFissionHostUrl())
        );
    }

    public static String getFissionUrl2() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                .append(PriraTo.getFissionHostUrl())
        );
    }

    public static String getFissionUrl3() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                        .append(PriraTo.getFissionHostUrl())
        );
    }

    /**
     * Used by FissionRequests.requestContribution, which fails early with -1 if this returns
     * empty.
     */
    public static String getContributionUrl() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                        .append(PriraTo.getFissionHostUrl())
        );
    }

    public static String getFissionUrl4() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                        .append(PriraTo.getFissionHostUrl())
        );
    }

    public static String getFissionUrl5() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                        .append(PriraTo.getFissionHostUrl())
        );
    }

    public static String getFissionUrl6() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                        .append(PriraTo.getFissionHostUrl())
        );
    }

    /**
     * Used by FissionRequests.requestRedPacketRecords with the same test-mode switch.
     */
    public static String getRedPacketRecordsUrl() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                        .append(PriraTo.getFissionHostUrl())
        );
    }

    public static String getFissionUrl7() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                        .append(PriraTo.getFissionHostUrl())
        );
    }

    public static String getFissionUrl8() {
        if(PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return UrlBuilder.buildUrl("",
                new StringBuilder()
                        .append(PriraTo.getFissionHostUrl())
        );
    }


}
