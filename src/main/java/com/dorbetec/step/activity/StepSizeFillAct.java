/*
 * Screen for editing the user's step length, kept in sync with StepDatabase. On setup it loads the
 * auto-length flag and either the computed or the stored length, caps it at ET_MAX_LENGTH, and
 * shows it with no decimals. Typing, the auto switch, and the cut/plus buttons all change
 * curStepLength and write it back through setStepLength, so the stored value follows the field. A
 * manual cut or plus turns auto mode off. The screen also shows a hint built from the stored
 * height, and a native ad.
 */
package com.dorbetec.step.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Locale;

import app.ads.AdConfig;
import app.step.db.StepDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.utils.FeatureGate;
import com.dorbetec.step.R;
import com.safedk.android.utils.Logger;

public class StepSizeFillAct extends BActivity {

    /**
     * Cap applied on load and on cut/plus clicks; typed text is written without this cap.
     */
    private static final int ET_MAX_LENGTH = 9999;
    @BindView(R.id.et_step)
    EditText etStep;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.switch_auto)
    Switch switchAuto;
    @BindView(R.id.ad_container)
    ViewGroup adContainer;

    /**
     * Working step length. It is reparsed from the field on every text change, so after any
     * setText it holds the rounded displayed value.
     */
    private float curStepLength;
    private boolean stepLengthAutoCul;

    public static void launch(Context context) {
        safeStartActivity(context, new Intent(context, StepSizeFillAct.class));
    }

    @Override
    protected void initview() {
        setSoftKeyboardListener(true);
        // Must run before the bound views below are touched, or they are still null.
        ButterKnife.bind(this);
        stepLengthAutoCul = StepDatabase.getInstance(this).isAutoStepLength();
        curStepLength = stepLengthAutoCul ? StepDatabase.getInstance(this).computeStepLength() : StepDatabase.getInstance(this).getStepLength();
        curStepLength = Math.min(curStepLength, ET_MAX_LENGTH);
        // Rounds half up for display; e.g. 72.6 shows as "73". Because the text watcher is
        // attached only afterwards, this first fill writes nothing to the database.
        etStep.setText(String.format(Locale.US, "%.0f", curStepLength));
        etStep.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or unparsable text, such as "1,5" or a lone "-", becomes 0 and is still
                // stored.
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    curStepLength = 0;
                } else {
                    try {
                        curStepLength = Float.parseFloat(trim);
                    } catch (Exception e) {
                        curStepLength = 0;
                    }
                }
                // Runs on every keystroke and on every programmatic setText. For example, the
                // switch or button handlers showing "73" for 72.6 store 73 through this path.
                StepDatabase.getInstance(StepSizeFillAct.this).setStepLength(curStepLength);
            }
        });
        // Done clears focus and hides the keyboard; returning true consumes it, while any other
        // action falls through to default handling.
        etStep.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etStep.clearFocus();
                if (etStep.getParent() != null) {
                    etStep.getParent().clearChildFocus(etStep);
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });
        float height = StepDatabase.getInstance(this).getHeight();
        tvHint.setText(String.format(getString(R.string.step_length_height_hint), height));
        switchAuto.setChecked(stepLengthAutoCul);
        // Turning auto on recomputes the length and shows it; turning it off keeps the current
        // value. In both cases the flag and length are written.
        switchAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            StepDatabase.getInstance(StepSizeFillAct.this).setAutoStepLength(isChecked);
            stepLengthAutoCul = isChecked;
            if (isChecked) {
                curStepLength = StepDatabase.getInstance(StepSizeFillAct.this).computeStepLength();
                // The setText here passes through the text watcher, which rounds curStepLength
                // before the write on the next line.
                etStep.setText(String.format(Locale.US, "%.0f", curStepLength));
            }
            StepDatabase.getInstance(StepSizeFillAct.this).setStepLength(curStepLength);
        });
        // FeatureGate chooses which of the two fallback ad keys is passed; the callback tags the
        // ad with the STEP_SIZE scene.
        String fallbackKey = FeatureGate.isEnabled() ? AdConfig.getFallbackKey14() : AdConfig.getFallbackKey9();
        AdManager.showNativeAd(
                this, adContainer,
                fallbackKey, AdConfig.getTabBannerLayout(),
                new AdCallback() {
                    @Override
                    public AdManager.AdScence getScene() {
                        return AdManager.AdScence.STEP_SIZE;
                    }
                }
        );
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_length_choose;
    }

    @OnClick({R.id.iv_cut, R.id.plus})
    public void onPlusOrCutClicked(View view) {
        int id = view.getId();
        // Only the cut button decrements; any other bound view increments.
        boolean isCutBtnClicked = id == R.id.iv_cut;
        if (isCutBtnClicked) {
            curStepLength -= 1;
        } else {
            curStepLength += 1;
        }
        // Clamp to 0..ET_MAX_LENGTH; e.g. cut at 0 gives -1, which is clamped back to 0.
        curStepLength = Math.max(curStepLength, 0);
        curStepLength = Math.min(curStepLength, ET_MAX_LENGTH);
        // A manual change leaves auto mode. setChecked(false) also fires the switch listener,
        // which repeats the flag write and stores the current length.
        if (stepLengthAutoCul) {
            StepDatabase.getInstance(StepSizeFillAct.this).setAutoStepLength(false);
            switchAuto.setChecked(false);
            stepLengthAutoCul = false;
        }
        // Example: 72.6 plus 1 gives 73.6, which is shown as "74". The watcher then sets
        // curStepLength to 74, and that value is stored.
        etStep.setText(String.format(Locale.US, "%.0f", curStepLength));
        StepDatabase.getInstance(StepSizeFillAct.this).setStepLength(curStepLength);
    }

    @OnClick(R.id.back_iv)
    public void onBackClicked() {
        finish();
    }

    // Logs the call through SafeDK, then starts the activity if an intent is given.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
