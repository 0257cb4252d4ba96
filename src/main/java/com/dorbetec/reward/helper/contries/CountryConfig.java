/*
 * Picks and caches one configuration per ISO country code, then formats money in that country's
 * locale, turns coin amounts into withdrawal items and lists the payout methods with the fields
 * each one needs. forCountryCode builds the subclass for a code and keeps it in a static field
 * until a different code is asked for. Each subclass supplies a language tag, which the
 * constructor turns into the locale behind the per-thread formatters, along with coin and diamond
 * rates, a region code, cloud config keys and any gift lists of its own. createGift ties these
 * together: it reads the coin rate through getExchangeRate, rounds the money amount, and formats
 * both the coin count and the money label.
 */
package com.dorbetec.reward.helper.contries;

import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import app.analytics.AttributionTracker;
import app.oblatix.PriraToManager;
import app.log.Logger2;
import com.dorbetec.baselib.utils.DebugLog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class CountryConfig {

    /**
     * Returns a new generic instance each time and leaves the cached instance from forCountryCode
     * untouched.
     */
    public static CountryConfig createDefault() {
        return new GenericUnitedStatesCountryConfig();
    }

    /**
     * Reuses the cached instance only when the code equals the one from the previous call; any
     * other code replaces the cache, so a caller still holding the old object keeps its old locale
     * and rates.
     */
    public static CountryConfig forCountryCode(final String countryCode) {
        // Null is treated as the empty string, which no case matches, so it falls through to the
        // generic default just like any unknown code.
        final String country = (countryCode != null)? countryCode:"";
        if (instance ==null || !TextUtils.equals(country, lastCountryCode)) {
            switch (country) {
                case "BR":
                    instance = new BrazilCountryConfig();
                    break;
                case "US":
                    instance = new UnitedStatesCountryConfig();
                    break;
                case "IN":
                    instance = new IndiaCountryConfig();
                    break;
                case "AR":
                    instance = new ArgentinaCountryConfig();
                    break;
                case "IQ":
                    instance = new IraqCountryConfig();
                    break;
                case "SG":
                    instance = new SingaporeConfig();
                    break;
                case "ZA":
                    instance = new SouthAfricaConfig();
                    break;
                case "GB":
                    instance = new UnitedKingdomCountryConfig();
                    break;
                case "NG":
                    instance = new NigeriaCountryConfig();
                    break;
                case "CA":
                    instance = new CanadaCountryConfig();
                    break;
                case "TW":
                    instance = new TaiwanConfig();
                    break;
                case "AU":
                    instance = new AustraliaCountryConfig();
                    break;
                case "JP":
                    instance = new JapanCountryConfig();
                    break;
                case "EG":
                    instance = new EgyptCountryConfig();
                    break;
                case "TH":
                    instance = new ThailandConfig();
                    break;
                case "PH":
                    instance = new PhilippinesConfig();
                    break;
                case "KR":
                    instance = new SouthKoreaCountryConfig();
                    break;
                case "HK":
                    instance = new HongKongCountryConfig();
                    break;
                case "PK":
                    instance = new PakistanCountryConfig();
                    break;
                case "DE":
                    instance = new GermanyCountryConfig();
                    break;
                case "MX":
                    instance = new MexicoCountryConfig();
                    break;
                case "FR":
                    instance = new FranceCountryConfig();
                    break;
                case "TR":
                    instance = new TurkeyConfig();
                    break;
                case "IT":
                    instance = new ItalyCountryConfig();
                    break;
                case "RU":
                    instance = new RussiaConfig();
                    break;
                case "ES":
                    instance = new SpainConfig();
                    break;
                case "CO":
                    instance = new ColombiaCountryConfig();
                    break;
                case "ID":
                    instance = new IndonesiaCountryConfig();
                    break;
                case "MY":
                    instance = new MalaysiaCountryConfig();
                    break;
                case "VN":
                    instance = new VietnamConfig();
                    break;
                case "BY":
                    instance = new BelarusCountryConfig();
                    break;
                case "PE":
                    instance = new PeruConfig();
                    break;
                case "CL":
                    instance = new ChileCountryConfig();
                    break;
                case "JO":
                    instance = new JordanCountryConfig();
                    break;
                case "SA":
                    instance = new SaudiArabiaConfig();
                    break;
                // Unknown, empty and lower-case codes all land here, because the switch compares
                // exact strings.
                default:
                    instance = new GenericUnitedStatesCountryConfig();
                    break;
            }
            // Recorded only after a new instance is built, so the next call with the same code
            // returns this object again.
            lastCountryCode = country;
        }
        return instance;
    }

    /**
     * Static cache shared by every caller of forCountryCode, and replaced whenever the requested
     * code changes.
     */
    private static CountryConfig instance = null;
    private static String lastCountryCode;

    /**
     * NumberFormat objects keep mutable state, so each thread gets its own. initialValue runs
     * lazily on a thread's first get, after the constructor has set locale, and a format already
     * made on a thread keeps the locale it was created with even if setLocale is called later.
     */
    private final ThreadLocal<NumberFormat> integerFormat = new ThreadLocal<NumberFormat>() {
        @Override
        protected NumberFormat initialValue() {
            return createIntegerFormat();
        }

        private NumberFormat createIntegerFormat() {
            return NumberFormat.getIntegerInstance(CountryConfig.this.locale);
        }

    };
    /**
     * Per-thread currency format in the config's locale that shows between 0 and 2 fraction
     * digits, so 125.0 prints with no decimals and 1.234 is rounded to two.
     */
    private final ThreadLocal<NumberFormat> currencyFormat = new ThreadLocal<NumberFormat>() {
        @Override
        protected NumberFormat initialValue() {
            return createCurrencyFormat();
        }

        private NumberFormat createCurrencyFormat() {
            DebugLog.log(" getCountry = " + locale.getCountry());
            final NumberFormat format = NumberFormat.getCurrencyInstance(locale);
            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(2);
            return format;
        }
    };

    private Locale locale;

    /**
     * The tag goes to LocaleListCompat.forLanguageTags, and only the first parsed locale is used.
     * If nothing parses, the device's default locale is used instead.
     */
    public CountryConfig(String language) {
        final LocaleListCompat localeList = LocaleListCompat.forLanguageTags(language);

        Logger2.debug(TAG, "create for " + language + " count:" + localeList.size());
        if (localeList.isEmpty()) {
            setLocale(Locale.getDefault());
        } else {
            setLocale(localeList.get(0));
        }
    }

    /**
     * Stores the locale and logs its display names. Per-thread formats that already exist are not
     * rebuilt.
     */
    public void setLocale(final Locale locale) {
        this.locale = locale;


        final String country = locale.getDisplayCountry();
        Logger2.debug(TAG, "setLocale " + country +" "+ locale.getDisplayLanguage());
    }

    public int getCoinRuleResId() {
        return R.string.cloud_config_default_coin_rule;
    }

    /**
     * Package-private so getCurrencySymbol and code in this package can read the calling thread's
     * currency format.
     */
    NumberFormat getCurrencyFormat() {
        return currencyFormat.get();
    }

    public String formatCurrency(final double value) {
        return currencyFormat.get().format(value);
    }

    /**
     * Chosen for integer arguments such as createGift's money label, because int widens to long
     * before double.
     */
    public String formatCurrency(final long value) {
        return currencyFormat.get().format(value);
    }

    public String formatInteger(final int value) {
        return integerFormat.get().format(value);
    }

    /**
     * Returns null rather than an empty list for organic installs, so callers must check.
     * Otherwise it returns four tiers of 2000000, 3000000, 5000000 and 8000000 coins, each priced
     * through createGift.
     */
    public List<WithdrawItem> getGoldGifts() {
        if (shouldHideGifts()) {
            return null;
        }
        return Arrays.asList(
                createGift(R.drawable.ic_gold_01, 2000000),
                createGift(R.drawable.ic_gold_01, 3000000),
                createGift(R.drawable.ic_gold_02, 5000000),
                createGift(R.drawable.ic_gold_03, 8000000));
    }

    /**
     * Shared by getGoldGifts and the base getAmazonGifts, so for a given attribution state exactly
     * one of the two base lists is non-null.
     */
    private boolean shouldHideGifts() {
        return AttributionTracker.isOrganic();
    }

    /**
     * The reverse of getGoldGifts: the four 2000000 to 8000000 tiers are returned only for organic
     * installs, and null otherwise. Subclasses that override this return their list regardless of
     * attribution.
     */
    public List<WithdrawItem> getAmazonGifts() {
        if (shouldHideGifts()) {
            return Arrays.asList(
                    createGift(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                    createGift(R.drawable.withdraw_gift_brazil_amazon, 3000000),
                    createGift(R.drawable.withdraw_gift_brazil_amazon, 5000000),
                    createGift(R.drawable.withdraw_gift_brazil_amazon, 8000000));
        }
        return null;
    }

    /**
     * Null by default; only configurations with telco top-ups override it.
     */
    public List<WithdrawItem> getTelcoGifts() {
        return null;
    }

    /**
     * Local coins for one unit of currency. formatCoins divides by it directly, and
     * getExchangeRate falls back to it for "coins" when the server gives no non-negative rate.
     */
    public abstract int getCoinsPerUnit();

    /**
     * Describes one payout method: an icon, the input fields the user must fill in, and optional
     * per-field hint strings. The constants below are static instances shared by every country,
     * and their lists and maps are mutable, so editing one changes it for all countries that offer
     * that method.
     */
    public static class PayType {
        /**
         * Stays 0 unless a constant's initializer sets it.
         */
        public int iconResId = 0;
        /**
         * Fields in the order they were added; each constant builds its own ArrayList.
         */
        public List<ETTypes> requiredFields;
        /**
         * Keyed by ETTypes ordinal, not by the enum itself, so reordering the ETTypes constants
         * would move hints to other fields. Null for methods that define no hints.
         */
        public HashMap<Integer, String> hints;

        public final static PayType PAYPAL = new PayType() {
            {
                iconResId = R.drawable.pay_type_paypal;

                requiredFields = new ArrayList<ETTypes>();

                requiredFields.add(ETTypes.NAME);
                requiredFields.add(ETTypes.EMAIL);
            }
        };
        public final static PayType GCASH = new PayType() {
            {
                iconResId = R.drawable.pay_type_gcash;

                requiredFields = new ArrayList<ETTypes>();

                requiredFields.add(ETTypes.NAME);
                requiredFields.add(ETTypes.ACCOUNT);
            }
        };
        public final static PayType MOMO = new PayType() {
            {
                iconResId = R.drawable.pay_type_momo;

                requiredFields = new ArrayList<ETTypes>();

                requiredFields.add(ETTypes.NAME);
                requiredFields.add(ETTypes.PHONE);
            }
        };

        public final static PayType EASYPAISA = new PayType() {
            {
                iconResId = R.drawable.pay_type_easypaisa;

                requiredFields = new ArrayList<ETTypes>();

                requiredFields.add(ETTypes.CNIC);
                requiredFields.add(ETTypes.PHONE);
            }
        };
        public final static PayType DANA = new PayType() {
            {
                iconResId = R.drawable.pay_type_dana;

                requiredFields = new ArrayList<ETTypes>();

                requiredFields.add(ETTypes.PHONE);
                hints = new HashMap<Integer, String>();
                hints.put(ETTypes.PHONE.ordinal(), "08");
            }
        };

        public final static PayType PAGO = new PayType() {
            {
                iconResId = R.drawable.pay_type_pago;

                requiredFields = new ArrayList<ETTypes>();

                requiredFields.add(ETTypes.ACCOUNT);
                requiredFields.add(ETTypes.NAME);
            }
        };
        public final static PayType QUICKTELLER = new PayType() {
            {
                iconResId = R.drawable.pay_type_quickteller;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.PHONE);
            }
        };
        public final static PayType QIWI = new PayType() {
            {
                iconResId = R.drawable.pay_type_qiwi;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.PHONE);
                hints = new HashMap<Integer, String>();
                hints.put(ETTypes.PHONE.ordinal(), "79");
            }
        };

        public final static PayType IO = new PayType() {
            {
                iconResId = R.drawable.pay_type_io;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.NAME);
                requiredFields.add(ETTypes.ACCOUNT);
            }
        };

        public final static PayType PAYNW = new PayType() {
            {
                iconResId = R.drawable.pay_type_paynw;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.PHONE);
                requiredFields.add(ETTypes.ID_NUMBER);
            }
        };

        public final static PayType OVO = new PayType() {
            {
                iconResId = R.drawable.pay_type_ovo;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.NAME);
                requiredFields.add(ETTypes.PHONE);
            }
        };

        public final static PayType FAWATEER = new PayType() {
            {
                iconResId = R.drawable.pay_type_fawateer;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.EMAIL);
                requiredFields.add(ETTypes.PHONE);
            }
        };
        public final static PayType OXXO = new PayType() {
            {
                iconResId = R.drawable.pay_type_oxxo;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.NAME);
                requiredFields.add(ETTypes.PHONE);
                requiredFields.add(ETTypes.EMAIL);
            }
        };

        public final static PayType SNAPSCAN = new PayType() {
            {
                iconResId = R.drawable.pay_type_snapscan;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.NAME);
                requiredFields.add(ETTypes.EMAIL);
            }
        };

        public final static PayType TRUEMONEY = new PayType() {
            {
                iconResId = R.drawable.pay_type_truemoney;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.PHONE);
                hints = new HashMap<Integer, String>();
                hints.put(ETTypes.PHONE.ordinal(), "0");
            }
        };
        public final static PayType CASHU = new PayType() {
            {
                iconResId = R.drawable.pay_type_cashu;
                requiredFields = new ArrayList<ETTypes>();
                requiredFields.add(ETTypes.EMAIL);
                requiredFields.add(ETTypes.PHONE);
            }
        };
    }

    /**
     * Reads the currency from the calling thread's currency format and returns an empty string
     * when the format has none.
     */
    public String getCurrencySymbol() {
        final Currency currency = getCurrencyFormat().getCurrency();
        return currency == null ? "" : currency.getSymbol();
    }

    /**
     * Any non-negative value from PriraToManager is used as is, including 0. Otherwise "coins" and
     * "Diamond" (case-insensitive) map to the local rates, and any other name gets 999999.
     * createGift and formatDiamonds divide by this value, so they need it non-zero.
     */
    public int getExchangeRate(String assetsName) {
        // A non-negative rate from the server wins over the local defaults
        int assetsExchangeRate = PriraToManager.getExchangeRate(assetsName);
        DebugLog.log(" 服务器 assetsExchangeRate = " + assetsExchangeRate + ", assetsName = " + assetsName);
        if (assetsExchangeRate >= 0) {
            return assetsExchangeRate;
        }
        assetsExchangeRate = 999999;
        if ("coins".equalsIgnoreCase(assetsName)) {
            assetsExchangeRate = getCoinsPerUnit();
        } else if ("Diamond".equalsIgnoreCase(assetsName)) {
            assetsExchangeRate = getDiamondRate();
        }
        DebugLog.log(" 本地 assetsExchangeRate = " + assetsExchangeRate + ", assetsName = " + assetsName);
        return assetsExchangeRate;
    }

    public abstract int getRegionCode();

    public abstract String getNewUserGiftPoint();

    public abstract String getRulePolicyKey();

    /**
     * Local diamond rate used by getExchangeRate when the server gives no non-negative rate for
     * "Diamond". The 999999 default makes diamond amounts very small in countries that don't
     * override it.
     */
    public int getDiamondRate() {
        return 999999;
    }

    /**
     * Builds one withdrawal item from a coin amount, with the coin count and the rounded money
     * label both in the config's locale.
     */
    public WithdrawItem createGift(final int resId, final int coinValue) {
        final int exchangeRate = getExchangeRate("coins");

        // Integer division truncates. With a coins rate of 16000 and coinValue 5000000, this gives
        // 312 (from 312.5), the last digit is 2, and the value rounds to 315, so
        // transformedCoinValue is 5040000 and the label shows 315.
        final int rightPoints = coinValue / exchangeRate;

        final int dropLastNumber = rightPoints %10;

        final int transformedCoinValue;

        // Round the shown amount up to the next 5 when the last digit is 1-4
        if (dropLastNumber > 0 && dropLastNumber <5) {
            // Rounding uses the coins exchange rate, which may come from the server. The money
            // label below divides by that same rate.
            transformedCoinValue = (rightPoints + 5 - dropLastNumber) * exchangeRate;
        } else {
            // Last digits 0 and 5 to 9 keep the original value. For example, a rate of 1000 with
            // 2000000 coins shows 2000.
            transformedCoinValue = coinValue;
        }

        // The label is again an integer division, so any fraction is dropped. The item carries the
        // unrounded coinValue both as formatted text and as the raw amount, so only the money
        // label reflects the rounding.
        return new WithdrawItem(resId, formatInteger(coinValue), formatCurrency(transformedCoinValue / exchangeRate),
                coinValue);
    }

    /**
     * Uses the local getCoinsPerUnit and not getExchangeRate, so a server rate does not affect
     * this label. Integer division truncates, so 1500 coins at 1000 per unit show 1.
     */
    public String formatCoins(final int coins) {
        return formatCurrency(coins / getCoinsPerUnit());
    }

    /**
     * Keeps the fraction, so 1500 coins at 1000 per unit show 1.5, trimmed to at most two decimals
     * by the currency format.
     */
    public String formatCoins(final double coins) {
        return formatCurrency(coins / getCoinsPerUnit());
    }

    /**
     * Unlike the coin formatters, this uses a plain DecimalFormat in the default locale with no
     * currency symbol, and divides by the diamond rate from getExchangeRate. At a rate of 70000,
     * 105000 coins show 1.5.
     */
    public String formatDiamonds(final double coins, String platform) {
        final DecimalFormat format = new DecimalFormat();
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(2);
        return format.format(coins / getExchangeRate("Diamond"));
    }

    /**
     * Input fields a payout method can require, each carrying the string resource shown as its
     * hint. Their ordinals are the keys of PayType.hints.
     */
    public enum ETTypes {
        NAME(R.string.withdraw_fill_info_dialog_hint_name),
        PHONE(R.string.withdraw_fill_info_dialog_hint_phone),
        EMAIL(R.string.withdraw_fill_info_dialog_hint_email),
        ACCOUNT(R.string.withdraw_fill_info_dialog_hint_account),
        CNIC(R.string.withdraw_fill_info_dialog_hint_cnic),
        PAYPAL_ACCOUNT(R.string.withdraw_fill_info_dialog_paypal_account),
        ID_NUMBER(R.string.withdraw_fill_info_dialog_id_number);

        public final int hint_id;

        private ETTypes(int hint_id) {
            this.hint_id = hint_id;

        }
    }


    /**
     * Builds a new list on each call, so callers may change it without affecting other calls. The
     * default offers PayPal only.
     */
    public List<PayType> getPayTypes() {
        final List<PayType> list = new ArrayList<>();
        list.add(PayType.PAYPAL);
        return list;
    }

    /**
     * Empty by default and separate from getCurrencySymbol, which comes from the locale's currency
     * rather than from this value.
     */
    public String getCurrencySign() {
        return "";
    }

    private final static String TAG = "CountryConfig";
}
