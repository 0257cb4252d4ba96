/*
 * Shows a first-run profile page where the user picks gender, height and weight, then forwards to
 * the home screen. The values live in an IRunService found through ServiceLocator. Taps ask the
 * service to change a value or open a dialog, and the labels are refreshed only when StepEvent
 * messages arrive through the EventBus subscription made in initview. jumpToMain is the single way
 * out: it clears the stored first-run flag so later launches skip straight to it from onCreate,
 * opens home, optionally routes to further pages and finishes.
 */
package com.dorbetec.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.step.event.StepEvent;
import app.router.ServiceLocator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.FeatureGate;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.view.ClickAbleImageView;
import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.main.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFillInfoAct extends BActivity {
    @BindView(R.id.tv_height)
    ClickAbleTextView tvHeight;
    @BindView(R.id.tv_weight)
    ClickAbleTextView tvWeight;
    @BindView(R.id.male)
    ClickAbleImageView male;
    @BindView(R.id.male_choosed)
    ImageView maleChoosed;
    @BindView(R.id.female)
    ClickAbleImageView female;
    @BindView(R.id.female_choosed)
    ImageView femaleChoosed;

    /**
     * Null when ServiceLocator has no IRunService; every use is guarded, so the labels then keep
     * their layout text and the edit taps do nothing.
     */
    private IRunService iRunService;
    /**
     * Taken from the launching intent's "is_fromout" extra; it is copied to the routed page and
     * decides whether the reward page opens on exit.
     */
    private boolean isFromOut = false;
    private boolean isFirstGuide = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are read before super.onCreate so they already hold their values for anything
        // the base class runs during creation.
        isFromOut = getIntent().getBooleanExtra("is_fromout", false);

        isFirstGuide = PrefsUtils.getBoolean("is_first_show_guide", true);

        setSoftKeyboardListener(true);
        super.onCreate(savedInstanceState);
        // A user who has left this page once (flag stored false) is sent on at once.
        if (!isFirstGuide) {
            jumpToMain(UserFillInfoAct.this);
        }
    }

    @Override
    protected void initview() {
        // A returning user is forwarded from onCreate; the page is not set up for them.
        if (!isFirstGuide) return;

        Analytics.getInstance().logEvent("personal_data_show");

        // Binding happens only after the early return, so for a returning user the view fields
        // stay null.
        ButterKnife.bind(this);
        iRunService = ServiceLocator.getInstance().getService(IRunService.class);
        if (iRunService != null) {
            updateMaleUI(iRunService.isMale(UserFillInfoAct.this));
            updateHeightUI(iRunService.getHeight(UserFillInfoAct.this));
            updateWeightUI(iRunService.getWeight(UserFillInfoAct.this));
        }
        // Registration lets onMessage receive StepEvent updates; onDestroy undoes it.
        EventBus.getDefault().register(UserFillInfoAct.this);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(UserFillInfoAct.this);
    }

    private void updateWeightUI(float weight) {
        if (tvWeight != null) {
            tvWeight.setText(String.format(getString(R.string.kg_format), weight));
        }

    }

    private void updateHeightUI(float height) {
        if (tvHeight != null) {
            tvHeight.setText(String.format(getString(R.string.cm_format), height));
        }
    }

    /**
     * maleChoosed and femaleChoosed are used without a null check, so this relies on
     * ButterKnife.bind having run.
     */
    private void updateMaleUI(boolean isMale) {
        maleChoosed.setVisibility(isMale ? View.VISIBLE : View.INVISIBLE);
        femaleChoosed.setVisibility(isMale ? View.INVISIBLE : View.VISIBLE);

        male.setSelected(isMale);
        female.setSelected(!isMale);

        // Height and weight are re-read whenever gender is shown, so both labels match what the
        // service returns after the change.
        if (iRunService != null) {
            updateHeightUI(iRunService.getHeight(this));
            updateWeightUI(iRunService.getWeight(this));
        }
    }

    @OnClick({R.id.tv_height, R.id.tv_weight, R.id.male, R.id.female, R.id.tv_skip, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                Analytics.getInstance().logEvent("personal_data_skip");
                jumpToMain(UserFillInfoAct.this);
                break;

            case R.id.tv_complete:
                Analytics.getInstance().logEvent("personal_data_complete_click");

                // Stays "female" whenever male is unbound or unselected; e.g. after a type-4 event
                // with true, male.isSelected() is true and "male" is sent.
                String gender = "female";
                if (male != null && male.isSelected()) {
                    gender = "male";
                }

                HashMap<String, String> prop = new HashMap<>();
                prop.put("gender", gender);
                ThinkingAnalytics.getInstance().trackWithProperties("login_information_submit", prop);

                jumpToMain(UserFillInfoAct.this);
                break;

            case R.id.tv_height:
                // Only opens the dialog; the label changes later through onMessage, not here.
                if (iRunService != null) {
                    iRunService.showHeightDialog(this);
                }
                break;
            case R.id.tv_weight:
                if (iRunService != null) {
                    iRunService.showWeightDialog(this);
                }
                break;

            case R.id.male:
                // The selection marks are not touched here; updateMaleUI runs when the matching
                // event comes back through onMessage.
                if (iRunService != null) {
                    iRunService.setMale(this, true);
                }
                break;
            case R.id.female:
                if (iRunService != null) {
                    iRunService.setMale(this, false);
                }
                break;
        }
    }

    // event types: 4 = gender, 1 = weight, 0 = height
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(StepEvent event) {
        if (event.type == 4) {
            updateMaleUI((Boolean) event.value);
        } else if (event.type == 1) {
            updateWeightUI((Float) event.value);
        } else if (event.type == 0) {
            updateHeightUI((Float) event.value);
        }
    }


    /**
     * 跳转main界面并finish当前页面
     */
    private void jumpToMain(UserFillInfoAct act) {
        // Stored first so the next launch of this page forwards immediately.
        PrefsUtils.putBoolean("is_first_show_guide", false);
        startActivity(new Intent(act, FeatureGate.isEnabled() ? HomeClearAct.class : HomeAct.class));
        if (getIntent() != null) {
            String jumpAct = getIntent().getStringExtra("jump_to_act");
            // Only paths starting with "/" are routed; e.g. "/x" is opened with is_fromout copied,
            // while "x" or an empty extra is ignored.
            if (!TextUtils.isEmpty(jumpAct) && jumpAct.startsWith("/")) {
                ServiceLocator.getInstance().route(jumpAct).withBoolean("is_fromout", isFromOut).navigation();
            }
        }

        DebugLog.log("isFromOut = " + isFromOut);
        if (isFromOut) {
            ServiceLocator.getInstance().route("/earnmoney/OutRedPacketAwardAct").navigation();
        }

        // Finishing removes this page, so going back from home does not return to it.
        finish();
    }
}
