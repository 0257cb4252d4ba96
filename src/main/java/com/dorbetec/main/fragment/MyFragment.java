/*
 * Fills a settings-style screen with the user id, step goal, sensitivity level, language name and
 * app version, plus a native ad slot. initView sets the fixed values, starts observing user info,
 * reads the goal from a located run service and registers with EventBus, which onDestroyView
 * undoes. StepEvent messages then keep the goal label current. onResume rereads the sensitivity
 * level, while onMyResume and refresh notifications reload the native ad. Click handlers, wired by
 * the generated binding class, open editors, dialogs, the profile screen or a web page, or copy
 * the user id to the clipboard.
 */
package com.dorbetec.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.refresh.RefreshListener;
import app.analytics2.Analytics;
import app.ads.AdConfig;
import app.router.ServiceLocator;
import app.user2.UserInfoStore;
import app.step.event.StepEvent;
import app.util2.PackageInfoUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.act.WebShowAct;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.dialog.DaFenDialog;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.utils.DisplayUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.FeatureGate;
import com.dorbetec.baselib.utils.LanguageUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.R;
import com.dorbetec.main.activity.PersonalInfoAct;
import com.dorbetec.main.activity.StepEditActivity;
import com.dorbetec.main.dialog.LanguageReChooseDialog;
import com.dorbetec.step.dialog.NativeAdDialog;
import com.safedk.android.utils.Logger;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BFragment implements RefreshListener {
    @BindView(R.id.ad_container)
    ViewGroup adContainer;
    @BindView(R.id.user_id_tv)
    TextView userId;
    @BindView(R.id.sensitivity_tv)
    TextView sensitivity;
    @BindView(R.id.target_tv)
    TextView target;
    @BindView(R.id.language_tv)
    TextView language;
    @BindView(R.id.version_tv)
    TextView version;
    @BindView(R.id.language_layout)
    ConstraintLayout languageLayout;
    @BindView(R.id.native_ad_btn)
    View native_ad_btn;
    @BindView(R.id.ct_userid)
    View ct_userid;

    /**
     * Reloaded from resources on every resume and indexed by the stored sensitivity level.
     */
    private String[] sensitivesArray;
    /**
     * Last goal passed to updateTarget, whether it came from the run service or from a StepEvent.
     */
    private int curTarget;
    private int todayInviteCount;
    /**
     * Null when the locator has no implementation; the goal label then keeps its layout text until
     * an event arrives.
     */
    private IRunService iRunService;

    @Override
    protected int initLayout() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView(View rootView) {

        int height = DisplayUtils.getStatusBarHeight(getContext());
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, height, 0, 0);
        handleUserId();
        version.setText(PackageInfoUtil.getVersionName(getActivity()));

        handleLanguage();
        iRunService = ServiceLocator.getInstance().get(IRunService.class);
        if (iRunService != null) {
            curTarget = iRunService.getStepGoal(getActivity());
            updateTarget(curTarget);
        }


        // Must stay paired with the unregister in onDestroyView, since EventBus rejects a second
        // registration of the same subscriber when the view is recreated.
        EventBus.getDefault().register(this);
        // The gate is read once per view creation and picks one of two views: when it is on, the
        // native ad button replaces the user id row, and when it is off, the reverse.
        boolean isEnabled = FeatureGate.isEnabled();
        native_ad_btn.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        ct_userid.setVisibility(isEnabled ? View.GONE : View.VISIBLE);

        if (isEnabled) {
            native_ad_btn.setOnClickListener(v -> {
                // Reports the click to the tracker before the dialog opens.
                Tracker.onClick(v);
                new NativeAdDialog(getActivity()).show(getActivity());

            });
        }




        ConstraintLayout clInviteHint = rootView.findViewById(R.id.cl_invite_hint);
    }

    /**
     * Builds a plain-text ACTION_SEND with the link as its text and the given clip data, shows it
     * in a chooser with no title, then logs the invite event once the chooser is started, whether
     * or not the user finishes sharing.
     */
    private void openShare(String link, ClipData clipData) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, link);
        share.putExtra(Intent.EXTRA_TITLE, "Share to");
        share.setClipData(clipData);
        share.setType("text/plain");

        startActivitySafely(this, Intent.createChooser(share, null));
        Analytics.getInstance().logThinkingEvent("invite_request_success");
    }


    private void handleLanguage() {
        language.setText(LanguageUtils.getLanguageName());
    }

    private void handleUserId() {
        // Bound to this fragment's view lifecycle. Each coin update (the first comes with login) shows
        // the stored user id; null updates are skipped, so the last id stays on screen.
        SingletonLiveData.getInstance().observe(getViewLifecycleOwner(), userInfo -> {
            if (userInfo == null) {
                return; // Invalid call back
            }
            userId.setText(UserInfoStore.getUserId());
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {
    }

    @OnClick(R.id.cl_edit_global)
    public void onClickEdit() {
        if (getActivity() == null) {
            return;
        }
        StepEditActivity.launcher(getActivity());
    }
    /**
     * The level stored under "sp_sensitive_level", 3 when unset, is used directly as the array
     * index, so level 3 shows the fourth entry of the sensitives array. It runs on each resume, so
     * changes made on other screens appear on return.
     */
    private void updateSensitive() {
        int se = PrefsUtils.getInt("sp_sensitive_level", 3);
        sensitivesArray = getResources().getStringArray(R.array.sensitives);
        sensitivity.setText(sensitivesArray[se]);
    }

    @OnClick({R.id.user_id_tv, R.id.copy_user_id_iv})
    public void onClickMineId() {
        // Fall back to the displayed id when no stored id is available
        String mineId = UserInfoStore.getUserId();
        if (TextUtils.isEmpty(mineId)) {
            mineId = userId.getText().toString();
        }
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", mineId));
        // The user_id_copy format string gets the copied id as its only argument.
        ToastUtils.showToast(String.format(Locale.getDefault(), getString(R.string.user_id_copy), mineId));
    }

    @OnClick(R.id.language_layout)
    public void onClickLanguage() {
        new LanguageReChooseDialog(getActivity()).show(getActivity());
    }




    @OnClick(R.id.ct_version)
    public void onclickVersion() {
    }

    @OnClick(R.id.rate_google)
    public void onClickRateGoogle() {
        // Returns early when the fragment is detached, since a fragment manager is needed to show
        // the dialog.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        DaFenDialog daFenDialog = DaFenDialog.newInstance();
        // The "show_rate_us" tag lets the fragment manager find this dialog later.
        daFenDialog.show(supportFragmentManager, "show_rate_us");
    }



    /**
     * Stores the goal even when the label is null, which happens once the binding has cleared it,
     * so curTarget stays current without touching views.
     */
    private void updateTarget(int newTarget) {
        curTarget = newTarget;
        if (target != null) {
            // Concatenating with an empty string gives the plain decimal text, so 8000 is shown as
            // "8000".
            target.setText("" + newTarget);
        }
    }

    /**
     * MAIN delivery is needed because the handler writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StepEvent event) {
        DebugLog.log("event.type=" + event.type);
        // Only type 3 events update the goal, and their value is cast to Integer. Events of every
        // other type are only logged.
        if (event.type == 3) {
            updateTarget((Integer) event.value);
        }
    }


    @OnClick(R.id.ll_profile)
    public void onProfileClicked() {
        PersonalInfoAct.launch(getActivity());
    }
    @OnClick(R.id.ll_pricy)
    public void onPricyClicked() {
        String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Privacy_Policy.html?alt=media&token=YOUR_TOKEN";
        // Opens the page in the shared web activity with a null title and mode 1.
        WebShowAct.gotoCommonWebActivity(getActivity(), null, url, 1);
    }


    @Override
    public void onMyResume() {
        super.onMyResume();
        loadNative();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSensitive();
        // Reads today's invite count, which is 0 when none is stored.
        todayInviteCount = PrefsUtils.getDateScopedInt("invite_today_count", 0);
    }

    /**
     * Skips loading when adContainer is null, as it is after the binding is cleared. The ad key
     * comes from the same feature gate that initView uses.
     */
    private void loadNative() {
        if (adContainer != null) {
            String fbId = FeatureGate.isEnabled() ? AdConfig.getFallbackKey14() : AdConfig.getFallbackKey9();
            AdManager.loadNative(getActivity(), adContainer, fbId, AdConfig.getTabBannerLayout(), new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    // The SWITCH_TAB scene tags this load as the tab-switch placement.
                    return AdManager.AdScence.SWITCH_TAB;
                }
            });
        }


    }

    @Override
    public void onNotifyRefresh() {
        DebugLog.log(" 刷新Native");
        // A refresh notification from the host reloads the ad the same way a resume does.
        loadNative();
    }
    /**
     * Starts the given intent from the fragment; a null intent is ignored.
     *
     * @param target Fragment
     * @param intent intent
     */
    public static void startActivitySafely(MyFragment target, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/main/fragment/MyFragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        target.startActivity(intent);
    }








}
