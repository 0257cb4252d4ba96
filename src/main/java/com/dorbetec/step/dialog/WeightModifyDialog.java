/*
 * Lets the user edit a stored weight. initView reads the weight from StepDatabase into the weight
 * field and shows it. Typing and the minus and plus buttons all update that one field. Save writes
 * it back and dismisses, and cancel dismisses without writing. The Done key only drops focus and
 * hides the keyboard.
 */
package com.dorbetec.step.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.step.db.StepDatabase;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.step.R;

public class WeightModifyDialog extends BDialog {


  @BindView(R.id.et_step)
  EditText etStep;

  /**
   * Value written on btn_save; empty or unparseable input sets it to 0.
   */
  private float weight;

  public WeightModifyDialog(Context context) {
    super(context);
  }

  @Override
  protected void initView(View view) {
    // Binding must come first, since everything below uses etStep.
    ButterKnife.bind(this, view);

    weight = StepDatabase.getInstance(getContext()).getWeight();
    // The watcher is added after this first setText, so it does not see it. Later showWeight calls
    // from the buttons do pass through it, so weight is then re-read from the formatted text.
    showWeight(weight);
    etStep.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String step = s.toString().trim();
        // Example: "" and "abc" both give 0, and "62.5" gives 62.5.
        if (TextUtils.isEmpty(step)) {
          weight = 0.f;
        } else {
          try {
            weight = Float.parseFloat(step);
          } catch (Exception e) {
            weight = 0.f;
          }
        }
      }
    });

    etStep.setOnEditorActionListener(
        (v, actionId, event) -> handleEditorAction(v, actionId, event));
  }

  private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
      etStep.clearFocus();

      if (etStep.getParent() != null) {
        etStep.getParent().clearChildFocus(etStep);
      }

      InputMethodManager imm =
          (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
      // Returning true consumes Done; any other action returns false and keeps its default
      // handling.
      return true;
    }
    return false;
  }

  private void showWeight(float weight) {
    etStep.setText(String.format(Locale.US, getContext().getString(R.string.float0_format), weight));
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.editweightdialog_layout;
  }

  @OnClick({R.id.iv_cut, R.id.plus, R.id.btn_cancel, R.id.btn_save})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.iv_cut) {
      // Clamped at 0: a weight of 0.4 becomes 0, not -0.6.
      weight = Math.max(0, weight - 1);
      showWeight(weight);
    } else if (id == R.id.plus) {
      weight = Math.min(999999, weight + 1);
      showWeight(weight);
    } else if (id == R.id.btn_cancel) {
      dismiss();
    } else if (id == R.id.btn_save) {
      // Saves the value as it is, so clearing the text and saving stores 0.
      StepDatabase.getInstance(getContext()).setWeight(weight);
      dismiss();
    }
  }

  @Override
  protected boolean isKeyboardHideEnabled() {
    return true;
  }
}
