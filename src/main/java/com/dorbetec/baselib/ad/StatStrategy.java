package com.dorbetec.baselib.ad;

/**
 * Per-country eCPM statistics strategy, read by Gson from the cloud key
 * "stat_strategy_country_config_new" (a list) or the bundled string default_ecpm_stat_strategy.
 * "default" is the entry for every other country.
 */
public class StatStrategy {

    public String country;

    @Override
    public String toString() {
        return "StatStrategy{country='" + country + "'}";
    }
}
