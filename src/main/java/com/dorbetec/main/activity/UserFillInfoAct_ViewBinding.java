/*
 * Connects UserFillInfoAct to its inflated layout. The constructor looks up each view by id,
 * stores the typed ones in the activity's fields and routes taps on six views to onViewClicked;
 * unbind reverses all of it. Views that take taps are also kept in this object's own fields so
 * their listeners can still be cleared after the activity's fields are nulled.
 */
package com.dorbetec.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.baselib.view.ClickAbleImageView;
import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.main.R;

public class UserFillInfoAct_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; null here means the bindings are already cleared.
     */
    private UserFillInfoAct target;
    private View femaleView;
    private View tvWeightView;
    private View tvHeightView;
    private View tvSkipView;
    private View tvCompleteView;
    private View maleView;

    /**
     * Each lookup throws with a message naming the field or method if an id is missing, or if a
     * view stored in a field has the wrong type, so the layout must contain all eight ids.
     */
    public UserFillInfoAct_ViewBinding(UserFillInfoAct target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
        target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", ClickAbleTextView.class);
        tvHeightView = view;
        // DebouncingOnClickListener filters taps arriving in quick succession, so a fast double
        // tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
        target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", ClickAbleTextView.class);
        tvWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.male, "field 'male' and method 'onViewClicked'");
        target.male = Utils.castView(view, R.id.male, "field 'male'", ClickAbleImageView.class);
        maleView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The choosed markers only get fields; they take no taps.
        target.maleChoosed = Utils.findRequiredViewAsType(source, R.id.male_choosed, "field 'maleChoosed'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.female, "field 'female' and method 'onViewClicked'");
        target.female = Utils.castView(view, R.id.female, "field 'female'", ClickAbleImageView.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.femaleChoosed = Utils.findRequiredViewAsType(source, R.id.female_choosed, "field 'femaleChoosed'", ImageView.class);
        // Skip and complete need only taps, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
        tvSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * A second call throws, because target is nulled before anything else and the check at the top
     * catches it.
     */
    @Override
    public void unbind()
    {
        UserFillInfoAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeight = null;
        target.tvWeight = null;
        target.male = null;
        target.maleChoosed = null;
        target.female = null;
        target.femaleChoosed = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the activity.
        tvHeightView.setOnClickListener(null);
        tvHeightView = null;
        tvWeightView.setOnClickListener(null);
        tvWeightView = null;
        maleView.setOnClickListener(null);
        maleView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
