/*
 * Lock screen page on a plain Fragment that builds its own views: a clock, a swipe-unlock label, a
 * settings button and a container filled with a router-provided child fragment. The clock follows
 * the same pattern as the BFragment lock screen page, refreshing on each minute-tick broadcast
 * between onStart and onStop. The settings button opens a popup whose single item logs an event
 * and finishes the host activity.
 */
package com.dorbetec.baselib.scene.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics2.Analytics;
import app.router.ServiceLocator;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.R;
import com.dorbetec.baselib.utils.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockScreenNewFragment extends Fragment implements View.OnClickListener {
    private BroadcastReceiver mTimeReceiver;
    private static SimpleDateFormat sTimeSdf = new SimpleDateFormat("H:mm");
    /**
     * Year/month/day, two spaces, then the full weekday name in the default locale.
     */
    private static SimpleDateFormat sDateSdf = new SimpleDateFormat("yyyy/MM/dd  EEEE");
    /**
     * Both views are set in onCreateView; updateTime reads them, so it must not run before that.
     */
    private TextView mTimeTextView;
    private TextView mWeekTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        startTimeUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregister();
    }

    private void startTimeUpdate() {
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
            // If this throws, the catch leaves the clock static until the next onStart.
            getActivity().registerReceiver(mTimeReceiver, filter);
        } catch (Exception e) {
        }
    }

    private void unregister() {
        try {
            // Swallows the exception thrown when the receiver was not registered.
            getActivity().unregisterReceiver(mTimeReceiver);
        } catch (Exception e) {
        }
    }

    private void updateTime() {
        Date date = new Date();
        mTimeTextView.setText(sTimeSdf.format(date));
        mWeekTextView.setText(sDateSdf.format(date));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view.
        View parentView = inflater.inflate(R.layout.act_screen_layout, null);
        View setting = parentView.findViewById(R.id.setting);
        setting.setOnClickListener(this);
        mTimeTextView = parentView.findViewById(R.id.current_time);
        mWeekTextView = parentView.findViewById(R.id.weekview);
        MyTextView tvSwipeLock = parentView.findViewById(R.id.tvSwipeLock);
        tvSwipeLock.setText(R.string.lock_screen_unlock);
        // The label reads the unlock string followed by " >>".
        tvSwipeLock.append(" >>");
        // Top padding equal to the status bar height keeps the content below the status bar.
        parentView.setPadding(0, DisplayUtils.getStatusBarHeight(getActivity()), 0, 0);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace rather than add, so a repeat of onViewCreated swaps the child instead of
            // stacking another; a null from the router throws on setArguments and the catch skips
            // the child.
            Fragment fragment = (Fragment) ServiceLocator.getInstance().build("/earnmoney/LockScreenFragment").navigation();
            Bundle bundle = new Bundle();
            // The child receives its ad unit through the ad_unit argument key.
            bundle.putString("ad_unit", "YOUR_AD_UNIT_ID");
            fragment.setArguments(bundle);
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        updateTime();
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracker library before handling it.
        Tracker.onClick(v);
        if (v.getId() == R.id.setting) {
            // A new popup is built on each tap of the settings button.
            PopupWindow popupWindow = new PopupWindow(getActivity());
            View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_settings, null);
            View view1 = menuView.findViewById(R.id.menu_settings);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // Logs the close event, dismisses the popup, then finishes the host activity
                    // if the fragment is still attached.
                    Analytics.getInstance().logEvent3("lock_screen_close");
                    popupWindow.dismiss();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            popupWindow.setContentView(menuView);
            popupWindow.setOutsideTouchable(true);
            // A transparent background together with outside touch lets a tap outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setTouchable(true);
            // Anchored just below the settings button.
            popupWindow.showAsDropDown(v);
        }
    }
}
