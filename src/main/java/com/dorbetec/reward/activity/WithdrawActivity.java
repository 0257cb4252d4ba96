/*
 * Builds a withdrawal screen whose sections (coin payouts, phone top-ups, gift cards) come from
 * the current country's CountryConfig, hiding any section whose option list is null. A
 * SelectManager shared by the section adapters tracks the chosen option. Pressing withdraw fills a
 * WithdrawData snapshot, runs the pre-check interceptors, then opens a details dialog matched to
 * the option type. Confirming that dialog deducts coins through PriraToManager; on success it
 * stores a WithdrawRecord and runs the post-withdraw interceptors. LiveData observers keep the
 * balance texts and the last-record banner current, and WithdrawData's static helpers keep
 * watch-video progress in preferences.
 */
package com.dorbetec.reward.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ConfigCallback;
import app.oblatix.PriraToManager;
import app.log.Logger2;
import app.model2.StatsRecord;
import app.user2.UserInfoStore;
import app.withdraw.dialog.BankQueueInterceptor;
import app.withdraw.dialog.CardFillInfoDialog;
import app.withdraw.dialog.FillInfoListener;
import app.withdraw.dialog.FillInfoWaitInterceptor;
import app.withdraw.dialog.NotEnoughInterceptor;
import app.withdraw.dialog.TelFillInfoDialog;
import app.withdraw.dialog.WatchVideoInterceptor;
import app.withdraw.dialog.WithdrawFillInfoDialog;
import app.withdraw.dialog.WithdrawInterceptor;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.db.AppDatabaseProvider;
import com.dorbetec.baselib.db.WithdrawRecord;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.RandomUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.SelectManager;
import com.dorbetec.reward.adapter.SelectManager.SelectTypes;
import com.dorbetec.reward.adapter.WithdrawAdapter;
import com.dorbetec.reward.adapter.WithdrawGiftAdapter;
import com.dorbetec.reward.adapter.WithdrawItem;
import com.dorbetec.reward.adapter.WithdrawTelAdapter;
import com.dorbetec.reward.helper.contries.CountryConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawActivity extends BActivity{

    private RecyclerView rv;
    private RecyclerView rvGift;
    private TextView tvPoint;
    private TextView tvMoney;
    private RecyclerView rvTel;
    private View btnWithdraw;
    private View btnBack;
    /**
     * Created on the first withdraw click and reused on later ones; the same instance is later
     * read by doWithdrawFlowAfterFillInfoOK, so it must still hold the values from the click that
     * opened the dialog.
     */
    WithdrawData withdrawData;
    /**
     * Pre-check interceptors, built on the first click and kept for later clicks; their order
     * matters because the loop stops at the first one that returns true.
     */
    private List<WithdrawInterceptor> interceptors;
    @Override
    protected int getLayoutId() {
        return R.layout.act_withdraw;
    }

    @Override
    protected void initview() {

        rv = findViewById(R.id.rv);
        rvGift = findViewById(R.id.rvGift);
        tvPoint = findViewById(R.id.tvPoint);
        tvMoney = findViewById(R.id.tvMoney);
        rvTel = findViewById(R.id.rvTel);
        btnWithdraw = findViewById(R.id.btnWithdraw);

        btnBack = findViewById(R.id.ivBack);
        btnBack.setOnClickListener((view) -> WithdrawActivity.this.onBackPressed());

        // Local but captured by the click lambda; adapters are added further down, so the full set
        // is registered before selectFirst runs and before any click can happen.
        SelectManager selectManager = new SelectManager();

        btnWithdraw.setOnClickListener((view) -> {
            SelectManager.SelectInfo selectedInfo = selectManager.getSelectInfo();
            String countryCode = UserInfoStore.getCountryId();
            CountryConfig countryConfig = CountryConfig.forCountryCode(countryCode);
            if (withdrawData == null) {
                withdrawData = new WithdrawData();
            } else {
                withdrawData.reset();
            }
            // Icon choice: coin payouts take the icon of the country's first pay type (so that
            // list must not be empty), phone top-ups use a fixed phone icon, and every other type
            // uses the icon carried by the selected option.
            if (selectedInfo.type == SelectTypes.COINS) {
                withdrawData.iconRes = countryConfig.getPayTypes().get(0).iconResId;
            } else if (selectedInfo.type == SelectTypes.TEL) {
                withdrawData.iconRes = R.drawable.common_fillinfo_dialog_icon_tel;
            } else {
                withdrawData.iconRes = selectedInfo.iconRes;
            }
            withdrawData.amountText = selectedInfo.label;
            withdrawData.cost = selectedInfo.amount;
            // Balance and watch-video progress are read fresh at click time, so the interceptors
            // judge the current state rather than the state when the page opened.
            withdrawData.points = UserInfoStore.getCoin();
            withdrawData.watchVideoProgress = WithdrawData.getWatchCount();

            if (interceptors == null) {
                interceptors = new ArrayList<>();
                interceptors.add(new NotEnoughInterceptor());
                interceptors.add(new WatchVideoInterceptor());
            }
            // The first interceptor that returns true ends the click, so no details dialog is
            // opened and no coins are deducted.
            for (WithdrawInterceptor interceptor : interceptors) {
                if (interceptor.intercept(withdrawData, WithdrawActivity.this)) {
                    DebugLog.log("被拦截器拦截 " + interceptor.getClass().getSimpleName());
                    return;
                }
            }

            FillInfoListener listener = new FillInfoListener(){
                @Override
                public void onConfirm(){
                    // Normalises the amount to zero or below before it goes to the "consumecoins"
                    // mission: a cost of 500 becomes -500, -500 stays -500, and 0 stays 0.
                    int cost;
                    if ( withdrawData.cost > 0) {
                        cost = -withdrawData.cost;
                    } else {
                        cost = withdrawData.cost;
                    }
                    PriraToManager.completeMission(WithdrawActivity.this, "consumecoins", cost, new ConfigCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            DebugLog.log("扣钱成功 withdrawData.cost = " + cost);
                            // The timestamp is set only after the deduction succeeded, so a failed
                            // deduction leaves it at the value it had before.
                            withdrawData.timestamp = System.currentTimeMillis();
                            doWithdrawFlowAfterFillInfoOK(WithdrawActivity.this, withdrawData, selectedInfo.type);
                        }

                        @Override
                        public void onResult(int code, String msg) {
                            // On failure only a toast is shown; no record is written and the watch
                            // count is not reset.
                            ToastUtils.showToast("params error, code:" + code + ",msg:" + msg);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            };
            // Coin payouts in Brazil ("BR") use BrazilWithdrawDialog with its name, document and
            // account fields; other countries use WithdrawFillInfoDialog with the country code. A
            // type matching none of the three branches opens no dialog, even though the
            // interceptors have already run.
            if (selectedInfo.type == SelectTypes.COINS) {
                if (TextUtils.equals("BR", countryCode)) {
                    new BrazilWithdrawDialog(this)
                            .setListener(listener)
                            .show();
                } else {
                    new WithdrawFillInfoDialog(this)
                            .setListener(listener)
                            .setCountryCode(countryCode)
                            .show();
                }
            } else if (selectedInfo.type == SelectTypes.CARD){
                new CardFillInfoDialog(this, withdrawData.iconRes)
                        .setListener(listener)
                        .show();
            } else if (selectedInfo.type == SelectTypes.TEL) {
                new TelFillInfoDialog(this, null)
                        .setListener(listener)
                        .show();
            }

        });

        // Each of the three option lists may be null; a null list hides both its title view and
        // its content view instead of creating an adapter.
        WithdrawOptions withdrawOption = WithdrawOptions.forCountry(UserInfoStore.getCountryId());

        if (withdrawOption.coinsOptions == null) {
            findViewById(R.id.t1).setVisibility(View.GONE);
            findViewById(R.id.ll_withdraw).setVisibility(View.GONE);
        } else {
            WithdrawAdapter adapter = new WithdrawAdapter(withdrawOption.coinsOptions);
            selectManager.addItem(adapter);
            rv.setAdapter(adapter);
            rv.setNestedScrollingEnabled(false);
        }
        if (withdrawOption.telOptions == null) {
            findViewById(R.id.t2).setVisibility(View.GONE);
            findViewById(R.id.telContent).setVisibility(View.GONE);
        } else {
            WithdrawTelAdapter withdrawTelAdapter = new WithdrawTelAdapter(withdrawOption.telOptions);
            selectManager.addItem(withdrawTelAdapter);
            rvTel.setAdapter(withdrawTelAdapter);
            rvTel.setNestedScrollingEnabled(false);
        }
        if (withdrawOption.giftOptions == null) {
            findViewById(R.id.t3).setVisibility(View.GONE);
            findViewById(R.id.giftContent).setVisibility(View.GONE);
        } else {
            WithdrawGiftAdapter withdrawGiftAdapter = new WithdrawGiftAdapter(withdrawOption.giftOptions);
            selectManager.addItem(withdrawGiftAdapter);
            rvGift.setAdapter(withdrawGiftAdapter);
            rvGift.setNestedScrollingEnabled(false);
            rvGift.setHasFixedSize(true);
        }
        // Runs only after every shown section's adapter has been added, so the initial selection
        // can come from any section.
        selectManager.selectFirst();

        // Each stats emission rewrites both balance texts; a null value is ignored so the old
        // texts stay.
        SingletonLiveData.getInstance().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updateStats((StatsRecord)o);
            }
            public void updateStats(StatsRecord statsRecord) {
                if (statsRecord == null) {
                    return;
                }

                int count = statsRecord.getCount();
                String countryCode = UserInfoStore.getCountryId();
                // The same count is shown twice: as an approximate money amount prefixed with "≈"
                // through formatCoins, and as a whole number through formatInteger.
                String money = "≈" + CountryConfig.forCountryCode(countryCode).formatCoins(count);
                tvMoney.setText(money);
                tvPoint.setText(CountryConfig.forCountryCode(countryCode).formatInteger(count));
            }
        });
        listen2WithdrawRecordsChange();

    }
           /*
                    点击记录条，展开记录列表页
                     */
    View.OnClickListener onClickRecordBanner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            WithdrawRecordActivity.launch(WithdrawActivity.this);
        }
    };

    /**
     * Observes every withdraw record in the database; the banner is hidden when the table is
     * empty, otherwise it shows the amount of the first record the DAO returns and becomes
     * clickable.
     */
    private void listen2WithdrawRecordsChange() {
        View withdrawRecordLayout = findViewById(R.id.ll_withdraw_record);
        TextView tvLastWithdrawRecordAmount = (TextView) findViewById(R.id.tv_last_withdraw_record_amount);
        AppDatabaseProvider.getDatabase(this)
                .withdrawRecordDao()
                .observeAll()
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        updateRecords((List<WithdrawRecord>)o);
                    }
                    public void updateRecords(List<WithdrawRecord> withdrawRecords) {
                        DebugLog.log("数据库数据发生变化 withdrawRecords.size = " + withdrawRecords.size());
                        boolean isRecordsEmpty = withdrawRecords.isEmpty();
                        withdrawRecordLayout.setVisibility(isRecordsEmpty?View.GONE:View.VISIBLE);

                        // An empty table gives an empty string, so get(0) is reached only when at
                        // least one record exists.
                        String str = isRecordsEmpty ? "" : (getString(R.string.amount_only) + withdrawRecords.get(0).amountString);
                        tvLastWithdrawRecordAmount.setText(str);
                        withdrawRecordLayout.setOnClickListener(isRecordsEmpty?null:onClickRecordBanner);
                    }
                });
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected boolean needShowCloseInterstitial() {
        return false;
    }

    /**
     * After the base setup, logs the display name of the base context's locale.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = getBaseContext().getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;

        Logger2.debug("WdLocale", locale.getDisplayName());

    }

    /**
     * Simple message dialog whose title and content are held only in fields set by the
     * two-argument constructor; an empty or missing value leaves the layout's own text in place.
     */
    public static class DialogNotEnough extends DialogFragment{

        private String title;
        private String content;

        public DialogNotEnough(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public DialogNotEnough() {
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            View inflate = inflater.inflate(R.layout.dialog_not_enough, container, false);
            if (!TextUtils.isEmpty(title)){
                ((TextView)inflate.findViewById(R.id.tv)).setText(title);
            }
            if (!TextUtils.isEmpty(content)){
                ((TextView)inflate.findViewById(R.id.tvDesc)).setText(content);
            }
            // The layout's button only closes this dialog.
            inflate.findViewById(R.id.btnWithdraw).setOnClickListener(v -> dismiss());
           return inflate;
        }
    }


    /**
     * Holds the three option lists of one country; a null list means that section is not offered.
     */
    private static class WithdrawOptions {
        List<WithdrawItem> coinsOptions;
        List<WithdrawItem> telOptions;
        List<WithdrawItem> giftOptions;

        WithdrawOptions(List<WithdrawItem> coinsOptions, List<WithdrawItem> telOptions, List<WithdrawItem> giftOptions) {
            this.coinsOptions = coinsOptions;
            this.telOptions = telOptions;
            this.giftOptions = giftOptions;
        }

        /**
         * Maps the country config onto the sections: gold gifts feed the coin section, telco gifts
         * the phone section, Amazon gifts the gift section.
         */
        static WithdrawOptions forCountry(String countryCode) {
            CountryConfig countryConfig = CountryConfig.forCountryCode(countryCode);

            return new WithdrawOptions(
                    countryConfig.getGoldGifts(),
                    countryConfig.getTelcoGifts(),
                    countryConfig.getAmazonGifts()
            );
        }
    }

    /*
    点击提现时,计算信息的类
     */
    public static class WithdrawData{
        /**
         * Coin balance at click time, compared with cost by the pre-check interceptors.
         */
        public int points;
        /**
         * Price of the selected option; its sign is normalised only when the deduction is sent.
         */
        public int cost;
        public String amountText;
        public int iconRes;
        public long timestamp = 0;
        /**
         * Copied from the record's bankQueueNum once a record exists.
         */
        public int rate;
        /**
         * Copied from the record's countdownVideoCount once a record exists.
         */
        public int recordCount;
        public int watchVideoProgress;

        /*
        * 使用开关控制是否计次
        * */
        public static void incrementWatchCount() {
            // Counts only while the preference flag is on, so views before startWatchCount or
            // after resetWatchCount add nothing; for example a stored count of 2 becomes 3 only
            // when the flag is true.
            boolean isCountWatchVideoEnable = PrefsUtils.getBoolean("is_count_watch_video_enable", false);
            if (isCountWatchVideoEnable) {
                int count = getWatchCount();
                int nextCount = count+1;
                DebugLog.log("增加本轮看视频的进度 =  " +  nextCount);
                PrefsUtils.putInt("cur_withdraw_watchvideo_count", nextCount);
            }
        }

        /**
         * Turns the flag off and zeroes the count together, so the next round starts at 0 and
         * stays there until startWatchCount turns the flag back on.
         */
        public static  void resetWatchCount() {
            DebugLog.log("清空本轮看视频的进度" );
            PrefsUtils.putBoolean("is_count_watch_video_enable", false);
            PrefsUtils.putInt("cur_withdraw_watchvideo_count", 0);
        }
        /**
         * Calling it again while counting is on changes nothing, so the current count is kept.
         */
        public static  void startWatchCount() {
            boolean isCountWatchVideoEnable = PrefsUtils.getBoolean("is_count_watch_video_enable", false);
            if (!isCountWatchVideoEnable) {
                DebugLog.log("开始计次激励视频的播放次数" );
                PrefsUtils.putBoolean("is_count_watch_video_enable", true);
            }
        }

        public static int getWatchCount() {
            int  count = PrefsUtils.getInt("cur_withdraw_watchvideo_count", 0);
            DebugLog.log("本轮激励视频的播放次数 = " + count);
            return count;
        }

        /**
         * The record is returned at once while the insert runs on a background thread, so the
         * caller gets the in-memory values before the row exists; the database observer in
         * listen2WithdrawRecordsChange sees it only after the insert completes.
         */
        public static WithdrawRecord insertRecord(Activity activity, SelectTypes selectTypes, String amountText) {
            final WithdrawRecord record = new WithdrawRecord();
            record.date = System.currentTimeMillis();
            // A random queue number between 700 and 1000 from RandomUtils, later copied into
            // WithdrawData.rate.
            record.bankQueueNum = RandomUtils.randomInt(700, 1000);
            record.type = selectTypes.conver2String();
            record.countdownVideoCount = 0;
            record.amountString = amountText;
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    AppDatabaseProvider.getDatabase(activity).withdrawRecordDao().insert(record);
                }

            });
            return record;
        }

        /**
         * Adds one to countdownVideoCount of every stored record, doing both the read and the
         * write on a background thread.
         */
        public static void incrementRecordCounts() {
            ThreadUtils.runInBackground(() -> {
                WithdrawData.doIncrementRecords();
            });
        }

        private static void doIncrementRecords() {
            // Uses the application context because this static helper is not tied to any activity.
            List<WithdrawRecord> withdrawRecords = AppDatabaseProvider.getDatabase(BaseApplication.getContext()).withdrawRecordDao().getAll();
            for (WithdrawRecord withdrawRecord:withdrawRecords) {
                withdrawRecord.countdownVideoCount++;
                DebugLog.log("增加次数 withdrawRecord = " + withdrawRecord);
            }

            AppDatabaseProvider.getDatabase(BaseApplication.getContext()).withdrawRecordDao().update(withdrawRecords);
        }

        public void reset() {
        }
    }

    /**
     * Runs after a successful deduction: the watch count is reset and the record is saved even if
     * the page is finishing; only the interceptors are skipped in that case.
     */
    final void doWithdrawFlowAfterFillInfoOK(WithdrawActivity withdrawActivity, WithdrawData wd, SelectTypes selectTypes) {
        WithdrawData.resetWatchCount();

        //保存提现信息
        WithdrawRecord record = WithdrawData.insertRecord(this, selectTypes, wd.amountText);
        if (withdrawActivity.isFinishing()) {
            //当本页面已经销毁, 不再操作
            DebugLog.log("withdrawActivity.isFinishing() 不再弹窗");
            return;
        }

        //启动拦截器
        wd.recordCount = record.countdownVideoCount;
        // Both values come from the fresh record: recordCount is 0 and rate is the random queue
        // number.
        wd.rate = record.bankQueueNum;

        // Post-withdraw interceptors are built fresh on each call; as in the pre-check loop, the
        // first one returning true stops the rest.
        List<WithdrawInterceptor> withdrawInterceptors = new ArrayList<>();
        withdrawInterceptors.add(new FillInfoWaitInterceptor());
        withdrawInterceptors.add(new BankQueueInterceptor());
        for (WithdrawInterceptor interceptor: withdrawInterceptors) {
            if (interceptor.intercept(withdrawData, WithdrawActivity.this)) {
                DebugLog.log("被拦截器拦截 " + interceptor.getClass().getSimpleName());
                return;
            }
        }

    }

    /**
     * Collects a name, a document and an account for Brazilian coin payouts and reports confirm or
     * cancel to the listener.
     */
    public static class BrazilWithdrawDialog extends BDialog {
        /**
         * These three fields stay null until the first edit, so an untouched form counts as
         * invalid.
         */
        private String name = null;
        private String document = null;
        private String account = null;
        private FillInfoListener listener = null;
        public BrazilWithdrawDialog(Context context) {
            super(context);

        }

        public BrazilWithdrawDialog setListener(FillInfoListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.brazil_coins_withdrawdialog;
        }

        @Override
        protected void initView(View v) {
            View btnClose = v.findViewById(R.id.btn_close);
            View btnConfirm = v.findViewById(R.id.btn_ok);
            EditText etName = v.findViewById(R.id.et_name);
            EditText etDocument = v.findViewById(R.id.et_document);
            EditText etAccount = v.findViewById(R.id.et_account);
            // One watcher is shared by all three inputs; any edit rereads all three trimmed
            // values, and the confirm button is drawn at full alpha only when none is empty,
            // otherwise at 0.5.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    name = etName.getText().toString().trim();
                    document = etDocument.getText().toString().trim();
                    account = etAccount.getText().toString().trim();
                    btnConfirm.setAlpha(isFormValid() ? 1f : 0.5f);
                }
            };
            etName.addTextChangedListener(textWatcher);
            etDocument.addTextChangedListener(textWatcher);
            etAccount.addTextChangedListener(textWatcher);

            btnClose.setOnClickListener((thisview) -> onCloseClick(thisview));
            btnConfirm.setOnClickListener((thisview) -> onConfirmClick(thisview));

        }

        /**
         * The dialog is dismissed first, then the listener is told about the cancel.
         */
        private void onCloseClick(View view) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }

        /**
         * The confirm button stays clickable while dimmed, so validity is checked again here and
         * an invalid form ignores the tap.
         */
        private void onConfirmClick(View view) {
            if (isFormValid()) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }

        }

        private boolean isFormValid() {
            return !TextUtils.isEmpty(name)
                    && !TextUtils.isEmpty(document)
                    && !TextUtils.isEmpty(account);
        }
    }

}
