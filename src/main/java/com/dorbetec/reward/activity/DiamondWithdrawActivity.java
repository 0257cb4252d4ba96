/*
 * Shows the diamond withdrawal screen: it loads the withdrawal tiers through
 * PriraToManager.loadWithdrawTasks, lists them in WithdrawItemAdapter next to the user's diamond
 * balance, and on the withdraw button sends the selected tier's task id to a WithdrawHelper chosen
 * by country. getWithdrawHelper picks one helper subclass from UserInfoStore.getCountryId and
 * keeps it in a field. Each helper gathers the payout details it needs (an in-page form, a fill-in
 * dialog or a bound wallet), calls the matching PriraToManager withdraw method and reports back
 * through ResultCallback. doWithdraw turns those results into dialogs, analytics and a reload of
 * the tiers, and its isDoingWithdraw flag holds off further requests until a callback arrives. The
 * static taskInfos list is shared across instances, and one-time guide overlays are gated by
 * boolean preferences.
 */
package com.dorbetec.reward.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.Analytics;
import app.config2.CloudConfig;
import app.oblatix.PriraToManager;
import guide.GuideFactory;
import listeners.GuideLifecycleListener;
import app.model.KeyValuePair;
import app.navigation.BaseCallback;
import app.user2.UserInfoStore;
import app.withdraw.dialog.FillInfoListener;
import app.withdraw.dialog.TelFillInfoDialog;
import app.withdraw.dialog.WalletBindCallback;
import app.withdraw.dialog.WithdrawFillInfoDialog;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.DensityUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ReviewUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.dialog.DiamondWithdrawErrorDialog;
import com.dorbetec.reward.dialog.DiamondWithdrawSuccessDialog;
import com.dorbetec.reward.dialog.NotEnoughDiamondDialog;
import com.dorbetec.reward.dialog.PhoneBillOperatorChooseDialog;
import com.dorbetec.reward.helper.contries.CountryConfig;
import com.dorbetec.reward.invite.InviteManager;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;

import java.util.HashMap;
import java.util.List;

/**
 * 钻石提现界面
 *
 */
public class DiamondWithdrawActivity extends BActivity {
    /**
     * Holds the helper chosen by getWithdrawHelper. Read it only through that method, so the
     * country check runs first and the fallback keeps the result non-null.
     */
    private WithdrawHelper withdrawHelper;
    /**
     * 是否正在执行提现, 防抖
     */
    private boolean isDoingWithdraw = false;
    /**
     * Set when the first successful tier load registers the balance observer, so later reloads,
     * such as the one after a withdrawal, do not add a second observer. The currency sign picked
     * at that first load stays for the life of the screen.
     */
    private boolean isAddDiamondsListener = false;
    /**
     * Cache shared by every instance. The first non-null load in isCanWithdraw fills it, and
     * every non-null load in updateWithdrawGradeInfo replaces it. Later isCanWithdraw calls
     * answer from it without reloading.
     */
    private static List<PriraToManager.DiamondWithdrawTaskInfo> taskInfos;

    /**
     * Both views are written only by the observer set in addDiamondsListenerIfNeed, so they keep
     * their layout text until the first tier load succeeds.
     */
    private TextView tv_diamonds_value;
    private TextView tv_rmb_value;
    /**
     * 提现方式标题
     */
    private TextView tv_withdraw_cate_title;

    /**
     * 任务列表
     */
    private RecyclerView list;

    /**
     * 提现
     */
    private TextView tv_withdraw_btn;

    /**
     * These, the prefix views and tv_operator_choosed are looked up only in
     * initNewPhonebillUiIfNeed, so they stay null unless the helper needs in-page phone input.
     * CarrierBillingWithdrawHelper reads them only under that same condition.
     */
    private EditText et_phone;
    private EditText et_confirm_phone;

    private TextView tv_operator_choosed;
    private View btn_wallet_entry;
    private TextView tv_prefix_phone;
    private TextView tv_prefix_confirm_phone;

    /**
     * Translucent black scrim shared by both guide overlays. Color.parseColor reads the eight hex
     * digits as alpha, then red, green and blue.
     */
    private int PAGE_BG_COLOR = Color.parseColor("#B3000000");

    /**
     * Scrolled to the bottom before the withdraw guide is drawn, so the highlighted button is on
     * screen.
     */
    private ScrollView scrollView = null;
    /**
     * 钻石提现引导
     */
    private Controller controllerOfWithdraw = null;


    /**
     * pagsamile tip
     */
    private Controller controllerOfPagesmail = null;

    /**
     * The entry a user's wallet list must contain for PagSmileWithdrawHelper to treat the wallet
     * as bound. Without it, that helper opens BRWalletAuthActivity.
     */
    public static final String WALLET_TYPE = "ps";

    /**
     * The three outcomes a helper reports to doWithdraw: server success, server failure (which
     * shows the error dialog), and a local stop such as cancel or bad input (which only clears the
     * busy flag). Each path of a helper must end in one of them, because doWithdraw clears
     * isDoingWithdraw only in these methods and the balance check.
     */
    private interface ResultCallback<T> {
        void onSuccess2(T asset);

        void onFailed2(int code, String msg);

        void onLocalError(int code, String msg);
    }


    /**
     * 是否可以提现
     */
    public static synchronized void isCanWithdraw(final CanWithdrawCallback callback) {
        // The balance is read once up front and used for both the cached and the loaded check, so
        // a change while the load is in flight is not seen. The lock covers only this check and
        // the start of the load, not the later reply.
        final int diamonds = UserInfoStore.getDiamondCount();
        // With a cache, the callback fires at once on the caller's thread. Without one, it fires
        // later on the main thread.
        if (taskInfos != null) {
            if (!taskInfos.isEmpty()) {
                for (PriraToManager.DiamondWithdrawTaskInfo taskInfo : taskInfos) {
                    // A tier counts only if it still has withdrawals left and costs no more than
                    // the balance. With 800 diamonds, a tier costing 500 with leftCount 0 is
                    // skipped, and one costing 800 with leftCount 2 answers true.
                    if (taskInfo.leftCount > 0 && taskInfo.costAssetAmount <= diamonds) {
                        callback.onCanWithdraw(true);
                        return;
                    }
                }
            }
            // Reached for a cached empty list or when every task with withdrawals left costs more
            // than the balance, e.g. costs 500 and 1000 with 300 diamonds.
            callback.onCanWithdraw(false);
        } else {
            PriraToManager.loadWithdrawTasks(new BaseCallback<List<PriraToManager.DiamondWithdrawTaskInfo>>() {
                @Override
                public void onSuccess(final List<PriraToManager.DiamondWithdrawTaskInfo> diamondWithdrawTaskInfoList) {
                    // Stored even when null, which leaves the cache unset so the next call loads
                    // again.
                    taskInfos = diamondWithdrawTaskInfoList;
                    ThreadUtils.runOnMain(() -> checkCanWithdraw(diamondWithdrawTaskInfoList, diamonds, callback));
                }

                //在主线程中执行
                private void checkCanWithdraw(List diamondWithdrawTaskInfoList, int diamonds, CanWithdrawCallback callback) {
                    // Applies the same rule as the cached branch, so the answer is worked out and
                    // delivered on the main thread. A null or empty list answers false.
                    if (diamondWithdrawTaskInfoList != null && !diamondWithdrawTaskInfoList.isEmpty()) {
                        boolean canWithdraw = false;
                        for (PriraToManager.DiamondWithdrawTaskInfo taskInfo : (List<PriraToManager.DiamondWithdrawTaskInfo>) diamondWithdrawTaskInfoList) {
                            if (taskInfo.leftCount > 0 && taskInfo.costAssetAmount <= diamonds) {
                                callback.onCanWithdraw(true);
                                canWithdraw = true;
                                break;
                            }
                        }

                        if (!canWithdraw) {
                            callback.onCanWithdraw(false);
                        }

                    } else {
                        callback.onCanWithdraw(false);
                    }
                }

                @Override
                public void onResult(int resultCode, String resultMessage) {
                    // The server message is toasted and the answer is false. Nothing is cached, so
                    // the next call retries the load.
                    ToastUtils.showToast(resultMessage);
                    ThreadUtils.runOnMain(() -> notifyCannotWithdraw(callback));
                }

                //在主线程执行
                private void notifyCannotWithdraw(CanWithdrawCallback callback) {
                    callback.onCanWithdraw(false);
                }
            });
        }

    }


    public interface CanWithdrawCallback {
        void onCanWithdraw(boolean isCanWithdraw);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, DiamondWithdrawActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Maps the current country code to a helper class. An existing helper of the matching class is
     * kept; otherwise a new one replaces it. Codes not listed leave the field as it is, and if it
     * is still null a PagSmileWithdrawHelper is used, so an unlisted code on the first call yields
     * PagSmile. The country is reread on every call, so the helper follows a change in the stored
     * country.
     */
    private WithdrawHelper getWithdrawHelper() {
        String countryCode = UserInfoStore.getCountryId();
        if (TextUtils.equals("BR", countryCode) || TextUtils.equals("MX", countryCode)) {
            if (withdrawHelper == null || !(withdrawHelper instanceof PagSmileWithdrawHelper)) {
                withdrawHelper = new PagSmileWithdrawHelper();
            }
        } else if (TextUtils.equals("JP", countryCode)
                || TextUtils.equals("US", countryCode)
                || TextUtils.equals("DE", countryCode)
                || TextUtils.equals("FR", countryCode)
                || TextUtils.equals("ES", countryCode)
                || TextUtils.equals("TW", countryCode)
                || TextUtils.equals("MY", countryCode)
                || TextUtils.equals("GB", countryCode)) {
            if (withdrawHelper == null || !(withdrawHelper instanceof PaypalWithdrawHelper)) {
                withdrawHelper = new PaypalWithdrawHelper();
            }
        } else if (TextUtils.equals("IN", countryCode)) {
            if (withdrawHelper == null || !(withdrawHelper instanceof CarrierBillingWithdrawHelper)) {
                // Arguments are the prefix, whether the page shows its own phone form, and the
                // input length cap. With needPhone false, this instance takes the dialog path in
                // withdraw.
                withdrawHelper = new CarrierBillingWithdrawHelper("91", false, 10);
            }
        } else if (TextUtils.equals("TH", countryCode)) {
            if (withdrawHelper == null || !(withdrawHelper instanceof TrueMoneyWithdrawHelper)) {
                withdrawHelper = new TrueMoneyWithdrawHelper();
            }
        } else if (TextUtils.equals("VN", countryCode)) {
            if (withdrawHelper == null || !(withdrawHelper instanceof CarrierBillingWithdrawHelper)) {
                // needPhone true makes initNewPhonebillUiIfNeed show the in-page phone and
                // operator form, and makes withdraw read that form instead of opening a dialog.
                // Input is capped at 9 characters.
                withdrawHelper = new CarrierBillingWithdrawHelper("84", true, 9);
            }
        } else if (TextUtils.equals("ID", countryCode)) {
            if (withdrawHelper == null || !(withdrawHelper instanceof DanaWithdrawHelper)) {
                withdrawHelper = new DanaWithdrawHelper();
            }
        } else if (TextUtils.equals("RU", countryCode)) {
            if (withdrawHelper == null || !(withdrawHelper instanceof QiwiWithdrawHelper)) {
                withdrawHelper = new QiwiWithdrawHelper();
            }
        }

        // Fallback for any code not matched above when no helper has been created yet.
        if (withdrawHelper == null) {
            withdrawHelper = new PagSmileWithdrawHelper();
        }

        return withdrawHelper;
    }

    @Override
    protected void initview() {
        Analytics.getInstance().logEvent3("withdraw_page_show_dia");
        String countryCode = UserInfoStore.getCountryId();
        CountryConfig.forCountryCode(countryCode);

        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tv_diamonds_value = findViewById(R.id.tv_diamonds_value);
        tv_rmb_value = findViewById(R.id.tv_rmb_value);

        this.scrollView = findViewById(R.id.scrollView);

        // Starts the async tier load. The list, its title and the balance observer are set up only
        // in the load's main-thread reply.
        updateWithdrawGradeInfo();

        tv_withdraw_btn = findViewById(R.id.tv_withdraw_btn);
        tv_withdraw_btn.setOnClickListener(v -> {
            // list stays null until the first tier load succeeds, so taps before then do nothing.
            if (list == null) {
                DebugLog.log("list == null");
                return;
            }

            WithdrawItemAdapter adapter = (WithdrawItemAdapter) list.getAdapter();
            PriraToManager.DiamondWithdrawTaskInfo selectedInfo = adapter.getSelectedInfo();
            // Null when nothing is selected. For example, the first tier had no withdrawals left,
            // so setData set selectedIndex to -1, and the user has not tapped another row.
            if (selectedInfo == null) {
                DebugLog.log("info == null");
                return;
            }
            // The int cast drops any fraction of the cost, so 499.9 is compared as 499 in
            // doWithdraw.
            doWithdraw((int) selectedInfo.costAssetAmount, selectedInfo.taskId, (float) selectedInfo.rewardAmount);
        });

        ImageView btnEntry = findViewById(R.id.btn_wallet_entry);
        int iconRes = getWithdrawHelper().getIconRes();
        // Only helpers that return a positive icon resource get the entry button. Among the
        // helpers here, that is PagSmileWithdrawHelper.
        boolean hasEntry = getWithdrawHelper().hasWalletEntry();
        btnEntry.setVisibility(hasEntry ? View.VISIBLE : View.GONE);
        if (hasEntry) {
            btnEntry.setImageResource(iconRes);
            btnEntry.setOnClickListener(v -> {
                getWithdrawHelper().onWalletEntryClick(this);
                Analytics.getInstance().logEvent3("withdraw_pgsmile_click_dia");
            });
        }

        initNewPhonebillUiIfNeed(countryCode);
    }

    /**
     * Shows the in-page phone form only for a helper whose needsPhoneInput is true, which here is
     * the CarrierBillingWithdrawHelper built with needPhone true. Operator choices come from
     * CloudConfig for the country and are captured once, when the form is set up. The chosen
     * KeyValuePair is kept as the view's tag for withdraw to read.
     */
    private void initNewPhonebillUiIfNeed(String countryCode) {
        if (getWithdrawHelper().needsPhoneInput()) {
            findViewById(R.id.ll_carrier_billing).setVisibility(View.VISIBLE);
            et_phone = findViewById(R.id.et_phone);
            et_confirm_phone = findViewById(R.id.et_confirm_phone);
            tv_prefix_phone = findViewById(R.id.tv_prefix_phone);
            tv_prefix_confirm_phone = findViewById(R.id.tv_prefix_confirm_phone);
            tv_operator_choosed = findViewById(R.id.tv_operator_choosed);
            List<KeyValuePair> operators = CloudConfig.getInstance()
                    .getPhoneOperators(countryCode);
            // The right arrow marks the picker as closed. It flips to a down arrow while the
            // dialog is open and back again on dismiss.
            tv_operator_choosed.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_earn_arrow_right, 0);
            tv_operator_choosed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_operator_choosed.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_earn_arrow_bottom, 0);
                    PhoneBillOperatorChooseDialog dialog = new PhoneBillOperatorChooseDialog();
                    dialog.setListener(new PhoneBillOperatorChooseDialog.OperatorChooseListener() {
                        @Override
                        public void onDismissed() {
                            tv_operator_choosed.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_earn_arrow_right, 0);
                        }

                        @Override
                        public void onOperatorChosen(KeyValuePair operator) {
                            tv_operator_choosed.setText(operator.value);
                            // withdraw sends the tag, not the text: it reads operator.key from the
                            // tag. If no operator was picked, the tag is unset and withdraw sends
                            // a null operator.
                            tv_operator_choosed.setTag(operator);
                        }
                    });
                    dialog.showDialogSafe(getSupportFragmentManager(), operators);
                }
            });
            if (getWithdrawHelper() instanceof CarrierBillingWithdrawHelper) {
                CarrierBillingWithdrawHelper helper = (CarrierBillingWithdrawHelper) getWithdrawHelper();
                // The prefix is shown beside both fields only when it is non-empty. The user types
                // the number without it, and withdraw adds it back.
                if (!TextUtils.isEmpty(helper.getPhonePrefix())) {
                    tv_prefix_phone.setText(helper.getPhonePrefix());
                    tv_prefix_confirm_phone.setText(helper.getPhonePrefix());
                    tv_prefix_phone.setVisibility(View.VISIBLE);
                    tv_prefix_confirm_phone.setVisibility(View.VISIBLE);
                }
                // LengthFilter stops typing past the cap, e.g. 9 characters for the helper built
                // with 9. The check admits 0, though the constructors here pass 9 or 10.
                if (helper.getMaxLength() >= 0) {
                    et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(helper.getMaxLength())});
                    et_confirm_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(helper.getMaxLength())});
                }
            }
        }
    }

    /**
     * Registers, once and with this activity as lifecycle owner, an observer that redraws the
     * balance and its money estimate each time SingletonLiveData emits. The emitted value is
     * ignored, and the count is reread from UserInfoStore instead.
     */
    private void addDiamondsListenerIfNeed(String currency) {
        if (!isAddDiamondsListener) {
            isAddDiamondsListener = true;
            final String countryCode = UserInfoStore.getCountryId();
            final CountryConfig countryConfig = CountryConfig.forCountryCode(countryCode);

            // The server currency from the first tier wins. If it is empty, the country's own sign
            // is used.
            final String moneySign = TextUtils.isEmpty(currency) ? countryConfig.getCurrencySign() : currency;
            SingletonLiveData.getInstance().observe(this, value -> {
                int diamondCount = UserInfoStore.getDiamondCount();
                tv_diamonds_value.setText(diamondCount + "");

                // Produces "≈", the sign, a space, then formatDiamonds' text; with sign "$" the
                // string starts "≈$ ".
                String rmbValueString = "≈" + moneySign + " " + countryConfig.formatDiamonds(diamondCount, countryCode);
                tv_rmb_value.setText(rmbValueString);
            });
        }
    }

    /**
     * 更新任务等级信息
     */
    private void updateWithdrawGradeInfo() {
        // Reloads the tiers from PriraToManager. A non-null result refreshes the shared cache,
        // then the UI update runs on the main thread unless the activity is finishing. Called from
        // initview and again after each successful withdrawal.
        PriraToManager.loadWithdrawTasks(new BaseCallback<List<PriraToManager.DiamondWithdrawTaskInfo>>() {
            @Override
            public void onSuccess(final List<PriraToManager.DiamondWithdrawTaskInfo> infos) {
                if (infos != null) {
                    // A null result keeps the previous cache instead of clearing it.
                    taskInfos = infos;
                }
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Skips view work once finish has been called, since the load can return
                        // after the user has left.
                        if (isFinishing()) {
                            return;
                        }

                        // Only the first tier's currency is used, and only on the first load,
                        // since addDiamondsListenerIfNeed registers once.
                        String currency = infos != null && !infos.isEmpty() ? infos.get(0).currency : "";
                        addDiamondsListenerIfNeed(currency);

                        if (tv_withdraw_cate_title == null) {
                            tv_withdraw_cate_title = findViewById(R.id.tv_withdraw_cate_title);
                        }

                        // The list and its adapter are created once. Later loads reuse the adapter
                        // and only replace its data.
                        if (list == null) {
                            list = findViewById(R.id.list);
                            list.setHasFixedSize(true);
                            list.setNestedScrollingEnabled(false);

                            WithdrawItemAdapter adapter = new WithdrawItemAdapter();
                            list.setAdapter(adapter);
                        }

                        if (infos != null && !infos.isEmpty()) {
                            tv_withdraw_cate_title.setVisibility(View.VISIBLE);
                            list.setVisibility(View.VISIBLE);
                            WithdrawItemAdapter adapter = (WithdrawItemAdapter) list.getAdapter();
                            // setData resets the selection, so a reload after a withdrawal goes
                            // back to the first tier or to no selection.
                            adapter.setData(infos, UserInfoStore.getDiamondCount());
                        } else {
                            // An empty or null result hides the whole tier section.
                            tv_withdraw_cate_title.setVisibility(View.GONE);
                            list.setVisibility(View.GONE);
                        }


                    }
                });

            }

            @Override
            public void onResult(int resultCode, String resultMessage) {
                // A failed load only shows the message. The list keeps whatever an earlier load
                // put there.
                ToastUtils.showToast(resultMessage);
            }
        });
    }

    /**
     * isDoingWithdraw ensures repeated taps start only one request. The flag is cleared on every
     * exit after it is set: the balance check and each of the three ResultCallback methods. An
     * empty task id returns before the flag is touched.
     */
    private void doWithdraw(final int costAssets,
                            final String taskId,
                            final float amount) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        if (!isDoingWithdraw) {
            isDoingWithdraw = true;

            // Checked against the locally stored count. For example, 300 diamonds against a 500
            // cost opens the not-enough dialog, whose action opens TaskWallActivity and closes
            // this screen.
            if (UserInfoStore.getDiamondCount() < costAssets) { //金币不足
                DebugLog.log("用户金币不足");
                NotEnoughDiamondDialog notEnoughCoinDialog = new NotEnoughDiamondDialog(
                        this,
                        getString(R.string.diamonds_withdraw_not_enough_title),
                        getString(R.string.diamonds_withdraw_not_enough_content));
                notEnoughCoinDialog.setCallback(() -> {
                    TaskWallActivity.launch(DiamondWithdrawActivity.this, "not_enough_dialog");
                    finish();
                }).show();

                isDoingWithdraw = false;
                return;
            }
            // The helper may show its own dialog or screen first, so the reply can come much
            // later. The flag stays set until then.
            getWithdrawHelper().withdraw(this, taskId, amount, new ResultCallback<NormalAssetStock>() {
                @Override
                public void onSuccess2(NormalAssetStock asset) {
                    HashMap<String, String> params = new HashMap<>();
                    // Float concatenation logs the amount in a form like "10.0".
                    params.put("count", amount + "");
                    Analytics.getInstance().logEvent2("withdraw_success_dia", params);

                    new DiamondWithdrawSuccessDialog(DiamondWithdrawActivity.this,
                            amount,
                            getWithdrawHelper().getWalletName(),
                            getWithdrawHelper().getWalletType())
                            .showSafely(DiamondWithdrawActivity.this);

                    // Reloading refreshes both the tier rows (left counts and balance) and the
                    // shared cache that isCanWithdraw reads.
                    updateWithdrawGradeInfo();

                    ReviewUtils.onCashWithdrawn(DiamondWithdrawActivity.this);

                    isDoingWithdraw = false;

                    InviteManager.reportFirstWithdraw(); //上报提现
                }

                @Override
                public void onFailed2(int code, String msg) {

                    HashMap<String, String> params = new HashMap<>();
                    // Message and code are joined with no separator, so "timeout" and 504 give
                    // "timeout504".
                    params.put("reason", msg + code);
                    params.put("user_card_id", UserInfoStore.getUserId());
                    Analytics.getInstance().logEvent2("withdraw_failed_dia", params);

                    DiamondWithdrawErrorDialog errorDialog = new DiamondWithdrawErrorDialog(DiamondWithdrawActivity.this);
                    errorDialog.showSafely(DiamondWithdrawActivity.this);

                    isDoingWithdraw = false;

                    DebugLog.log("提现失败 code = " + code + ", msg = " + msg);
                }

                @Override
                public void onLocalError(int code, String msg) {
                    // Local stops (cancel, empty or mismatched input, unbound wallet) show no
                    // dialog here. For some of them the helper has already toasted or opened
                    // another screen.
                    isDoingWithdraw = false;

                    DebugLog.log("提现失败[本地错误] code = " + code + ", msg = " + msg);
                }
            });
        } else {
            DebugLog.log("正在执行提现逻辑,  过滤掉本次事件...");
        }
    }

    /**
     * 展示首次提现引导
     */
    private void showFirstWithdrawGuideIfNeed(RecyclerView recyclerView, List<PriraToManager.DiamondWithdrawTaskInfo> diamondTasks) {
        // The preference is set before the diamond check below, so the one chance is used up even
        // when no guide gets drawn.
        if (recyclerView != null && !isFinishing() && !isDestroyed()) {

            boolean hasShowGuide = PrefsUtils.getBoolean("has_show_withdraw_guide", false);
            if (hasShowGuide) {
                DebugLog.log("已展示过guide, 不再重复展示");
                return;
            }

            // Written on a background thread, while the read above runs on the caller's thread.
            ThreadUtils.runInBackground(() -> {
                PrefsUtils.putBoolean("has_show_withdraw_guide", true);
            });


            boolean isEnoughDiamond = false;

            int diamondCount = UserInfoStore.getDiamondCount();
            if (diamondTasks != null && !diamondTasks.isEmpty()) {
                for (PriraToManager.DiamondWithdrawTaskInfo taskInfo : diamondTasks) {
                    // Unlike isCanWithdraw, this check ignores leftCount: any tier costing at or
                    // below the balance is enough.
                    if (taskInfo.costAssetAmount <= diamondCount) {
                        isEnoughDiamond = true;
                        break;
                    }
                }
            }

            if (isEnoughDiamond) {
                // Posted to the RecyclerView so it runs after pending layout, when the button has
                // a size for the highlight and the hand offset.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        HighlightOptions highlightOptions = new HighlightOptions.Builder()
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The overlay is removed before the real click, so the
                                        // withdraw flow and its dialogs start with no guide on
                                        // top.
                                        if (controllerOfWithdraw != null) {
                                            controllerOfWithdraw.remove();
                                        }
                                        tv_withdraw_btn.performClick();
                                        Analytics.getInstance().logEvent3("guide_dia_withdrawl_click_light");
                                    }
                                })
                                .setRelativeGuide(new RelativeGuide(R.layout.dia_guide_hands, Gravity.BOTTOM, 0) {
                                    @Override
                                    protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup parent, View view) {
                                        // Moves the hand right by three quarters of the button
                                        // width and up 30 dp. For example, a 240 px wide button
                                        // shifts it 180 px right.
                                        info.leftMargin += tv_withdraw_btn.getWidth() * 3 / 4 ;
                                        info.topMargin -= DensityUtils.dpToPx(DiamondWithdrawActivity.this, 30);
                                    }
                                })
                                .build();
                        
                        // The label and setShowCounts(1) go to GuideFactory's builder. The
                        // returned controller is kept so the highlight click can remove the
                        // overlay.
                        controllerOfWithdraw = GuideFactory.createBuilder(DiamondWithdrawActivity.this)
                                .setLabel("dia_withdraw")
                                .setShowCounts(1)
                                .addGuidePage(GuidePage.newInstance()
                                        .setBackgroundColor(PAGE_BG_COLOR)
                                        .setEverywhereCancelable(true)
                                        .addHighLightWithOptions(
                                                tv_withdraw_btn, HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dpToPx(DiamondWithdrawActivity.this, 30), 0,
                                                highlightOptions
                                        )
                                )
                                .setOnGuideChangedListener(new GuideLifecycleListener() {
                                    @Override
                                    public void onShow(Controller controller) {
                                        Analytics.getInstance().logEvent3("guide_dia_withdrawl_show");
                                    }

                                    @Override
                                    public void onDismiss(Controller controller) {

                                    }
                                })
                                .show();

                    }
                });
            }

        }
    }



    /**
     * 展示pagsmile提示
     */
    private void showTipViewIfNeed() {

        // Called after a successful withdrawal through PagSmileWithdrawHelper, before doWithdraw
        // shows its success dialog. The preference defaults to true and is set to false in the
        // background, so the tip shows once.
        boolean isFirst = PrefsUtils.getBoolean("is_first_use_pagesamile", true);
        if (!isFirst) {
            DebugLog.log("已展示过tip, 不再重复展示");
            return;
        }

        ThreadUtils.runInBackground(() -> {
            PrefsUtils.putBoolean("is_first_use_pagesamile", false);
        });

        // Looked up lazily, because this view field is not set in initview.
        if (btn_wallet_entry == null) {
            btn_wallet_entry = findViewById(R.id.btn_wallet_entry);
        }
        HighlightOptions builder1 = new HighlightOptions.Builder()
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controllerOfPagesmail != null) {
                    controllerOfPagesmail.remove();
                }
                // Forwards the tap to the wallet entry, which calls onWalletEntryClick on the
                // current helper.
                btn_wallet_entry.performClick();
                Analytics.getInstance().logEvent3("guide_pagesmail_click_light");
            }
        })
        .setRelativeGuide(new RelativeGuide(R.layout.dia_guide_hands, Gravity.BOTTOM, 0) {
            @Override
            protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup parent, View view) {
                // Offsets the hand by three quarters of the entry width and 14 dp up. For example,
                // a 96 px icon moves it 72 px right.
                info.leftMargin = info.leftMargin + btn_wallet_entry.getWidth() * 3 / 4 ;
                info.topMargin = info.topMargin - DensityUtils.dpToPx(DiamondWithdrawActivity.this, 14);
            }
        })
        .build();

        // A second highlight on the same view. It only places a tip layout above the view with
        // zero left margin and has no click handler.
        HighlightOptions builder2 = new HighlightOptions.Builder()

                .setRelativeGuide(new RelativeGuide(R.layout.dia_pagesmail_guide_layout, Gravity.TOP, 0) {
                    @Override
                    protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup parent, View view) {
                        info.leftMargin = 0;
                    }
                })
                .build();

        // Both highlights sit on one page, so the hand and the tip show together.
        this.controllerOfPagesmail = GuideFactory.createBuilder(this).setLabel("pagesmail").setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(PAGE_BG_COLOR)
                        .setEverywhereCancelable(true)
                        .addHighLightWithOptions(
                                btn_wallet_entry, HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dpToPx(DiamondWithdrawActivity.this, 30), 0,
                                builder1
                        )
                        .addHighLightWithOptions(
                                btn_wallet_entry, HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dpToPx(DiamondWithdrawActivity.this, 30), 0,
                                builder2
                        ))
                .setOnGuideChangedListener(new GuideLifecycleListener() {
                    @Override
                    public void onShow(Controller controller) {
                        Analytics.getInstance().logEvent3("guide_pagesmail_show");
                    }

                    @Override
                    public void onDismiss(Controller controller) {

                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.diamondwithdrawactivity_layout;
    }

    /**
     * 统计用户钻石是否达到提现门槛
     */
    public static void statUserCanWithdraw(int diamondBalance, List<NormalStrategyWithdrawTask> withdrawTaskList) {
        // Logs one withdraw_diamond_complete event for each diamond tier the balance reaches, and
        // returns nothing. A null or empty task list logs nothing.
        DebugLog.log("开始统计用户是否达到提现门槛");
        if (withdrawTaskList == null || withdrawTaskList.isEmpty()) {
            DebugLog.log("withdrawTaskList == null || withdrawTaskList.isEmpty(), 拦截");
            return;
        }
        // One map is reused and its number key is overwritten per tier. For example, balance 1200
        // with costs 500, 1000 and 2000 logs two events, with numbers 500 and then 1000.
        HashMap<String, String> params = new HashMap<>();
        for (NormalStrategyWithdrawTask task : withdrawTaskList) {
            // Only tasks whose asset name is exactly "Diamond" are counted.
            if (TextUtils.equals(task.getAssetName(), "Diamond")) {
                double costAssets = task.getCostAssets();
                // The comparison uses the full double; only the logged number is truncated, so a
                // cost of 1000.5 is logged as 1000.
                boolean isReached = diamondBalance >= costAssets;
                int costValue = (int) costAssets;
                DebugLog.log("统计用户的达标情况  costAssets= " + costValue
                        + ", diamondBalance = " + diamondBalance + ", 是否达标 = " + isReached);
                if (isReached) {
                    params.put("number", "" + costValue);
                    Analytics.getInstance().logEvent2("withdraw_diamond_complete", params);
                }
            }
        }
    }

    @Override
    protected void initdata() {

    }


    /**
     * Holds the tier list, the balance used to draw progress, and the selected row. The withdraw
     * button reads getSelectedInfo, and a selectedIndex of -1 means no row is selected.
     */
    private class WithdrawItemAdapter extends RecyclerView.Adapter {
        private List<PriraToManager.DiamondWithdrawTaskInfo> items;
        private int balance = 0;
        private int selectedIndex = 0;

        View.OnClickListener itemClickListener = v -> onItemClick(v);

        private CountryConfig countryConfig;


        public PriraToManager.DiamondWithdrawTaskInfo getSelectedInfo() {
            // The bounds check covers -1 and an index left over after the list shrinks.
            if (items != null && selectedIndex < items.size() && selectedIndex >= 0) {
                return items.get(selectedIndex);
            }
            return null;
        }

        public WithdrawItemAdapter() {
            // Initial values only; the tier load calls setData with the current count before any
            // rows exist.
            balance = UserInfoStore.getDiamondCount();
            countryConfig = CountryConfig.forCountryCode(UserInfoStore.getCountryId());
        }

        public void setData(List<PriraToManager.DiamondWithdrawTaskInfo> infos, int balance) {
            this.items = infos;
            this.balance = balance;

            // The selection resets on each load: the first row if it still has withdrawals,
            // otherwise none. For example, a first tier with leftCount 0 gives -1 even if a later
            // tier has withdrawals.
            selectedIndex = 0;
            if (infos != null && !infos.isEmpty()) {
                PriraToManager.DiamondWithdrawTaskInfo first = infos.get(0);
                if (first.leftCount <= 0) {
                    selectedIndex = -1;
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diamonds_withdraw_item, parent, false);
            WithdrawItemViewHolder holder = new WithdrawItemViewHolder(rootView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            WithdrawItemViewHolder holder = (WithdrawItemViewHolder) viewHolder;
            PriraToManager.DiamondWithdrawTaskInfo info = items.get(position);
            int costValue = (int) info.costAssetAmount;

            holder.titleView.setText(info.rewardAmount + " " + info.currency);
            // ProgressBar clamps progress to its max, so a balance of 1200 against a 1000 cost
            // draws a full bar.
            holder.progressBar.setMax(costValue);
            holder.progressBar.setProgress(balance);

            int leftCount = info.leftCount;
            // Exhausted tiers are drawn disabled, with the tip shown. This branch sets no click
            // listener or tag on them.
            if (leftCount <= 0) {
                holder.groupBg.setEnabled(false);
                holder.groupBg.setSelected(false);
                holder.tipView.setVisibility(View.VISIBLE);

                holder.titleView.setEnabled(false);
                holder.progressText.setEnabled(false);
                holder.progressText.setText(balance + "/" + costValue);
                holder.diamondIcon.setEnabled(false);
                holder.progressBar.setEnabled(false);
            } else {
                holder.groupBg.setEnabled(true);
                holder.groupBg.setSelected(selectedIndex == position);
                // The position goes into the tag for onItemClick to read back.
                holder.groupBg.setTag(Integer.valueOf(position));
                holder.groupBg.setOnClickListener(itemClickListener);
                holder.tipView.setVisibility(View.GONE);

                holder.titleView.setEnabled(true);
                holder.progressText.setEnabled(true);
                Spanned progressValue;
                // When the balance covers the cost, the balance part is coloured, so 1200/1000
                // shows 1200 highlighted. Below the cost, the text is plain.
                if (balance >= costValue) {
                    progressValue = Html.fromHtml("<font color='#F7B500'>" + balance + "</font>/" + costValue);
                } else {
                    progressValue = Html.fromHtml(balance + "/" + costValue);
                }
                holder.progressText.setText(progressValue);
                holder.diamondIcon.setEnabled(true);
                holder.progressBar.setEnabled(true);
            }
        }

        private void onItemClick(View view) {
            Object tag = view.getTag();
            // Ignores views that carry no Integer tag.
            if (tag == null || !(tag instanceof Integer)) {
                return;
            }

            selectedIndex = (int) tag;
            HashMap<String, String> params = new HashMap<>();
            params.put("select", "" + items.get(selectedIndex).rewardAmount);
            Analytics.getInstance().logEvent2("withdraw_item_click_dia", params);

            // A full refresh redraws both the old and the new selected rows.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

    }

    /**
     * Caches a row's views, looked up once per inflated row.
     */
    private class WithdrawItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout groupBg;
        public TextView titleView;
        public TextView progressText;

        public TextView tipView;
        public ProgressBar progressBar;
        ImageView diamondIcon;

        public WithdrawItemViewHolder(View itemView) {
            super(itemView);

            groupBg = (ConstraintLayout) itemView.findViewById(R.id.group_bg);
            titleView = (TextView) itemView.findViewById(R.id.tv_withdraw_title);
            progressText = (TextView) itemView.findViewById(R.id.tv_progress);
            tipView = (TextView) itemView.findViewById(R.id.tv_tip);

            diamondIcon = (ImageView) itemView.findViewById(R.id.iv_diamond);
            progressBar = (ProgressBar) itemView.findViewById(R.id.process_bar);
        }
    }


    /**
     * Collects a phone number in a WithdrawFillInfoDialog set up for PayType.TRUEMONEY and submits
     * it with PriraToManager.withdrawTrueMoney. As a non-static inner class, it is tied to the
     * activity instance that built it.
     */
    private class TrueMoneyWithdrawHelper extends WithdrawHelper {

        @Override
        public void withdraw(final Activity activity, final String taskId, final float amount, final ResultCallback<NormalAssetStock> callback) {
            final CountryConfig.PayType payType = CountryConfig.PayType.TRUEMONEY;

            // The phone field's position comes from the pay type's requiredFields, so the
            // 9-character cap lands on that field whatever its order.
            int phoneNumberIndex = payType.requiredFields.indexOf(CountryConfig.ETTypes.PHONE);

            final WithdrawFillInfoDialog dialog = new WithdrawFillInfoDialog(activity);
            dialog.setMaxLength(phoneNumberIndex, 9);
            dialog.addCountry(payType).setListener(new FillInfoListener() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        // Cancel ends the attempt locally, so doWithdraw clears its busy flag.
                        callback.onLocalError(-1, "user canceled");
                    }
                    DebugLog.log("user canceled");
                }

                @Override
                public void onConfirm() {
                    int phoneNumberIndex = payType.requiredFields.indexOf(CountryConfig.ETTypes.PHONE);
                    String phoneNumber = dialog.getInput(phoneNumberIndex);
                    if (TextUtils.isEmpty(phoneNumber)) {
                        if (callback != null) {
                            callback.onLocalError(-1, "params error!");
                        }
                        DebugLog.log("params error!");
                        return;
                    }
                    // The entered digits get a leading "0" before sending, so 9 typed digits
                    // become 10 characters.
                    phoneNumber = "0" + phoneNumber;
                    if (DebugLog.enabled) {
                        DebugLog.log("phoneNumber = " + phoneNumber);
                    }
                    // Server replies pass straight through to ResultCallback.
                    PriraToManager.withdrawTrueMoney(activity, phoneNumber, true, taskId, new CommonCallback<NormalAssetStock>() {
                        @Override
                        public void onSuccess(NormalAssetStock data) {
                            if (callback != null) {
                                callback.onSuccess2(data);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            if (callback != null) {
                                callback.onFailed2(code, message);
                            }
                        }
                    });
                }
            }).show();

        }

        @Override
        public DiamondWithdrawActivity.WalletTypes getWalletType() {
            return WalletTypes.CASH;
        }

        @Override
        public String getWalletName() {
            return "TRUEMONEY";
        }
    }

    /**
     * Same flow as TrueMoneyWithdrawHelper, with PayType.DANA, a 12-character cap, a "08" prefix
     * and withdrawDana.
     */
    private class DanaWithdrawHelper extends WithdrawHelper {
        @Override
        public void withdraw(final Activity activity, final String taskId, final float amount, final ResultCallback<NormalAssetStock> callback) {
            final CountryConfig.PayType payType = CountryConfig.PayType.DANA;

            int phoneNumberIndex = payType.requiredFields.indexOf(CountryConfig.ETTypes.PHONE);
            final WithdrawFillInfoDialog dialog = new WithdrawFillInfoDialog(activity);
            dialog.setMaxLength(phoneNumberIndex, 12);
            dialog.addCountry(payType).setListener(new FillInfoListener() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onLocalError(-1, "user canceled");
                    }
                    DebugLog.log("user canceled");
                }

                @Override
                public void onConfirm() {
                    int phoneNumberIndex = payType.requiredFields.indexOf(CountryConfig.ETTypes.PHONE);
                    String phoneNumber = dialog.getInput(phoneNumberIndex);
                    if (TextUtils.isEmpty(phoneNumber)) {
                        if (callback != null) {
                            callback.onLocalError(-1, "params error!");
                        }
                        DebugLog.log("params error!");
                        return;
                    }
                    // For example, 10 typed digits become 12 characters with the prefix.
                    phoneNumber = "08" + phoneNumber;
                    if (DebugLog.enabled) {
                        DebugLog.log("phoneNumber = " + phoneNumber);
                    }
                    PriraToManager.withdrawDana(activity, phoneNumber, true, taskId, new CommonCallback<NormalAssetStock>() {
                        @Override
                        public void onSuccess(NormalAssetStock data) {
                            if (callback != null) {
                                callback.onSuccess2(data);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            if (callback != null) {
                                callback.onFailed2(code, message);
                            }
                        }
                    });
                }
            }).show();

        }

        @Override
        public WalletTypes getWalletType() {
            return WalletTypes.CASH;
        }

        @Override
        public String getWalletName() {
            return "DANA";
        }
    }

    /**
     * Static, so it reaches the activity's phone views only through the Activity passed to
     * withdraw. With needPhone set it reads the in-page form; otherwise a TelFillInfoDialog asks
     * for the number. On both paths the prefix is prepended and withdrawCarrierBilling is called.
     */
    private static class CarrierBillingWithdrawHelper extends WithdrawHelper {
        private String phonePrefix;
        private int maxLength;
        private boolean needPhone = false;

        CarrierBillingWithdrawHelper(String prefix, boolean needPhone, int maxLength) {
            this.needPhone = needPhone;
            phonePrefix = prefix;
            this.maxLength = maxLength;
        }

        public int getMaxLength() {
            return maxLength;
        }


        public String getPhonePrefix() {
            return phonePrefix;
        }

        @Override
        boolean needsPhoneInput() {
            return needPhone;
        }

        @Override
        public void withdraw(final Activity activity, final String taskId, final float amount, final ResultCallback<NormalAssetStock> callback) {
            // The in-page path needs the caller to be this activity; any other Activity falls
            // through to the dialog path.
            if (needPhone && activity instanceof DiamondWithdrawActivity) {
                DiamondWithdrawActivity mActivity = (DiamondWithdrawActivity) activity;

                String phoneTxt = mActivity.et_phone.getText().toString().trim();
                String telTxtConfirm = mActivity.et_confirm_phone.getText().toString().trim();
                Object operatorTag = mActivity.tv_operator_choosed.getTag();
                String op = null;
                if (operatorTag instanceof KeyValuePair) {
                    KeyValuePair opPair = (KeyValuePair) operatorTag;
                    op = opPair.key;
                }
                DebugLog.log("operator=" +op);
                // Both entries must be non-empty and equal after trimming. "912345678" and "
                // 912345678 " pass, while a one-digit difference toasts and stops locally.
                if (TextUtils.isEmpty(phoneTxt) || TextUtils.isEmpty(telTxtConfirm) || !TextUtils.equals(phoneTxt, telTxtConfirm)) {
                    ToastUtils.showToast(R.string.fill_info_confirm_error);
                    // 结束本次提现, 允许用户修改后重试
                    if (callback != null) {
                        callback.onLocalError(-1, "params error!");
                    }
                    return;
                }
                if (!TextUtils.isEmpty(phonePrefix)) {
                    // For example, prefix "84" and entry "912345678" send "84912345678".
                    phoneTxt = phonePrefix + phoneTxt;
                    DebugLog.log("加入电话前缀 telNumber_string = " + phoneTxt);
                }
                // op is null when no operator was picked, and it is passed on as it is.
                PriraToManager.withdrawCarrierBilling(activity, phoneTxt, op, true, taskId, new CommonCallback<NormalAssetStock>() {
                    @Override
                    public void onSuccess(NormalAssetStock data) {
                        if (callback != null) {
                            callback.onSuccess2(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (callback != null) {
                            callback.onFailed2(code, message);
                        }
                    }
                });
                // This return keeps the dialog path below from also running.
                return;
            }

            // The dialog gets the same cap and prefix, so its input follows the in-page form's
            // rules.
            final TelFillInfoDialog dialog = new TelFillInfoDialog(activity, maxLength, phonePrefix);
            dialog.setListener(new FillInfoListener() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onLocalError(-1, "user canceled");
                    }
                    DebugLog.log("user canceled");
                }

                @Override
                public void onConfirm() {
                    String telNumber = dialog.getInput();
                    if (TextUtils.isEmpty(telNumber)) {
                        if (callback != null) {
                            callback.onLocalError(-1, "params error!");
                        }
                        DebugLog.log("params error!");
                        return;
                    }
                    if (!TextUtils.isEmpty(phonePrefix)) {
                        telNumber = phonePrefix + telNumber;
                        DebugLog.log("加入电话前缀 telNumber_string = " + telNumber);
                    }
                    // The dialog path has no operator choice and sends null.
                    PriraToManager.withdrawCarrierBilling(activity, telNumber, null, true, taskId, new CommonCallback<NormalAssetStock>() {
                        @Override
                        public void onSuccess(NormalAssetStock data) {
                            if (callback != null) {
                                callback.onSuccess2(data);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            if (callback != null) {
                                callback.onFailed2(code, message);
                            }
                        }
                    });
                }
            }).show();

        }

        @Override
        public WalletTypes getWalletType() {
            // PHONE_BILL is passed to the success dialog; every other helper here reports CASH.
            return WalletTypes.PHONE_BILL;
        }

        @Override
        public String getWalletName() {
            return "CarrierBilling";
        }
    }

    /**
     * Asks for an email and a name in a WithdrawFillInfoDialog for PayType.PAYPAL. No length cap
     * is set.
     */
    private static class PaypalWithdrawHelper extends WithdrawHelper {

        @Override
        public void withdraw(final Activity activity, final String taskId, final float amount, final ResultCallback<NormalAssetStock> callback) {
            final CountryConfig.PayType payType = CountryConfig.PayType.PAYPAL;

            final WithdrawFillInfoDialog dialog = new WithdrawFillInfoDialog(activity);
            dialog.setListener(new FillInfoListener() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onLocalError(-1, "user canceled");
                    }
                    DebugLog.log("user canceled");
                }

                @Override
                public void onConfirm() {
                    // Field positions come from requiredFields at confirm time.
                    int emailIndex = payType.requiredFields.indexOf(CountryConfig.ETTypes.EMAIL);
                    int nameIndex = payType.requiredFields.indexOf(CountryConfig.ETTypes.NAME);

                    String email = dialog.getInput(emailIndex);
                    String name = dialog.getInput(nameIndex);
                    // Both fields are required; if either is empty, the attempt stops locally.
                    if (TextUtils.isEmpty(email) || TextUtils.isEmpty(name)) {
                        if (callback != null) {
                            callback.onLocalError(-1, "params error!");
                        }
                        DebugLog.log("params error!");
                        return;
                    }
                    PriraToManager.withdrawPaypal(activity, email, name, true, taskId, new CommonCallback<NormalAssetStock>() {
                        @Override
                        public void onSuccess(NormalAssetStock data) {
                            if (callback != null) {
                                callback.onSuccess2(data);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            if (callback != null) {
                                callback.onFailed2(code, message);
                            }
                        }
                    });
                }
            }).addCountry(payType).show();

        }

        @Override
        public WalletTypes getWalletType() {
            return WalletTypes.CASH;
        }

        @Override
        public String getWalletName() {
            return "paypal";
        }
    }


    /**
     * pagsmile
     */

    private static class PagSmileWithdrawHelper extends WithdrawHelper {


        /**
         * Returns false when the stored wallet list already contains WALLET_TYPE. Otherwise it
         * registers a bind callback with empty bodies, opens BRWalletAuthActivity with 0 and
         * returns true, so callers stop there.
         */
        private boolean bindWalletIfNeeded(Activity activity) {
            List<String> walletList = UserInfoStore.getWalletList();
            if (walletList != null && !walletList.isEmpty() && walletList.contains(WALLET_TYPE)) {
                return false;
            } else {
                BRWalletAuthActivity.setWalletBindCallback(new WalletBindCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                BRWalletAuthActivity.start(activity, 0);
                return true;
            }
        }

        @Override
        public void onWalletEntryClick(Activity activity) {
            if (bindWalletIfNeeded(activity)) {
                DebugLog.log("跳转绑定钱包");
                return;
            }
            // The wallet is already bound, so the same screen opens with 1.
            BRWalletAuthActivity.start(activity, 1);
        }

        @Override
        int getIconRes() {
            return R.drawable.pagsmile_wallet_icon;
        }

        @Override
        public void withdraw(final Activity activity, final String taskId, final float amount, final ResultCallback<NormalAssetStock> callback) {
            // Unbound users are sent to bind and the attempt ends locally, which clears
            // doWithdraw's busy flag. They tap withdraw again after binding.
            if (bindWalletIfNeeded(activity)) {
                DebugLog.log("跳转绑定钱包");
                if (callback != null) {
                    callback.onLocalError(-1, "do not bind wallet!");
                }
                return;
            }

            PriraToManager.withdrawPs(activity, true, taskId, new CommonCallback<NormalAssetStock>() {
                @Override
                public void onSuccess(NormalAssetStock data) {
                    // The first-use tip for the wallet entry shows only when this screen made the
                    // call, and before success is reported.
                    if (activity instanceof DiamondWithdrawActivity) {
                        DiamondWithdrawActivity withdrawActivity = (DiamondWithdrawActivity) activity;
                        withdrawActivity.showTipViewIfNeed();
                    }
                    if (callback != null) {
                        callback.onSuccess2(data);
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    if (callback != null) {
                        callback.onFailed2(code, message);
                    }
                }
            });

        }

        @Override
        public WalletTypes getWalletType() {
            return WalletTypes.CASH;
        }

        @Override
        public String getWalletName() {
            return "pagsmile";
        }
    }

    /**
     * Same flow as TrueMoneyWithdrawHelper, with PayType.QIWI, a 9-character cap on the phone
     * field, a "79" prefix and withdrawQiwi.
     */
    private class QiwiWithdrawHelper extends WithdrawHelper {

        @Override
        public void withdraw(final Activity activity, final String taskId, final float amount, final ResultCallback<NormalAssetStock> callback) {
            final CountryConfig.PayType payType = CountryConfig.PayType.QIWI;
            final WithdrawFillInfoDialog dialog = new WithdrawFillInfoDialog(activity);
            dialog.setMaxLength(payType.requiredFields.indexOf(CountryConfig.ETTypes.PHONE), 9);
            dialog.addCountry(payType).setListener(new FillInfoListener() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onLocalError(-1, "user canceled");
                    }
                    DebugLog.log("user canceled");
                }

                @Override
                public void onConfirm() {
                    int phoneNumberIndex = payType.requiredFields.indexOf(CountryConfig.ETTypes.PHONE);
                    String phoneNumber = dialog.getInput(phoneNumberIndex);
                    if (TextUtils.isEmpty(phoneNumber)) {
                        if (callback != null) {
                            callback.onLocalError(-1, "params error!");
                        }
                        DebugLog.log("params error!");
                        return;
                    }
                    phoneNumber = "79" + phoneNumber;
                    if (DebugLog.enabled) {
                        DebugLog.log("phoneNumber = " + phoneNumber);
                    }
                    PriraToManager.withdrawQiwi(activity, phoneNumber, true, taskId, new CommonCallback<NormalAssetStock>() {
                        @Override
                        public void onSuccess(NormalAssetStock data) {
                            if (callback != null) {
                                callback.onSuccess2(data);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            if (callback != null) {
                                callback.onFailed2(code, message);
                            }
                        }
                    });
                }
            }).show();

        }

        @Override
        public WalletTypes getWalletType() {
            return WalletTypes.CASH;
        }

        @Override
        public String getWalletName() {
            return "QIWI";
        }
    }


    /**
     * Passed to DiamondWithdrawSuccessDialog by doWithdraw through getWalletType.
     */
    public enum WalletTypes {CASH, PHONE_BILL}

    /**
     * Base for the payout flows chosen per country. By default there is no in-page phone form, no
     * wallet entry icon (-1) and an entry click that does nothing. Subclasses supply withdraw plus
     * the wallet type and name used by the success dialog.
     */
    private abstract static class WithdrawHelper {
        boolean needsPhoneInput() {
            return false;
        }

        public void onWalletEntryClick(Activity activity) {
        }

        boolean hasWalletEntry() {
            // A positive resource id means there is an icon; the -1 default hides the entry.
            return getIconRes() > 0;
        }

        int getIconRes() {
            return -1;
        }

        public abstract void withdraw(final Activity activity, final String taskId, final float amount, final ResultCallback<NormalAssetStock> callback);

        public abstract WalletTypes getWalletType();

        /**
         * @return 钱包的名称
         */
        public abstract String getWalletName();

    }
}
