/*
 * Runs a scratch card game with a daily limit. Each card picks a prize icon and fills a six-cell
 * grid with zero to five copies of it plus distinct filler icons. The number of copies comes from
 * reward parameters looked up by today's used count. Erasing the cover highlights the matching
 * cells and opens the award dialog through ActManager. Showing that dialog adds one to the stored
 * count, and finishing it deals a new card. The used count and its date are kept in preferences,
 * and a balance LiveData drives an optional progress float.
 */
package com.dorbetec.reward.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.model2.StatsRecord;
import app.reward.coin.TaskWall;
import app.user2.UserInfoStore;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.ad.crazy.mylibrary.framework.view.PangleNativeView;
import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.utils.ViewPulseHelper;
import com.dorbetec.reward.R;
import com.dorbetec.reward.amazon.AmazonFloatProcessView;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.dorbetec.reward.manager.ActManager;
import com.dorbetec.reward.manager.RewardConfigResolver;
import com.dorbetec.reward.scratch.ScratchGridAdapter;
import com.dorbetec.reward.scratch.ScratchView;
import com.dorbetec.reward.scratch.ScratchWinDescAdapter;
import com.dorbetec.reward.scratch.LightGridAdapter;
import com.dorbetec.reward.scratch.ScratchWinDesc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class GuaKaActivity extends BActivity {
    /**
     * Filler icons for losing cells. They are separate resources from the prize icons, so a filler
     * can never match the prize.
     */
    private final int[] smallPicArray = new int[]{R.drawable.small_1, R.drawable.small_2, R.drawable.small_3,
            R.drawable.small_4, R.drawable.small_5, R.drawable.small_6, R.drawable.small_7,
            R.drawable.small_8, R.drawable.small_9};

    /**
     * Prize icons. setCardData picks one per card into mPrizePic and shows it in winSignIv.
     */
    private final int[] smallThemeArray = new int[]{R.drawable.candy, R.drawable.crown, R.drawable.diamond,
            R.drawable.gift, R.drawable.kitty, R.drawable.potions, R.drawable.ranbow,
            R.drawable.smile_clolor, R.drawable.windmill};
    /**
     * Resource ids for the six grid cells. setCardData rebuilds and shuffles this list for each
     * card.
     */
    private final List<Integer> mItemBitmaps = new ArrayList<>();
    private final List<Integer> lightBitmapList = new ArrayList<>();
    /**
     * Candidate point amounts. initCurrCoinInfo picks one at random into mCash every time it runs.
     */
    private int[] mCashes = new int[]{50000, 40000, 30000, 20000, 10000};
    /**
     * Backing list handed to ScratchWinDescAdapter. setWinDescData clears and refills it in place.
     */
    final List<ScratchWinDesc.WinDescItem> dataList = new ArrayList<>();
    private ScratchWinDescAdapter scratchWinDescAdapter;
    private int mPrizePic;

    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.light_gridView)
    GridView lightGridView;
    @BindView(R.id.top_scratch_view)
    ScratchView mScratchTopView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.total_gold_icon_tv)
    TextView currCoinTv;
    @BindView(R.id.scratch_card_award_tv)
    TextView awardInfoTv;
    @BindView(R.id.win_sign_iv)
    ImageView winSignIv;
    @BindView(R.id.less_card)
    TextView lessCardTv;
    @BindView(R.id.win_desc_recycleview)
    RecyclerView winDescRecycleView;
    @BindView(R.id.pangle_nativeview)
    PangleNativeView pangleNativeview;
    @BindViews({R.id.ad_container, R.id.center_ad_container})
    ViewGroup[] adGroups;
    /**
     * Set on the first erase so the reward video is preloaded only once; nothing in this class
     * sets it back to false.
     */
    private boolean mStartScratch;
    private int mCash;
    private List<Integer> adLayouts = new ArrayList<>();
    private LightGridAdapter lightAdapter;
    /**
     * Set when the award dialog is cancelled, cleared when one is shown. It is passed as an
     * argument to the next onAwardDialogAction call.
     */
    private boolean isNeedForeSmall = false;

    /**
     * Public and static. It is set to true on each initView and to false once an award dialog here
     * is shown.
     */
    public static boolean isNeedShowBackIns = true;

    /**
     * resetSpData must run before initCurrCoinInfo so the used/total text reflects a count already
     * zeroed for a new day. slideConflict and initScratchView attach their listeners to the bound
     * scratch view.
     */
    private void initView() {
        isNeedShowBackIns = true;
        Analytics.getInstance().logEvent3("scratch_card_show");
        resetSpData();
        initCurrCoinInfo();
        slideConflict();
        initScratchView();
        initRecycleView();
        showAd();

        initPangleNativeView();

        initAmazonFloatViewIfNeed();
    }

    private void initAmazonFloatViewIfNeed() {
        // The observer is tied to this activity's lifecycle, so it gets no updates after destroy.
        AmazonHelper.INSTANCE.observeBalance().observe(this, new Observer<AmazonHelper.BalanceState>() {
            @Override
            public void onChanged(AmazonHelper.BalanceState balanceState) {
                updateFloat(balanceState);
            }

            void updateFloat(AmazonHelper.BalanceState state) {
                // The float counts as shown only when a state exists and is enabled.
                boolean show = state != null && state.isEnabled();
                View root = findViewById(R.id.amazon_float_group);
                View prcv = findViewById(R.id.rl_progress);
                View hint = findViewById(R.id.float_hint);
                AmazonFloatProcessView floatProcess = findViewById(R.id.amazon_progress);
                // If any of the four views is absent from the layout, the update stops here,
                // including the pulse handling below.
                if (root == null || hint == null || floatProcess == null || prcv == null) {
                    return;
                }
                if (show) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("from", "ggk");
                    ThinkingAnalytics.getInstance().trackWithProperties("shousi_pandent_show", map);
                    root.setVisibility(View.VISIBLE);
                    // The hint pops up on its own only the first time the float is shown. The flag
                    // is cleared at once and the hint hides after 3 seconds.
                    if (AmazonHelper.INSTANCE.isFirstShowFloat()) {
                        hint.setVisibility(View.VISIBLE);
                        AmazonHelper.INSTANCE.setFirstShowFloat(false);
                        ThreadUtils.runOnMainDelayed(post2DismissAmazonHintView, 3000L);
                    }
                    // The view takes a fraction, so a percent of 40 becomes 0.4f.
                    floatProcess.setProcess(state.getPercent() / 100f);

                    prcv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            // Cancel any pending auto-hide first so an older 3-second timer cannot
                            // hide a hint that is shown again below.
                            ThreadUtils.cancelOnMain(post2DismissAmazonHintView);
                            // Reads the state captured when this listener was set; each new update
                            // replaces the listener. At 100 or more a tap closes the activity,
                            // otherwise it shows the hint for another 3 seconds.
                            if (state.getPercent() >= 100) {
                                hint.setVisibility(View.GONE);
                                finish();
                            } else {
                                hint.setVisibility(View.VISIBLE);
                                ThreadUtils.runOnMainDelayed(post2DismissAmazonHintView, 3000L);
                            }
                        }
                    });
                }

                // The pulse runs only while progress is full, and it is re-evaluated on every
                // update that gets past the view check.
                if (state != null && state.getPercent() >= 100) {
                    ViewPulseHelper.startPulse(prcv);
                } else {
                    ViewPulseHelper.stopPulse(prcv);
                }
            }
        });
    }

    /**
     * A single shared Runnable instance, so cancelOnMain can remove exactly the callbacks that
     * were posted with it.
     */
    Runnable post2DismissAmazonHintView = new Runnable() {
        @Override
        public void run() {
            // Looks the view up when the Runnable runs, and does nothing if the layout lacks it.
            View hint = findViewById(R.id.float_hint);
            if (hint != null) {
                hint.setVisibility(View.GONE);
            }
        }
    };

    private void releaseAmazonIfNeed() {
        View prcv = findViewById(R.id.rl_progress);
        if (prcv != null) {
            ViewPulseHelper.stopPulse(prcv);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pulse on the progress view before the base class tears the activity down.
        releaseAmazonIfNeed();
        super.onDestroy();
    }

    private void initPangleNativeView() {
        pangleNativeview.setTitle(getString(R.string.you_may_like));
        pangleNativeview.loadTTNative();
    }

    private void initRecycleView() {
        scratchWinDescAdapter = new ScratchWinDescAdapter(this, dataList);
        winDescRecycleView.setAdapter(scratchWinDescAdapter);
        // Seven columns. setWinDescData emits 14 items, so the table lays out as two rows of
        // seven.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        winDescRecycleView.setLayoutManager(layoutManager);
    }

    /**
     * Row one is a type 3 item and then six prize entries with counts 6, 5, 4, 3, 2, 1 (7 - i for
     * i = 1..6). Row two is a type 4 item, then a type 1 cash entry holding mCash / 10000 (for
     * example 30000 gives 3), then five type 2 box entries with counts 6 down to 2.
     */
    private void setWinDescData() {
        dataList.clear();
        ScratchWinDesc.WinDescItem item = new ScratchWinDesc.WinDescItem();
        item.type = 3;
        dataList.add(item);
        for (int i = 1; i < 7; i++) {
            item = new ScratchWinDesc.WinDescItem();
            item.imageRes = mPrizePic;
            item.type = 0;
            item.count = 7 - i;
            dataList.add(item);
        }
        item = new ScratchWinDesc.WinDescItem();
        item.type = 4;
        dataList.add(item);

        item = new ScratchWinDesc.WinDescItem();
        item.type = 1;
        item.imageRes = R.drawable.ic_scratch_red_packet;
        item.cashAmount = mCash / 10000;
        dataList.add(item);
        for (int i = 1; i < 6; i++) {
            item = new ScratchWinDesc.WinDescItem();
            int resId = R.drawable.ic_box1;
            item.type = 2;
            item.count = 7 - i;
            item.imageRes = resId;
            dataList.add(item);
        }
        winDescRecycleView.setAdapter(scratchWinDescAdapter);
        scratchWinDescAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // The card is set up first so mPrizePic is already chosen when the win table copies it
        // into its prize entries.
        setCardData();
        setWinDescData();
    }

    private void preloadAd() {
        ActManager.preloadAwardVideo(this, "CONFIG_TYPE_SCRATCH");
    }

    private void initCurrCoinInfo() {
        // Reads the count as stored; callers run resetSpData first when a new day must zero it.
        int i = PrefsUtils.getInt("sp_scratch_used_times", 0);
        lessCardTv.setText(i + "/" + getAllCount());
        // Rolled again on each call, including after each scratch through addScratchCount, so the
        // cash amount can change from card to card.
        mCash = mCashes[new Random().nextInt(mCashes.length)];
        awardInfoTv.setText(Html.fromHtml(String.format(getString(R.string.get_5000_points), mCash)));
    }

    private void initScratchView() {
        mScratchTopView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onStartErase(int percent) {
                // Only the first erase of this activity instance triggers the preload.
                if (!mStartScratch) {
                    mStartScratch = true;
                    preloadAd();
                }
            }

            @Override
            public void onEraseComplete(View view) {
                // Zeroes a stale count first, so a card finished after the date changes is checked
                // against the new day's limit.
                resetSpData();
                int i = PrefsUtils.getInt("sp_scratch_used_times", 0);
                // When the limit is reached, the cover is restored and a toast is shown. No dialog
                // opens and nothing is counted.
                if (i >= getAllCount()) {
                    if (mScratchTopView != null) {
                        mScratchTopView.reset();
                    }
                    ToastUtils.showToast(getString(R.string.count_used_up));
                    return;
                }
                // Highlights the prize positions that setCardData recorded for the shuffled grid.
                lightAdapter.setHighlightIndexes(prizeImgIndex);
                resetSpData();

                dealScratchResult();
            }
        });

        mScratchTopView.setWatermark(R.drawable.scratch_top_bg);

        mScratchTopView.setEraserSize(200.0F);

        mScratchTopView.setMaxPercent(65);
    }

    private String getWinNum() {
        // Reward parameters are looked up by the used count, so each card's outcome depends on how
        // many cards were already used today. Element 0 decides how many prize copies setCardData
        // places.
        int i = PrefsUtils.getInt("sp_scratch_used_times", 0);
        String[] arr = ActManager.getRewardParams("CONFIG_TYPE_SCRATCH", i);
        return arr[0];
    }

    private void dealScratchResult() {
        // isNeedForeSmall is read when this call is made, so a cancel changes the next scratch,
        // not the current one.
        ActManager.onAwardDialogAction(this, "CONFIG_TYPE_SCRATCH",
                PrefsUtils.getInt("sp_scratch_used_times", 0),
                "AWARD_DIALOG_OPEN", new ActManager.AwardListener() {
                    @Override
                    public void onShown() {
                        // The count goes up when the dialog is shown, not when a reward is given,
                        // so a dismissed dialog still uses up a card.
                        addScratchCount();
                        isNeedForeSmall = false;
                        isNeedShowBackIns = false;
                    }

                    @Override
                    public void onRewarded() {
                        TaskWall.guideGuaka(GuaKaActivity.this);
                    }

                    @Override
                    public void onCancelled() {
                        super.onCancelled();
                        isNeedForeSmall = true;
                    }

                    @Override
                    public void onFinished() {
                        // Deals a new card and win table and restores the cover. This is skipped
                        // once the bindings have been cleared.
                        super.onFinished();
                        if (mScratchTopView != null) {
                            setCardData();
                            setWinDescData();
                            mScratchTopView.reset();
                        }
                    }
                }, isNeedForeSmall);
    }

    private void setCardData() {
        mPrizePic = smallThemeArray[new Random().nextInt(smallThemeArray.length)];
        winSignIv.setImageResource(mPrizePic);
        mItemBitmaps.clear();
        String winNumber = getWinNum();
        // "1" adds one or two prize copies (nextInt(2) + 1 gives 1 or 2), and "2" adds three, four
        // or five (nextInt(3) + 3). Any other value adds none, which makes a losing card.
        if ("1".equals(winNumber)) {
            int rd = new Random().nextInt(2) + 1;
            mItemBitmaps.add(mPrizePic);
            if (rd != 1) {
                mItemBitmaps.add(mPrizePic);
            }
        } else if ("2".equals(winNumber)) {
            int rd = new Random().nextInt(3) + 3;
            if (rd == 3) {
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
            } else if (rd == 4) {
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
            } else if (rd == 5) {
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
                mItemBitmaps.add(mPrizePic);
            }
        }
        // Fills up to six cells with filler icons, and the contains check keeps each filler
        // distinct. With nine filler choices and at most six needed, the loop can always finish.
        while (mItemBitmaps.size() < 6) {
            int rd = smallPicArray[new Random().nextInt(smallPicArray.length)];
            if (!mItemBitmaps.contains(rd)) {
                mItemBitmaps.add(rd);
            }
        }
        ScratchGridAdapter adapter = new ScratchGridAdapter(this, mItemBitmaps);
        mGridView.setAdapter(adapter);

        // One light overlay for each of the six cells.
        lightBitmapList.clear();
        for (int i = 0; i < 6; i++) {
            lightBitmapList.add(R.drawable.light_small);
        }
        lightAdapter = new LightGridAdapter(this, lightBitmapList);
        lightGridView.setAdapter(lightAdapter);

        // Puts the cells in random order, then records where the prize copies ended up.
        Collections.shuffle(mItemBitmaps);
        getPrizeImgIndex(mPrizePic);
    }

    final List<Integer> prizeImgIndex = new ArrayList<>();

    /**
     * Collects every index that holds the prize id. get() returns an Integer, and == against the
     * int parameter unboxes it, so values are compared. For example, [small_3, candy, small_7,
     * candy, small_1, small_9] with candy as the prize gives [1, 3].
     */
    private void getPrizeImgIndex(int rdm) {
        prizeImgIndex.clear();
        for (int index = 0; index < mItemBitmaps.size(); index++) {
            if (mItemBitmaps.get(index) == rdm) {
                prizeImgIndex.add(index);
            }
        }
    }

    /**
     * Keeps the count per calendar day. When the stored date differs from today's formatted date,
     * today's date is stored and the count is zeroed; on the same day nothing changes.
     */
    private void resetSpData() {
        String today = PrefsUtils.getString("sp_scratch_date", "");
        if (today.equals(DateTimeUtils.formatNow(DateTimeUtils.dateFormat))) {
            return;
        } else {
            PrefsUtils.putString("sp_scratch_date", DateTimeUtils.formatNow(DateTimeUtils.dateFormat));
        }
        PrefsUtils.putInt("sp_scratch_used_times", 0);
    }

    /**
     * Saves the new count, then logs. A count event fires on every call, scratch_count_5 fires
     * only when the count is exactly 5, and the completion events fire on every call from the
     * tenth on.
     */
    private void addScratchCount() {
        int i = PrefsUtils.getInt("sp_scratch_used_times", 0);
        i += 1;
        PrefsUtils.putInt("sp_scratch_used_times", i);

        TaskWall.onGuakaPlayed();
        HashMap<String, String> map = new HashMap<>();
        map.put("count", i + "");
        Analytics.getInstance().logEvent2("activity_scratch_count", map);
        if (i >= 10) {
            Analytics.getInstance().logSimpleEvent("scratch_count_10");
            Analytics.getInstance().logEvent3("activity_scratch_complete");
        }
        if (i == 5) {
            Analytics.getInstance().logSimpleEvent("scratch_count_5");
        }

        // Refreshes the used/total text and rolls mCash again, so the win table rebuilt in
        // onFinished shows the new amount.
        initCurrCoinInfo();
        set0_3BenefitStatus();

        Analytics.getInstance().logEntryEvent("scratch_card_count", null, i + "");
    }

    private void set0_3BenefitStatus() {
        PrefsUtils.putBoolean("_0.3_step_part_1", true);
    }

    /**
     * While a finger is on the scratch cover, the scroll view is told not to intercept, so
     * dragging erases instead of scrolling. ACTION_UP releases it, and returning false leaves the
     * event for the scratch view itself.
     */
    private void slideConflict() {
        mScratchTopView.setOnTouchListener((v, event) -> {
            if (scrollView == null) return false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
    }

    /**
     * The daily card limit comes from the reward config.
     */
    private int getAllCount() {
        return RewardConfigResolver.getCardCount();
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scratch_card_layout;
    }

    @Override
    protected void initview() {
        // Every StatsRecord update just reads the coin balance again; the record's contents are
        // not used.
        SingletonLiveData.getInstance().observe(this, new Observer<StatsRecord>() {
            @Override
            public void onChanged(StatsRecord statsRecord) {
                refreshCoinOnEvent(statsRecord);
            }

            void refreshCoinOnEvent(StatsRecord statsRecord) {
                refreshCurCoin();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initdata() {
        // Sets up the views before the card and win table are dealt.
        initView();
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void refreshCurCoin() {
        if (currCoinTv != null) {
            currCoinTv.setText("" + UserInfoStore.getCoin());
        }
    }

    private void showAd() {
    }

    /**
     * Static check that needs no instance. It returns true while the configured count is larger
     * than the stored used count, as last saved, without applying the daily reset. For example, 10
     * configured and 7 used gives true, while 10 and 10 gives false.
     */
    public static boolean isHasGameTimes() {
        int times = RewardConfigResolver.getCardCount();
        int used = PrefsUtils.getInt("sp_scratch_used_times", 0);
        return times - used > 0;
    }


}
