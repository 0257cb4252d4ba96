/*
 * Lock screen page on BFragment showing a clock, a randomly chosen background image and three
 * child panels obtained through the router. The clock is refreshed by a minute-tick broadcast
 * registered on the host activity from onStart to onStop. onViewCreated adds each child fragment
 * only when its container is empty, then fills the clock. initView starts the background download,
 * whose callback checks that the activity is still alive before sizing the image view to the full
 * screen plus the status bar.
 */
package com.dorbetec.baselib.scene.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.request.target.SimpleTarget;
import app.router.ServiceLocator;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorbetec.baselib.R;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.utils.DisplayUtils;
import com.dorbetec.baselib.utils.RandomUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockScreenFragment extends BFragment {
    @BindView(R.id.lock_screen_bg)
    ImageView mLockScreenBg;
    @BindView(R.id.current_time)
    TextView mTimeTextView;
    @BindView(R.id.weekview)
    TextView mWeekTextView;
    @BindView(R.id.ad_container)
    ViewGroup adContainer;
    /**
     * Created anew on each onStart and unregistered on onStop.
     */
    private BroadcastReceiver mTimeReceiver;
    /**
     * Prefix and suffix of the background image URL; initView puts a random number between them.
     */
    private static final String LOCKSCREEN_BG_HEADER_URL = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/lockscreen_bg%2Fic_lock_bg_";
    private static final String LOCKSCREEN_BG_END_URL = ".png?alt=media";
    /**
     * Hour without a leading zero and padded minutes, e.g. 9:05 or 21:05; the date format gives
     * year-month-day, two spaces, then the full weekday name in the default locale.
     */
    private static SimpleDateFormat sTimeSdf = new SimpleDateFormat("H:mm");
    private static SimpleDateFormat sDateSdf = new SimpleDateFormat("yyyy-MM-dd  EEEE");

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and released in onStop, so ticks update the clock only while the
        // fragment is started.
        startTimeUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregister();
    }

    private void startTimeUpdate() {
        // Refreshes at once, since the first tick may be up to a minute away.
        updateTime();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            mTimeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                        updateTime();
                    }
                }
            };
            // Registered on the host activity; if this throws, the catch leaves the clock static
            // until the next onStart.
            getActivity().registerReceiver(mTimeReceiver, filter);
        } catch (Exception e) {
        }
    }

    private void unregister() {
        try {
            // Exceptions are swallowed, including the one thrown when the receiver was never
            // registered.
            getActivity().unregisterReceiver(mTimeReceiver);
        } catch (Exception e) {
        }
    }

    private void updateTime() {
        Date date = new Date();
        // Writes to the bound views, so it must run only after binding has filled them.
        mTimeTextView.setText(sTimeSdf.format(date));
        mWeekTextView.setText(sDateSdf.format(date));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One try covers all four steps: if an earlier child add throws, the later ones are
        // skipped, though updateTime below still runs.
        try {
            loadAndShowAd();
            addTopEarnFragment();
            addStepFragment();
            addEarnTabFragment();
        } catch (Exception e) {
        }
        updateTime();
    }

    @Override
    protected int initLayout() {
        return R.layout.frag_lock_screen_layout;
    }

    @Override
    protected void initView(View view) {
        // The number comes from RandomUtils.randomInt(1, 6); the placeholder drawable shows until
        // the download finishes.
        String lockScreenBg = LOCKSCREEN_BG_HEADER_URL + RandomUtils.randomInt(1, 6) + LOCKSCREEN_BG_END_URL;
        Glide.with(this).load(lockScreenBg).apply(new RequestOptions().placeholder(R.drawable.ic_lock_screen_bg)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The load finishes asynchronously, possibly after the activity is finishing or
                // gone, so the view is left alone then.
                if (activityDestroy()) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = mLockScreenBg.getLayoutParams();
                // Height is the screen plus the status bar, so the image also fills the area under
                // the status bar.
                layoutParams.height = DisplayUtils.getScreenHeight(getActivity()) + DisplayUtils.getStatusBarHeight(getActivity());
                layoutParams.width = DisplayUtils.getScreenWidth(getActivity());
                mLockScreenBg.setImageDrawable(resource);
            }
        });
    }

    private void addStepFragment(){
        FragmentManager fragmentManager = getChildFragmentManager();
        // Returns early when the container already holds a fragment, so a view recreated with a
        // restored child manager gets no duplicate.
        if (fragmentManager.findFragmentById(R.id.step_coin_layout) != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = (Fragment) ServiceLocator.getInstance().build("/step/LockscreenStepFragment").navigation();
        transaction.add(R.id.step_coin_layout, fragment);
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of that add not being restored.
        transaction.commitAllowingStateLoss();
    }

    private void addEarnTabFragment(){
        FragmentManager fragmentManager = getChildFragmentManager();
        // Same once-per-container guard as the step panel.
        if (fragmentManager.findFragmentById(R.id.earn_tab_layout) != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = (Fragment) ServiceLocator.getInstance().build("/earnmoney/LockscreenEarnFragment").navigation();
        transaction.add(R.id.earn_tab_layout, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void addTopEarnFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Same once-per-container guard, for the top earn panel.
        if (fragmentManager.findFragmentById(R.id.top_earn_layout) != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = (Fragment) ServiceLocator.getInstance().build("/earnmoney/LockscreenTopEarnFragment").navigation();
        transaction.add(R.id.top_earn_layout, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * True when there is no host activity or it is finishing or destroyed.
     */
    private boolean activityDestroy() {
        return getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed();
    }

    private void loadAndShowAd() {
    }

    @Override
    protected void initData() {

    }
}
