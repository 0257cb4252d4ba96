/*
 * Builds one radio button per entry of the languages array and checks the one at the stored
 * language index. Picking a different entry saves that index's key and restarts the app into the
 * new locale. The three arrays are indexed together, so they must keep the same length and order.
 */
package com.dorbetec.main.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.LanguageUtils;
import com.dorbetec.baselib.utils.LocaleUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.R;
import com.dorbetec.main.activity.WelcomeAct;

/**
 * Lists the app's languages (R.array.languages, with languages_key and languages_city in the same
 * order). Picking another one stores it as key_current_language and restarts the app in that
 * locale through LocaleUtils.restartWithLocale.
 */
public class LanguageReChooseDialog extends BDialog {

    private final Activity activity;

    public LanguageReChooseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_language_rechoose;
    }

    @Override
    protected void initView(View view) {
        // keys and cities are read at the same index as names, so each needs at least names.length
        // entries or the listener fails on a later row.
        String[] names = getContext().getResources().getStringArray(R.array.languages);
        String[] keys = getContext().getResources().getStringArray(R.array.languages_key);
        String[] cities = getContext().getResources().getStringArray(R.array.languages_city);
        // If this index matches no row, nothing is pre-checked and any pick counts as a change.
        int current = LanguageUtils.getLanguageIndex(getContext());
        RadioGroup group = view.findViewById(R.id.rg_options);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup tracks its checked child by view id, so each generated button needs a
            // unique id.
            button.setId(View.generateViewId());
            button.setText(names[i]);
            // The tag carries the array index back to the listener, which cannot derive it from
            // the generated id.
            button.setTag(i);
            group.addView(button);
            // Checking happens before the listener is set, so the initial selection does not
            // trigger a restart.
            if (i == current) {
                group.check(button.getId());
            }
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            View checked = g.findViewById(checkedId);
            // With checkedId -1 (group cleared) no view is found, and the event is ignored.
            if (checked == null) {
                return;
            }
            int position = (Integer) checked.getTag();
            // The dialog closes before the comparison, so it also closes when the same language is
            // picked.
            dismiss();
            if (position == current) {
                return;
            }
            // The key is stored before restartWithLocale runs, so the choice is already saved when
            // the app comes back at WelcomeAct.
            PrefsUtils.putString("key_current_language", keys[position]);
            LocaleUtils.restartWithLocale(activity, keys[position], cities[position], WelcomeAct.class);
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }
}
