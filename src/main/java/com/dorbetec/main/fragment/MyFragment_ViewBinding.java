/*
 * Connects MyFragment's annotated fields and click methods to views in its inflated layout. The
 * constructor looks each view up by id, casts it where the field needs a specific type and assigns
 * it to the fragment. Clickable views get a debouncing listener that calls the matching fragment
 * method, and are kept here so that unbind can detach them. unbind clears every fragment field and
 * listener and can run only once per binding.
 */
package com.dorbetec.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.main.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it also serves as the flag that the bindings
     * are still active.
     */
    private MyFragment boundFragment;
    /**
     * Views that received listeners, held only so that unbind can clear those listeners.
     */
    private View viewLanguageLayout;
    private View viewUserId;
    private View viewEdit;
    private View viewCopyUserId;
    private View viewRateGoogle;
    private View viewVersion;
    private View viewProfile;
    private View viewPricy;

    /**
     * Every id must exist in source, because findRequiredView throws with the given description
     * when a view is missing, so layout and annotations must change together.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.boundFragment = target;
        // language_layout is both a field and a click target, so a single lookup serves both.
        View findRequiredView = Utils.findRequiredView(source, R.id.language_layout, "field 'languageLayout' and method 'onClickLanguage'");
        target.languageLayout = Utils.castView(findRequiredView, R.id.language_layout, "field 'languageLayout'", ConstraintLayout.class);
        this.viewLanguageLayout = findRequiredView;
        // The debouncing listener filters rapid repeated clicks before doClick reaches the
        // fragment.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickLanguage();
            }
        });
        // user_id_tv is both the userId field and a route to onClickMineId, and the copy icon
        // below is a second route to the same method.
        View findRequiredView2 = Utils.findRequiredView(source, R.id.user_id_tv, "field 'userId' and method 'onClickMineId'");
        target.userId = Utils.castView(findRequiredView2, R.id.user_id_tv, "field 'userId'", TextView.class);
        this.viewUserId = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickMineId();
            }
        });
        // These views only display data, so they are assigned without listeners.
        target.sensitivity = Utils.findRequiredViewAsType(source, R.id.sensitivity_tv, "field 'sensitivity'", TextView.class);
        target.target = Utils.findRequiredViewAsType(source, R.id.target_tv, "field 'target'", TextView.class);
        target.language = Utils.findRequiredViewAsType(source, R.id.language_tv, "field 'language'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version'", TextView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
        // Plain View fields need no cast, so findRequiredView is used instead of the typed lookup.
        target.native_ad_btn = Utils.findRequiredView(source, R.id.native_ad_btn, "field 'native_ad_btn'");
        target.ct_userid = Utils.findRequiredView(source, R.id.ct_userid, "field 'ct_userid'");
        // Click-only views like this one get no fragment field and are stored only in this
        // binding.
        View findRequiredView3 = Utils.findRequiredView(source, R.id.cl_edit_global, "method 'onClickEdit'");
        this.viewEdit = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickEdit();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(source, R.id.copy_user_id_iv, "method 'onClickMineId'");
        this.viewCopyUserId = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickMineId();
            }
        });
        View findRequiredView5 = Utils.findRequiredView(source, R.id.rate_google, "method 'onClickRateGoogle'");
        this.viewRateGoogle = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickRateGoogle();
            }
        });
        View findRequiredView6 = Utils.findRequiredView(source, R.id.ct_version, "method 'onclickVersion'");
        this.viewVersion = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onclickVersion();
            }
        });
        View findRequiredView7 = Utils.findRequiredView(source, R.id.ll_profile, "method 'onProfileClicked'");
        this.viewProfile = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onProfileClicked();
            }
        });
        View findRequiredView8 = Utils.findRequiredView(source, R.id.ll_pricy, "method 'onPricyClicked'");
        this.viewPricy = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onPricyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.boundFragment;
        // A second call throws because boundFragment was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.boundFragment = null;

        // Nulling the fragment's view fields lets the view tree be released, so fragment code that
        // runs later, such as updateTarget and loadNative, must check these fields for null.
        target.languageLayout = null;
        target.userId = null;
        target.sensitivity = null;
        target.target = null;
        target.language = null;
        target.version = null;
        target.adContainer = null;
        target.native_ad_btn = null;
        target.ct_userid = null;

        // Each listener captures the fragment, so detaching it breaks the link from the views back
        // to the fragment.
        viewLanguageLayout.setOnClickListener(null);
        viewLanguageLayout = null;
        viewUserId.setOnClickListener(null);
        viewUserId = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewCopyUserId.setOnClickListener(null);
        viewCopyUserId = null;
        viewRateGoogle.setOnClickListener(null);
        viewRateGoogle = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewProfile.setOnClickListener(null);
        viewProfile = null;
        viewPricy.setOnClickListener(null);
        viewPricy = null;
    }
}
