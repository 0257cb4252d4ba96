/*
 * Builds and holds typed references to a fixed set of views in the taskwallactivity_layout
 * resource, so callers read fields instead of calling findViewById themselves. Control enters
 * through either inflate overload or directly through bind. The inflate overloads turn the layout
 * into a view tree and hand its root to bind. bind looks up each required ID under that root in a
 * fixed order, stops and throws at the first one that is absent, and otherwise passes every found
 * view to the private constructor. The result stores only final references, so it reflects the
 * tree as it was when bound and does not follow views later removed or replaced.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, and each field has therefore passed a non-null check
 * before construction.
 */
public final class TaskwallactivityLayoutBinding implements ViewBinding {
    /**
     * The layout's root view, kept private and exposed through getRoot. bind casts the passed view
     * to ConstraintLayout to fill it, so a layout whose top element is another class fails with
     * ClassCastException, and only after all child lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field below, this is final and assigned once in the constructor. bind
     * refuses to build the object if its lookup returned null, so the NonNull annotation holds for
     * the object's whole life.
     */
    @NonNull
    public final ImageView adjoeActCover;

    /**
     * The four ProgressBar fields barGuaka, barLhj, barStep and barZhuanpan share one type, so
     * swapping their IDs in the layout would not fail here. Each field is tied to its view only by
     * the R.id constant bind uses for it.
     */
    @NonNull
    public final ProgressBar barGuaka;

    @NonNull
    public final ProgressBar barLhj;

    @NonNull
    public final ProgressBar barStep;

    @NonNull
    public final ProgressBar barZhuanpan;

    /**
     * The ConstraintLayout fields from here to ctZhuanpan are found by searching the whole tree
     * under the root. They may therefore sit at any depth, not only as direct children of the
     * root.
     */
    @NonNull
    public final ConstraintLayout ctAdjoeBanner;

    @NonNull
    public final ConstraintLayout ctAdjoeBannerIn;

    @NonNull
    public final ConstraintLayout ctAdjoeBannerUe;

    @NonNull
    public final ConstraintLayout ctAppmetaBanner;

    @NonNull
    public final ConstraintLayout ctGuaka;

    @NonNull
    public final ConstraintLayout ctHead;

    @NonNull
    public final ConstraintLayout ctStepTask;

    @NonNull
    public final ConstraintLayout ctZhuanpan;

    @NonNull
    public final ImageView ivAdjoeFore;

    @NonNull
    public final ImageView ivAdjoeGo;

    @NonNull
    public final ImageView ivAdjoeGoIn;

    @NonNull
    public final ImageView ivAdjoeGoUe;

    @NonNull
    public final ImageView ivAppmetaFore;

    @NonNull
    public final ImageView ivAppmetaGo;

    @NonNull
    public final ImageView ivBack;

    /**
     * ivBarStub0 through ivBarStub5 are six views, while the ivBarstatusStub and tvBarStub series
     * start at 1 and have five each. Code that indexes across these series must allow for the
     * extra index 0 here.
     */
    @NonNull
    public final ImageView ivBarStub0;

    @NonNull
    public final ImageView ivBarStub1;

    @NonNull
    public final ImageView ivBarStub2;

    @NonNull
    public final ImageView ivBarStub3;

    @NonNull
    public final ImageView ivBarStub4;

    @NonNull
    public final ImageView ivBarStub5;

    /**
     * Numbered 1 to 5 like tvBarStub1 to tvBarStub5. Nothing in this class links entries of the
     * two series beyond the shared number in their names.
     */
    @NonNull
    public final ImageView ivBarstatusStub1;

    @NonNull
    public final ImageView ivBarstatusStub2;

    @NonNull
    public final ImageView ivBarstatusStub3;

    @NonNull
    public final ImageView ivBarstatusStub4;

    @NonNull
    public final ImageView ivBarstatusStub5;

    @NonNull
    public final ImageView ivDiamond;

    @NonNull
    public final ImageView ivGuaka;

    @NonNull
    public final ImageView ivLhj;

    @NonNull
    public final ImageView ivSignListArrow;

    @NonNull
    public final ImageView ivZhuanpan;

    /**
     * A RecyclerView draws no items until a LayoutManager and an Adapter are attached. This class
     * only supplies the reference and sets neither.
     */
    @NonNull
    public final RecyclerView listSign;

    @NonNull
    public final LinearLayoutCompat llAppmeta;

    /**
     * Typed as the ConstraintLayout Flow helper, which is itself a View that positions the views
     * it references within its ConstraintLayout, not a ViewGroup with children of its own.
     */
    @NonNull
    public final Flow llBarStubs;

    /**
     * Android's ScrollView accepts a single direct child, so content added at runtime has to go
     * into that child rather than into this view.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvBarGuaka;

    @NonNull
    public final TextView tvBarLhj;

    @NonNull
    public final TextView tvBarStub1;

    @NonNull
    public final TextView tvBarStub2;

    @NonNull
    public final TextView tvBarStub3;

    @NonNull
    public final TextView tvBarStub4;

    @NonNull
    public final TextView tvBarStub5;

    @NonNull
    public final TextView tvBarZhuanpan;

    @NonNull
    public final TextView tvDailyTaskTitle;

    @NonNull
    public final TextView tvDiamonds;

    @NonNull
    public final TextView tvGuakaBtn;

    @NonNull
    public final TextView tvGuakaDiamonds;

    @NonNull
    public final TextView tvGuakaTitle;

    @NonNull
    public final TextView tvLhjBtn;

    @NonNull
    public final TextView tvLhjDiamonds;

    @NonNull
    public final TextView tvLhjTitle;

    @NonNull
    public final TextView tvSignTitle;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final TextView tvStepBtn;

    @NonNull
    public final TextView tvStepTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final TextView tvZhuanpanBtn;

    @NonNull
    public final TextView tvZhuanpanDiamonds;

    @NonNull
    public final TextView tvZhuanpanTitle;

    /**
     * Declared as a plain View, so bind accepts any view class under R.id.v_line. It is the last
     * ID checked, so it can only be reported missing when all earlier IDs were found.
     */
    @NonNull
    public final View vLine;

    /**
     * Takes the root plus one argument per field, in the same order as the declarations. Many
     * neighbouring parameters share a type, so bind must pass arguments in exactly this order:
     * swapping two would still compile but silently pair fields with the wrong views.
     */
    private TaskwallactivityLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adjoeActCover,
            @NonNull ProgressBar barGuaka, @NonNull ProgressBar barLhj, @NonNull ProgressBar barStep,
            @NonNull ProgressBar barZhuanpan, @NonNull ConstraintLayout ctAdjoeBanner,
            @NonNull ConstraintLayout ctAdjoeBannerIn, @NonNull ConstraintLayout ctAdjoeBannerUe,
            @NonNull ConstraintLayout ctAppmetaBanner, @NonNull ConstraintLayout ctGuaka,
            @NonNull ConstraintLayout ctHead, @NonNull ConstraintLayout ctStepTask,
            @NonNull ConstraintLayout ctZhuanpan, @NonNull ImageView ivAdjoeFore, @NonNull ImageView ivAdjoeGo,
            @NonNull ImageView ivAdjoeGoIn, @NonNull ImageView ivAdjoeGoUe, @NonNull ImageView ivAppmetaFore,
            @NonNull ImageView ivAppmetaGo, @NonNull ImageView ivBack, @NonNull ImageView ivBarStub0,
            @NonNull ImageView ivBarStub1, @NonNull ImageView ivBarStub2, @NonNull ImageView ivBarStub3,
            @NonNull ImageView ivBarStub4, @NonNull ImageView ivBarStub5, @NonNull ImageView ivBarstatusStub1,
            @NonNull ImageView ivBarstatusStub2, @NonNull ImageView ivBarstatusStub3,
            @NonNull ImageView ivBarstatusStub4, @NonNull ImageView ivBarstatusStub5,
            @NonNull ImageView ivDiamond, @NonNull ImageView ivGuaka, @NonNull ImageView ivLhj,
            @NonNull ImageView ivSignListArrow, @NonNull ImageView ivZhuanpan, @NonNull RecyclerView listSign,
            @NonNull LinearLayoutCompat llAppmeta, @NonNull Flow llBarStubs, @NonNull ScrollView scrollView,
            @NonNull TextView tvBarGuaka, @NonNull TextView tvBarLhj, @NonNull TextView tvBarStub1,
            @NonNull TextView tvBarStub2, @NonNull TextView tvBarStub3, @NonNull TextView tvBarStub4,
            @NonNull TextView tvBarStub5, @NonNull TextView tvBarZhuanpan, @NonNull TextView tvDailyTaskTitle,
            @NonNull TextView tvDiamonds, @NonNull TextView tvGuakaBtn, @NonNull TextView tvGuakaDiamonds,
            @NonNull TextView tvGuakaTitle, @NonNull TextView tvLhjBtn, @NonNull TextView tvLhjDiamonds,
            @NonNull TextView tvLhjTitle, @NonNull TextView tvSignTitle, @NonNull TextView tvSlogan,
            @NonNull TextView tvStepBtn, @NonNull TextView tvStepTitle, @NonNull TextView tvTitle,
            @NonNull TextView tvWithdraw, @NonNull TextView tvZhuanpanBtn, @NonNull TextView tvZhuanpanDiamonds,
            @NonNull TextView tvZhuanpanTitle, @NonNull View vLine) {
        // Only assignments happen here and no view is modified, so binding leaves the tree
        // untouched. Binding the same root again yields a new object pointing at the same views.
        this.rootView = rootView;
        this.adjoeActCover = adjoeActCover;
        this.barGuaka = barGuaka;
        this.barLhj = barLhj;
        this.barStep = barStep;
        this.barZhuanpan = barZhuanpan;
        this.ctAdjoeBanner = ctAdjoeBanner;
        this.ctAdjoeBannerIn = ctAdjoeBannerIn;
        this.ctAdjoeBannerUe = ctAdjoeBannerUe;
        this.ctAppmetaBanner = ctAppmetaBanner;
        this.ctGuaka = ctGuaka;
        this.ctHead = ctHead;
        this.ctStepTask = ctStepTask;
        this.ctZhuanpan = ctZhuanpan;
        this.ivAdjoeFore = ivAdjoeFore;
        this.ivAdjoeGo = ivAdjoeGo;
        this.ivAdjoeGoIn = ivAdjoeGoIn;
        this.ivAdjoeGoUe = ivAdjoeGoUe;
        this.ivAppmetaFore = ivAppmetaFore;
        this.ivAppmetaGo = ivAppmetaGo;
        this.ivBack = ivBack;
        this.ivBarStub0 = ivBarStub0;
        this.ivBarStub1 = ivBarStub1;
        this.ivBarStub2 = ivBarStub2;
        this.ivBarStub3 = ivBarStub3;
        this.ivBarStub4 = ivBarStub4;
        this.ivBarStub5 = ivBarStub5;
        this.ivBarstatusStub1 = ivBarstatusStub1;
        this.ivBarstatusStub2 = ivBarstatusStub2;
        this.ivBarstatusStub3 = ivBarstatusStub3;
        this.ivBarstatusStub4 = ivBarstatusStub4;
        this.ivBarstatusStub5 = ivBarstatusStub5;
        this.ivDiamond = ivDiamond;
        this.ivGuaka = ivGuaka;
        this.ivLhj = ivLhj;
        this.ivSignListArrow = ivSignListArrow;
        this.ivZhuanpan = ivZhuanpan;
        this.listSign = listSign;
        this.llAppmeta = llAppmeta;
        this.llBarStubs = llBarStubs;
        this.scrollView = scrollView;
        this.tvBarGuaka = tvBarGuaka;
        this.tvBarLhj = tvBarLhj;
        this.tvBarStub1 = tvBarStub1;
        this.tvBarStub2 = tvBarStub2;
        this.tvBarStub3 = tvBarStub3;
        this.tvBarStub4 = tvBarStub4;
        this.tvBarStub5 = tvBarStub5;
        this.tvBarZhuanpan = tvBarZhuanpan;
        this.tvDailyTaskTitle = tvDailyTaskTitle;
        this.tvDiamonds = tvDiamonds;
        this.tvGuakaBtn = tvGuakaBtn;
        this.tvGuakaDiamonds = tvGuakaDiamonds;
        this.tvGuakaTitle = tvGuakaTitle;
        this.tvLhjBtn = tvLhjBtn;
        this.tvLhjDiamonds = tvLhjDiamonds;
        this.tvLhjTitle = tvLhjTitle;
        this.tvSignTitle = tvSignTitle;
        this.tvSlogan = tvSlogan;
        this.tvStepBtn = tvStepBtn;
        this.tvStepTitle = tvStepTitle;
        this.tvTitle = tvTitle;
        this.tvWithdraw = tvWithdraw;
        this.tvZhuanpanBtn = tvZhuanpanBtn;
        this.tvZhuanpanDiamonds = tvZhuanpanDiamonds;
        this.tvZhuanpanTitle = tvZhuanpanTitle;
        this.vLine = vLine;
    }

    /**
     * Returns the same ConstraintLayout instance that bind received, the top of the tree all the
     * fields belong to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attaching. Because LayoutInflater gets a null
     * parent, the root element's layout_* attributes are not turned into LayoutParams, and the
     * root takes whatever params its container gives it when it is added later.
     */
    @NonNull
    public static TaskwallactivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the null parent never reaches
        // addView.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null. Otherwise parent.addView
     * throws NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static TaskwallactivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching is requested. With a parent and
        // false, LayoutInflater builds the root's LayoutParams from the parent but returns the
        // inflated root itself. With true it would return the parent, which bind could not use as
        // the layout root.
        View root = inflater.inflate(R.layout.taskwallactivity_layout, parent, false);
        // Attaching is done by hand so the returned view is always the layout root. For example,
        // with a FrameLayout parent and true, the root is added as the parent's last child, using
        // the params built from the layout's attributes.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if a required ID is missing the exception is thrown
        // while the root is already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree contains all the required IDs, including a tree inflated
     * elsewhere. It never inflates anything itself.
     */
    @NonNull
    public static TaskwallactivityLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after it can still read the ID that was
        // being looked up when the block was left.
        int id;
        // The labeled block is a single failure exit: each missing view breaks out to the error
        // code below. The only way to reach the constructor is to pass every check, so a
        // successful return never holds a null field.
        missingId: {
            // id is set before each lookup, so on a break it names the view just found missing.
            // The checks run top to bottom and stop at the first failure, so when several views
            // are missing only the first in this order is reported.
            id = R.id.adjoe_act_cover;
            // The generic findViewById result is cast to the declared local type at this
            // assignment. A view of an unrelated class under this ID therefore throws
            // ClassCastException here instead of being reported as missing. The search covers
            // rootView itself and all its descendants.
            ImageView adjoeActCover = rootView.findViewById(id);
            if (adjoeActCover == null) {
                break missingId;
            }

            // Example: if the tree has adjoe_act_cover but lacks bar_guaka, the first check passes
            // and id becomes R.id.bar_guaka. This lookup then returns null, and the break skips
            // every later lookup and the constructor, leaving id at R.id.bar_guaka for the
            // message.
            id = R.id.bar_guaka;
            ProgressBar barGuaka = rootView.findViewById(id);
            if (barGuaka == null) {
                break missingId;
            }

            id = R.id.bar_lhj;
            ProgressBar barLhj = rootView.findViewById(id);
            if (barLhj == null) {
                break missingId;
            }

            id = R.id.bar_step;
            ProgressBar barStep = rootView.findViewById(id);
            if (barStep == null) {
                break missingId;
            }

            id = R.id.bar_zhuanpan;
            ProgressBar barZhuanpan = rootView.findViewById(id);
            if (barZhuanpan == null) {
                break missingId;
            }

            id = R.id.ct_adjoe_banner;
            ConstraintLayout ctAdjoeBanner = rootView.findViewById(id);
            if (ctAdjoeBanner == null) {
                break missingId;
            }

            id = R.id.ct_adjoe_banner_in;
            ConstraintLayout ctAdjoeBannerIn = rootView.findViewById(id);
            if (ctAdjoeBannerIn == null) {
                break missingId;
            }

            id = R.id.ct_adjoe_banner_ue;
            ConstraintLayout ctAdjoeBannerUe = rootView.findViewById(id);
            if (ctAdjoeBannerUe == null) {
                break missingId;
            }

            id = R.id.ct_appmeta_banner;
            ConstraintLayout ctAppmetaBanner = rootView.findViewById(id);
            if (ctAppmetaBanner == null) {
                break missingId;
            }

            id = R.id.ct_guaka;
            ConstraintLayout ctGuaka = rootView.findViewById(id);
            if (ctGuaka == null) {
                break missingId;
            }

            // If the layout used an ID twice, findViewById would return the first match its
            // depth-first search reaches, so only that one of the duplicates would become the
            // field.
            id = R.id.ct_head;
            ConstraintLayout ctHead = rootView.findViewById(id);
            if (ctHead == null) {
                break missingId;
            }

            id = R.id.ct_step_task;
            ConstraintLayout ctStepTask = rootView.findViewById(id);
            if (ctStepTask == null) {
                break missingId;
            }

            id = R.id.ct_zhuanpan;
            ConstraintLayout ctZhuanpan = rootView.findViewById(id);
            if (ctZhuanpan == null) {
                break missingId;
            }

            id = R.id.iv_adjoe_fore;
            ImageView ivAdjoeFore = rootView.findViewById(id);
            if (ivAdjoeFore == null) {
                break missingId;
            }

            id = R.id.iv_adjoe_go;
            ImageView ivAdjoeGo = rootView.findViewById(id);
            if (ivAdjoeGo == null) {
                break missingId;
            }

            id = R.id.iv_adjoe_go_in;
            ImageView ivAdjoeGoIn = rootView.findViewById(id);
            if (ivAdjoeGoIn == null) {
                break missingId;
            }

            id = R.id.iv_adjoe_go_ue;
            ImageView ivAdjoeGoUe = rootView.findViewById(id);
            if (ivAdjoeGoUe == null) {
                break missingId;
            }

            id = R.id.iv_appmeta_fore;
            ImageView ivAppmetaFore = rootView.findViewById(id);
            if (ivAppmetaFore == null) {
                break missingId;
            }

            id = R.id.iv_appmeta_go;
            ImageView ivAppmetaGo = rootView.findViewById(id);
            if (ivAppmetaGo == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bar_stub_0;
            ImageView ivBarStub0 = rootView.findViewById(id);
            if (ivBarStub0 == null) {
                break missingId;
            }

            id = R.id.iv_bar_stub_1;
            ImageView ivBarStub1 = rootView.findViewById(id);
            if (ivBarStub1 == null) {
                break missingId;
            }

            id = R.id.iv_bar_stub_2;
            ImageView ivBarStub2 = rootView.findViewById(id);
            if (ivBarStub2 == null) {
                break missingId;
            }

            id = R.id.iv_bar_stub_3;
            ImageView ivBarStub3 = rootView.findViewById(id);
            if (ivBarStub3 == null) {
                break missingId;
            }

            id = R.id.iv_bar_stub_4;
            ImageView ivBarStub4 = rootView.findViewById(id);
            if (ivBarStub4 == null) {
                break missingId;
            }

            id = R.id.iv_bar_stub_5;
            ImageView ivBarStub5 = rootView.findViewById(id);
            if (ivBarStub5 == null) {
                break missingId;
            }

            id = R.id.iv_barstatus_stub_1;
            ImageView ivBarstatusStub1 = rootView.findViewById(id);
            if (ivBarstatusStub1 == null) {
                break missingId;
            }

            id = R.id.iv_barstatus_stub_2;
            ImageView ivBarstatusStub2 = rootView.findViewById(id);
            if (ivBarstatusStub2 == null) {
                break missingId;
            }

            id = R.id.iv_barstatus_stub_3;
            ImageView ivBarstatusStub3 = rootView.findViewById(id);
            if (ivBarstatusStub3 == null) {
                break missingId;
            }

            id = R.id.iv_barstatus_stub_4;
            ImageView ivBarstatusStub4 = rootView.findViewById(id);
            if (ivBarstatusStub4 == null) {
                break missingId;
            }

            id = R.id.iv_barstatus_stub_5;
            ImageView ivBarstatusStub5 = rootView.findViewById(id);
            if (ivBarstatusStub5 == null) {
                break missingId;
            }

            id = R.id.iv_diamond;
            ImageView ivDiamond = rootView.findViewById(id);
            if (ivDiamond == null) {
                break missingId;
            }

            id = R.id.iv_guaka;
            ImageView ivGuaka = rootView.findViewById(id);
            if (ivGuaka == null) {
                break missingId;
            }

            id = R.id.iv_lhj;
            ImageView ivLhj = rootView.findViewById(id);
            if (ivLhj == null) {
                break missingId;
            }

            id = R.id.iv_sign_list_arrow;
            ImageView ivSignListArrow = rootView.findViewById(id);
            if (ivSignListArrow == null) {
                break missingId;
            }

            id = R.id.iv_zhuanpan;
            ImageView ivZhuanpan = rootView.findViewById(id);
            if (ivZhuanpan == null) {
                break missingId;
            }

            id = R.id.list_sign;
            RecyclerView listSign = rootView.findViewById(id);
            if (listSign == null) {
                break missingId;
            }

            id = R.id.ll_appmeta;
            LinearLayoutCompat llAppmeta = rootView.findViewById(id);
            if (llAppmeta == null) {
                break missingId;
            }

            // The Flow helper goes through the same null check as the other views, so bind fails
            // if it is absent even when all the views it would arrange are present.
            id = R.id.ll_bar_stubs;
            Flow llBarStubs = rootView.findViewById(id);
            if (llBarStubs == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_bar_guaka;
            TextView tvBarGuaka = rootView.findViewById(id);
            if (tvBarGuaka == null) {
                break missingId;
            }

            id = R.id.tv_bar_lhj;
            TextView tvBarLhj = rootView.findViewById(id);
            if (tvBarLhj == null) {
                break missingId;
            }

            id = R.id.tv_bar_stub_1;
            TextView tvBarStub1 = rootView.findViewById(id);
            if (tvBarStub1 == null) {
                break missingId;
            }

            id = R.id.tv_bar_stub_2;
            TextView tvBarStub2 = rootView.findViewById(id);
            if (tvBarStub2 == null) {
                break missingId;
            }

            id = R.id.tv_bar_stub_3;
            TextView tvBarStub3 = rootView.findViewById(id);
            if (tvBarStub3 == null) {
                break missingId;
            }

            id = R.id.tv_bar_stub_4;
            TextView tvBarStub4 = rootView.findViewById(id);
            if (tvBarStub4 == null) {
                break missingId;
            }

            id = R.id.tv_bar_stub_5;
            TextView tvBarStub5 = rootView.findViewById(id);
            if (tvBarStub5 == null) {
                break missingId;
            }

            id = R.id.tv_bar_zhuanpan;
            TextView tvBarZhuanpan = rootView.findViewById(id);
            if (tvBarZhuanpan == null) {
                break missingId;
            }

            id = R.id.tv_daily_task_title;
            TextView tvDailyTaskTitle = rootView.findViewById(id);
            if (tvDailyTaskTitle == null) {
                break missingId;
            }

            id = R.id.tv_diamonds;
            TextView tvDiamonds = rootView.findViewById(id);
            if (tvDiamonds == null) {
                break missingId;
            }

            id = R.id.tv_guaka_btn;
            TextView tvGuakaBtn = rootView.findViewById(id);
            if (tvGuakaBtn == null) {
                break missingId;
            }

            id = R.id.tv_guaka_diamonds;
            TextView tvGuakaDiamonds = rootView.findViewById(id);
            if (tvGuakaDiamonds == null) {
                break missingId;
            }

            id = R.id.tv_guaka_title;
            TextView tvGuakaTitle = rootView.findViewById(id);
            if (tvGuakaTitle == null) {
                break missingId;
            }

            id = R.id.tv_lhj_btn;
            TextView tvLhjBtn = rootView.findViewById(id);
            if (tvLhjBtn == null) {
                break missingId;
            }

            id = R.id.tv_lhj_diamonds;
            TextView tvLhjDiamonds = rootView.findViewById(id);
            if (tvLhjDiamonds == null) {
                break missingId;
            }

            id = R.id.tv_lhj_title;
            TextView tvLhjTitle = rootView.findViewById(id);
            if (tvLhjTitle == null) {
                break missingId;
            }

            id = R.id.tv_sign_title;
            TextView tvSignTitle = rootView.findViewById(id);
            if (tvSignTitle == null) {
                break missingId;
            }

            id = R.id.tv_slogan;
            TextView tvSlogan = rootView.findViewById(id);
            if (tvSlogan == null) {
                break missingId;
            }

            id = R.id.tv_step_btn;
            TextView tvStepBtn = rootView.findViewById(id);
            if (tvStepBtn == null) {
                break missingId;
            }

            id = R.id.tv_step_title;
            TextView tvStepTitle = rootView.findViewById(id);
            if (tvStepTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_withdraw;
            TextView tvWithdraw = rootView.findViewById(id);
            if (tvWithdraw == null) {
                break missingId;
            }

            id = R.id.tv_zhuanpan_btn;
            TextView tvZhuanpanBtn = rootView.findViewById(id);
            if (tvZhuanpanBtn == null) {
                break missingId;
            }

            id = R.id.tv_zhuanpan_diamonds;
            TextView tvZhuanpanDiamonds = rootView.findViewById(id);
            if (tvZhuanpanDiamonds == null) {
                break missingId;
            }

            id = R.id.tv_zhuanpan_title;
            TextView tvZhuanpanTitle = rootView.findViewById(id);
            if (tvZhuanpanTitle == null) {
                break missingId;
            }

            // Last lookup. Passing it means every required ID resolved, and control falls through
            // to the return.
            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // rootView is cast only here, so a root that is not a ConstraintLayout is detected
            // after all lookups succeed and surfaces as ClassCastException, not as the missing-ID
            // message. Arguments follow the constructor's parameter order exactly.
            return new TaskwallactivityLayoutBinding((ConstraintLayout) rootView, adjoeActCover, barGuaka, barLhj,
                    barStep, barZhuanpan, ctAdjoeBanner, ctAdjoeBannerIn, ctAdjoeBannerUe, ctAppmetaBanner, ctGuaka,
                    ctHead, ctStepTask, ctZhuanpan, ivAdjoeFore, ivAdjoeGo, ivAdjoeGoIn, ivAdjoeGoUe, ivAppmetaFore,
                    ivAppmetaGo, ivBack, ivBarStub0, ivBarStub1, ivBarStub2, ivBarStub3, ivBarStub4, ivBarStub5,
                    ivBarstatusStub1, ivBarstatusStub2, ivBarstatusStub3, ivBarstatusStub4, ivBarstatusStub5, ivDiamond,
                    ivGuaka, ivLhj, ivSignListArrow, ivZhuanpan, listSign, llAppmeta, llBarStubs, scrollView, tvBarGuaka,
                    tvBarLhj, tvBarStub1, tvBarStub2, tvBarStub3, tvBarStub4, tvBarStub5, tvBarZhuanpan,
                    tvDailyTaskTitle, tvDiamonds, tvGuakaBtn, tvGuakaDiamonds, tvGuakaTitle, tvLhjBtn, tvLhjDiamonds,
                    tvLhjTitle, tvSignTitle, tvSlogan, tvStepBtn, tvStepTitle, tvTitle, tvWithdraw, tvZhuanpanBtn,
                    tvZhuanpanDiamonds, tvZhuanpanTitle, vLine);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry form, which is easier to match against the layout than a raw integer;
        // in the case traced above the message ends in id/bar_guaka. If the ID cannot be resolved,
        // Resources throws NotFoundException instead. The local String can share the label's name
        // because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException signals that a required NonNull view was null. Any caller binding a
        // tree that may lack some of these IDs either has to catch this or has to ensure every
        // listed ID exists first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
