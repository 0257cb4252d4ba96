/*
 * Dialog collecting withdraw details for one or two pay types, which must be set by setCountryCode
 * or addCountry before the view is built. Each pay type lists the field types it requires, and up
 * to three input fields are shown to match, each with a hint and an optional prefix. With two pay
 * types, tapping an icon switches the fields and moves the cover to the chosen icon. The confirm
 * button is enabled only while every visible field holds text; close and confirm dismiss and then
 * call the listener, and getInput reads a field by index.
 */
package app.withdraw.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.reward.R;
import com.dorbetec.reward.helper.contries.CountryConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 填写提现信息的对话框
 */
public class WithdrawFillInfoDialog extends BDialog {
    /**
     * The three arrays are index-aligned: position i holds the field, its container and its prefix
     * label for the i-th required field.
     */
    private EditText[] editTexts;
    private LinearLayoutCompat[] layouts;
    private TextView[] prefixes;

    private ImageView selectFirst;
    private ImageView selectSecond;

    private ImageView coverFirst;
    private ImageView coverSecond;

    private TextView confirmButton;

    /**
     * Stays null until setCountryCode or addCountry is called, and initView reads its size, so one
     * of them must be called first.
     */
    private List<CountryConfig.PayType> countries = null;

    /**
     * Holds length limits set before initView, keyed by field index, to be applied once the fields
     * exist.
     */
    private HashMap<Integer, Integer> maxLengths = new HashMap<>();

    private FillInfoListener listener;

    /**
     * 外部设置参数
     */
    public WithdrawFillInfoDialog(Context context) {
        super(context);
    }

    public WithdrawFillInfoDialog setCountryCode(String countryCode) {
        loadCountry(countryCode);
        return this;
    }

    /**
     * Replaces any earlier list, so calling it twice keeps only the last pay type.
     */
    public WithdrawFillInfoDialog addCountry(CountryConfig.PayType info) {
        countries = new ArrayList<>();
        countries.add(info);
        return this;
    }

    public WithdrawFillInfoDialog setListener(FillInfoListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns the trimmed text of the field at index, or null before initView or for an index
     * outside 0 to 2.
     */
    public String getInput(int index) {
        if (null == editTexts || editTexts.length <= index || index < 0) {
            return null;
        }
        return editTexts[index].getText().toString().trim();
    }

    /**
     * Before initView, or for an out-of-range index, the limit is stored and later applied only if
     * the index is valid and the limit is not negative. For example, setMaxLength(1, 11) before
     * showing puts {1: 11} in the map, and initView then limits et_2 to 11 characters. After
     * initView, a valid index gets the filter at once.
     */
    public void setMaxLength(int index, int maxLength) {
        if (null == editTexts || editTexts.length <= index || index < 0) {
            maxLengths.put(index, maxLength);
        } else {
            editTexts[index].setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }


    @Override
    protected void initView(View rootView) {
        EditText etFirst = findViewById(R.id.et_1);
        EditText etSecond = findViewById(R.id.et_2);
        EditText etThird = findViewById(R.id.et_3);

        editTexts = new EditText[]{etFirst, etSecond, etThird};
        layouts = new LinearLayoutCompat[]{findViewById(R.id.ll_et_1), findViewById(R.id.ll_et_2), findViewById(R.id.ll_et_3)};
        prefixes = new TextView[]{findViewById(R.id.tv_prefix_1), findViewById(R.id.tv_prefix_2), findViewById(R.id.tv_prefix_3)};

        if (!maxLengths.isEmpty()) {
            for (Integer index : maxLengths.keySet()) {
                Integer maxLength = maxLengths.get(index);
                if (null != editTexts && editTexts.length > index && index >= 0
                        && null != maxLength && maxLength >= 0) {
                    editTexts[index].setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
            }
        }

        selectFirst = findViewById(R.id.select_1);
        coverFirst = findViewById(R.id.select_1_cover);
        selectSecond = findViewById(R.id.select_2);
        coverSecond = findViewById(R.id.select_2_cover);
        confirmButton = findViewById(R.id.tv_btn);

        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);

        selectFirst.setVisibility(View.GONE);
        selectSecond.setVisibility(View.GONE);
        selectFirst.setOnClickListener(null);
        selectSecond.setOnClickListener(null);
        coverFirst.setVisibility(View.GONE);
        coverSecond.setVisibility(View.GONE);
        for (EditText editText : editTexts) {
            editText.setVisibility(View.GONE);
        }

        int size = countries.size();
        // With no pay types the method returns before attaching text watchers, so the confirm
        // button is never enabled.
        if (size == 0) {
            return;
        }
        // A single pay type shows only the first icon, with no cover and no switching on click.
        if (size == 1) {
            selectFirst.setVisibility(View.VISIBLE);

            CountryConfig.PayType countryInfo = countries.get(0);
            selectFirst.setImageResource(countryInfo.iconResId);

            // Required fields beyond the third are ignored. Each shown field takes its hint from
            // its field type, and gets a prefix when the pay type's hints hold a non-empty entry
            // for that type's ordinal.
            for (int i = 0; i < countryInfo.requiredFields.size(); i++) {
                if (i >= editTexts.length) break;

                CountryConfig.ETTypes etTypes = countryInfo.requiredFields.get(i);
                layouts[i].setVisibility(View.VISIBLE);
                editTexts[i].setVisibility(View.VISIBLE);
                editTexts[i].setHint(etTypes.hint_id);

                if (null != countryInfo.hints && !TextUtils.isEmpty(countryInfo.hints.get(etTypes.ordinal()))) {
                    String hintStr = countryInfo.hints.get(etTypes.ordinal());
                    prefixes[i].setVisibility(View.VISIBLE);
                    prefixes[i].setText(hintStr);
                }
            }

        } else {
            // Only the first two pay types are used even if more are listed, and the first one is
            // selected at the start.
            selectFirst.setVisibility(View.VISIBLE);
            selectSecond.setVisibility(View.VISIBLE);
            CountryConfig.PayType country1 = countries.get(0);
            selectFirst.setImageResource(country1.iconResId);
            CountryConfig.PayType country2 = countries.get(1);
            selectSecond.setImageResource(country2.iconResId);

            switchCountry(0);

            selectFirst.setOnClickListener(this::onFirstClick);
            selectSecond.setOnClickListener(this::onSecondClick);
        }

        // One shared watcher re-checks the confirm button after any field changes.
        EmptyTextWatcher textWatcher = new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateConfirmState();
            }
        };
        for (EditText et : editTexts) {
            et.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 取消按钮点击事件
     */
    private void onCloseClick(View v) {
        dismiss();
        if (null != listener) {
            listener.onCancel();
        }
    }

    /**
     * 第1个图标点击事件
     */
    private void onFirstClick(View v) {
        switchCountry(0);
    }

    /**
     * 第2个图标点击事件
     */
    private void onSecondClick(View v) {
        switchCountry(1);
    }

    /**
     * Removing the listener when disabled keeps a dimmed button from confirming.
     */
    private void updateConfirmState() {
        boolean confirmEnable = isAllFilled();
        confirmButton.setAlpha(confirmEnable ? 1f : 0.5f);
        if (confirmEnable) {
            confirmButton.setOnClickListener(this::onConfirmClick);
        } else {
            confirmButton.setOnClickListener(null);
        }
    }

    private void onConfirmClick(View v) {
        dismiss();
        if (null != listener) {
            listener.onConfirm();
        }
    }

    /**
     * No-op TextWatcher, so subclasses override only the methods they need.
     */
    private static class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Hidden fields are skipped, so text left in a field hidden by switching pay types does not
     * count. Untrimmed text counts as filled, even if it is only spaces.
     */
    private boolean isAllFilled() {
        for (EditText et : editTexts) {
            if (et.getVisibility() == View.VISIBLE) {
                Editable text = et.getText();
                if (null == text || TextUtils.isEmpty(text.toString())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Suppose the first pay type needs three fields and the second needs two. Switching to the
     * second hides field 3 and its container, while fields 1 and 2 keep their text and get new
     * hints. Prefixes with no matching hint are cleared and hidden.
     */
    private void switchCountry(int index) {
        boolean isFirst = index == 0;
        // The selected icon's cover is shown and the other cover is hidden.
        coverFirst.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        coverSecond.setVisibility(isFirst ? View.GONE : View.VISIBLE);

        CountryConfig.PayType country = countries.get(index);
        for (int i = 0; i < country.requiredFields.size(); i++) {
            if (i >= editTexts.length) break;

            CountryConfig.ETTypes etTypes = country.requiredFields.get(i);
            layouts[i].setVisibility(View.VISIBLE);
            editTexts[i].setVisibility(View.VISIBLE);
            editTexts[i].setHint(etTypes.hint_id);

            if (null != country.hints && !TextUtils.isEmpty(country.hints.get(etTypes.ordinal()))) {
                String hintStr = country.hints.get(etTypes.ordinal());
                prefixes[i].setVisibility(View.VISIBLE);
                prefixes[i].setText(hintStr);
            } else {
                prefixes[i].setVisibility(View.GONE);
                prefixes[i].setText("");
            }
        }
        for (int i = country.requiredFields.size(); i < editTexts.length; i++) {
            layouts[i].setVisibility(View.GONE);
            editTexts[i].setVisibility(View.GONE);
        }

        // The set of visible fields may have changed, so the button state is re-checked.
        updateConfirmState();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.commonwithdraw_fillinfo_dialog;
    }

    private void loadCountry(String countryCode) {
        CountryConfig config = CountryConfig.forCountryCode(countryCode);
        countries = config.getPayTypes();
    }
}
