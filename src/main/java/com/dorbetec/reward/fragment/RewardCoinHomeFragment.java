/*
 * Runs the home "earn" tab. The layout and the way points are shown depend on
 * TaskWall.isCoinSupported, read once per instance. initView hides the earning entries for
 * organically attributed users. It then observes SingletonLiveData so the points label (and, with
 * the task wall, a diamond label) follows each emitted StatsRecord. It also observes the Amazon
 * balance and switches between the earning banner and a progress view. A click on that progress
 * view shows the cash result, points the user to an activity with game times left, or starts a
 * withdrawal. The participant counts refresh on every resume, and onViewClick sends banner clicks
 * to NavigationManager's listener or starts the matching activity.
 */
package com.dorbetec.reward.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.analytics.AttributionTracker;
import app.config2.NavigationManager;
import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.oblatix.JoinUserCounter;
import app.oblatix.SpannableBuilder;
import kotlin.jvm.functions.Function1;
import app.model2.StatsRecord;
import app.navigation.NavigationListener;
import app.reward.coin.TaskWall;
import app.user2.UserInfoStore;
import app.user2.UserProfile;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.RandomUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.GuaKaActivity;
import com.dorbetec.reward.activity.TaskWallActivity;
import com.dorbetec.reward.activity.ZhuanPanAct;
import com.dorbetec.reward.amazon.AmazonCashErrDialog;
import com.dorbetec.reward.amazon.AmazonCashOkDialog;
import com.dorbetec.reward.amazon.AmazonCashingDialog;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.dorbetec.reward.amazon.AmazonNotEnoughSushiDialog;
import com.dorbetec.reward.amazon.AmazonProgressView;
import com.dorbetec.reward.invite.InviteManager;
import com.dorbetec.reward.tigermachine.activity.LHJActivity;
import com.prirato.base.CommonCallback;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class RewardCoinHomeFragment extends BFragment {

  @BindView(R.id.amazon_progress_view) AmazonProgressView amazon_progress_view;
  @BindView(R.id.go_earning_group) ConstraintLayout go_earning_group;
  @BindView(R.id.go_earning) View go_earning;

  @BindView(R.id.point) TextView point;
  @BindView(R.id.step_competition_count) TextView stepCompetitionCountTv;
  @BindView(R.id.spinner_count) TextView spinnerCountTv;
  @BindView(R.id.scratch_count) TextView scratchCountTv;

  /**
   * Evaluated once when the fragment is constructed. initLayout and initView both read this same
   * value, so the layout chosen and the branch run in initView always agree for one instance.
   */
  boolean isTaskWallEnable = TaskWall.isCoinSupported();

  @Override protected int initLayout() {
    // For example, when TaskWall.isCoinSupported() is true the fragment inflates
    // home_earn_fragment_br, which is expected to contain go_diamond and point_diamond.
    return isTaskWallEnable ? R.layout.home_earn_fragment_br : R.layout.home_earn_fragment;
  }

  @Override
  protected void initView(View contentView) {
    UserProfile user = UserInfoStore.getUserProfile();
    // The literal string "null" is treated like an empty inviterId, so invite preparation runs
    // only for a real value.
    if (user != null && !TextUtils.isEmpty(user.inviterId) && !TextUtils.equals("null", user.inviterId)) {
      if (DebugLog.enabled) {
        DebugLog.logWithTag(DebugLog.inviteTag, "user != null && !TextUtils.isEmpty(user.inviterId): " + user.inviterId);
      }
      InviteManager.prepareInvite(getActivity());
    }

    go_earning.setVisibility(AttributionTracker.isOrganic() ? View.GONE : View.VISIBLE);
    point.setVisibility(AttributionTracker.isOrganic() ? View.GONE : View.VISIBLE);
    // Looked up by hand and null-checked because not every layout variant has to contain
    // point_hint.
    TextView point_hint = contentView.findViewById(R.id.point_hint);
    if (point_hint != null) {
      point_hint.setVisibility(AttributionTracker.isOrganic() ? View.GONE : View.VISIBLE);
    }

    if (isTaskWallEnable) {
      Analytics.getInstance().logEvent3("main_diamond_show");
      View go_diamond = contentView.findViewById(R.id.go_diamond);
      TextView point_diamond = contentView.findViewById(R.id.point_diamond);
      // If the layout has no go_diamond, this return also skips initAmazonActIfNeed, so the Amazon
      // progress view is never updated.
      if (go_diamond == null) {
        return;
      }
      // Both labels refresh only when a stats record is emitted; null emissions are ignored.
      // Observing with the view's lifecycle owner ties updates to the view's lifetime.
      SingletonLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer() {
        @Override public void onChanged(Object o) {
          if (null == o) {
            return;
          }
          StatsRecord statsRecord = (StatsRecord) o;
          // In this branch the points label shows only the bare count. The diamond count is read
          // from UserInfoStore on each emission, not from the record.
          point.setText(statsRecord.getCount() + "");
          point_diamond.setText(UserInfoStore.getDiamondCount() + "");
        }
      });
      // Each click logs main_diamond_click, then opens TaskWallActivity with the source tag
      // "maintab_card".
      go_diamond.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Tracker.onClick(v);
          Analytics.getInstance().logEvent3("main_diamond_click");
          TaskWallActivity.launch(getActivity(), "maintab_card");
        }
      });
    } else {
      SingletonLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer() {
        @Override public void onChanged(Object o) {
          if (null == o) {
            return;
          }
          StatsRecord statsRecord = (StatsRecord) o;

          String point1 = getString(R.string.my_coins);
          // The count is formatted through the _d string resource. The label becomes the my_coins
          // text, two spaces, then that formatted count coloured #FFF279.
          CharSequence point2 = getString(R.string._d, statsRecord.getCount());
          CharSequence point3 = new SpannableBuilder()
                  .append(point1).append("  ")
                  .appendColored(point2.toString(), Color.parseColor("#FFF279")).build();
          point.setText(point3);
        }
      });
    }

    // Runs after either branch, except for the early return above when go_diamond is missing.
    initAmazonActIfNeed();
  }

  private void initAmazonActIfNeed() {
    AmazonHelper.INSTANCE.observeBalance().observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object o) {
        updateAmazonUi((AmazonHelper.BalanceState) o);
      }

      public void updateAmazonUi(AmazonHelper.BalanceState balanceState) {
        // A null balance state counts as disabled, so the banner is shown again and the progress
        // view hidden.
        boolean enabled = balanceState == null ? false : balanceState.isEnabled();
        if (DebugLog.enabled) {
          DebugLog.log("AmazonHelper 主页UI刷新: " + balanceState);
        }
        if (!enabled) {
          // The earning group reappears only for non-organic users, which matches the rule applied
          // to go_earning in initView.
          go_earning_group.setVisibility(AttributionTracker.isOrganic() ? View.GONE : View.VISIBLE);
          amazon_progress_view.setVisibility(View.GONE);
        } else {
          HashMap<String, String> arg = new HashMap<>();
          arg.put("from", "main");
          ThinkingAnalytics.getInstance().trackWithProperties("shousi_pandent_show", arg);
          // INVISIBLE rather than GONE keeps the group's space in the layout while the progress
          // view is shown.
          go_earning_group.setVisibility(View.INVISIBLE);
          amazon_progress_view.setVisibility(View.VISIBLE);
          // The sushi balance is narrowed to int for the view; the full value is used again for
          // the threshold check on click.
          amazon_progress_view.updateData(balanceState.getPercent(), (int) balanceState.getSushiBalance(), AmazonHelper.INSTANCE.isCashOutDone());
          amazon_progress_view.setDeadline(AmazonHelper.INSTANCE.getDeadline());
          // A new listener replaces the old one on every emission, so only the latest one is
          // active.
          amazon_progress_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Tracker.onClick(v);
              // The balance is read again at click time instead of using the captured
              // balanceState, so a click acts on the latest value. A null value counts as 0.
              AmazonHelper.BalanceState value = (AmazonHelper.BalanceState) AmazonHelper.INSTANCE.observeBalance().getValue();
              // For example, a balance of 99 gives finish = false and shows the not-enough dialog,
              // while 100 gives finish = true and withdraws, unless isCashed() was already true.
              boolean finish = (value == null ? 0 : value.getSushiBalance()) >= 100;
              HashMap<String, String> arg = new HashMap<>();
              // Checked first: once cashed, the click only shows the result. An empty cash URL
              // shows the cashing dialog, and any other URL shows the OK dialog.
              if (AmazonHelper.INSTANCE.isCashed()) {
                arg.put("click", "cash");
                String cashUrl = AmazonHelper.INSTANCE.getCashUrl();
                if (TextUtils.isEmpty(cashUrl)) {
                  new AmazonCashingDialog(getActivity()).showSafely();
                } else {
                  new AmazonCashOkDialog(getActivity(), cashUrl).showSafely();
                }
              } else if (!finish) {
                arg.put("click", "hint");
                FragmentActivity activity1 = getActivity();
                // Only this branch checks the activity, because it builds a dialog and Intents on
                // activity1. An early return here also skips the click event at the end.
                if (!isActivityValid(activity1)) {
                  if (DebugLog.enabled) {
                    DebugLog.log("AmazonHelper activity is invalid,return");
                  }
                  return;
                }
                // Codes of the activities that still have game times: 1 for LHJActivity, 2 for
                // ZhuanPanAct, 3 for GuaKaActivity.
                List<Integer> list = new ArrayList<>();
                if (LHJActivity.isHasGameTimes()) {
                  list.add(1);
                }
                if (ZhuanPanAct.isHasGameTimes()) {
                  list.add(2);
                }
                if (GuaKaActivity.isHasGameTimes()) {
                  list.add(3);
                }
                boolean hasGameTimes = !list.isEmpty();
                String toastContent = hasGameTimes ?
                        "すまん、寿司が足りない、ゲームして寿司を食いに行け" :
                        "もう少しで完成です。 そのまま歩いて引き換え、さらにお寿司をゲット。";
                // A non-empty list selects the ACT dialog, with the game prompt; an empty list
                // selects MAIN, with the keep-walking prompt.
                AmazonNotEnoughSushiDialog.Types type = hasGameTimes ?
                        AmazonNotEnoughSushiDialog.Types.ACT :
                        AmazonNotEnoughSushiDialog.Types.MAIN;
                if (DebugLog.enabled) {
                  DebugLog.log("AmazonHelper 进度不满, 引导去赚寿司, types: " + type);
                }
                new AmazonNotEnoughSushiDialog(activity1, toastContent, type, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                          return handleSushiResult((AmazonNotEnoughSushiDialog.Types) o);
                        }

                        public Unit handleSushiResult(AmazonNotEnoughSushiDialog.Types types1) {
                          if (types1 == AmazonNotEnoughSushiDialog.Types.ACT) {
                            // The list is captured as it was when the dialog was built. A dialog
                            // of type ACT was only created with at least one code in it, and one
                            // code is picked at random, for example 2 opens ZhuanPanAct.
                            Integer type = RandomUtils.randomListElement(list);
                            if (type == 1) {
                              startActivitySafely(RewardCoinHomeFragment.this, new Intent(activity1, LHJActivity.class));
                            } else if (type == 2) {
                              startActivitySafely(RewardCoinHomeFragment.this, new Intent(activity1, ZhuanPanAct.class));
                            } else if (type == 3) {
                              startActivitySafely(RewardCoinHomeFragment.this, new Intent(activity1, GuaKaActivity.class));
                            }
                          }
                          // The Kotlin Function1 expects a Unit, and returning null satisfies the
                          // Java side.
                          return null;
                        }
                      }).showSafely();
                  } else {
                arg.put("click", "cash");
                // On success an empty URL shows the cashing dialog and any other URL the OK
                // dialog. Any failure code shows the error dialog.
                AmazonHelper.INSTANCE.withdraw(getActivity(), new CommonCallback() {
                        @Override
                        public void onSuccess(Object url) {
                          showCashResult((String) url);
                        }

                        public void showCashResult(String cashUrl) {
                          if (TextUtils.isEmpty(cashUrl)) {
                            new AmazonCashingDialog(getActivity()).showSafely();
                          } else {
                            new AmazonCashOkDialog(getActivity(), cashUrl).showSafely();
                          }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                          new AmazonCashErrDialog(getActivity()).showSafely();
                        }
                      });
              }
              // Logged for every path except the early return on an invalid activity. The "click"
              // value is "cash" or "hint".
              ThinkingAnalytics.getInstance().trackWithProperties("shousi_pandent_click", arg);
            }
          });
        }
      }
    });
  }

  private static boolean isActivityValid(Activity activity) {
    return activity != null && !activity.isFinishing() && !activity.isDestroyed();
  }

  @Override protected void initData() {

  }

  private void updateUserInfo() {
    // updateUserNumbers runs first so that the three getters below read fresh values.
    JoinUserCounter.updateUserNumbers();

    stepCompetitionCountTv.setText(JoinUserCounter.getStepCompetitionUserNumber());
    spinnerCountTv.setText(JoinUserCounter.getSpinnerUserNumber());
    scratchCountTv.setText(JoinUserCounter.getScratchUserNumber());
  }

  @Override public void onResume() {
    super.onResume();
    updateUserInfo();
  }

  /**
   * The counts are refreshed on both the system onResume and BFragment's onMyResume callback.
   */
  @Override public void onMyResume() {
    super.onMyResume();
    updateUserInfo();
  }

  /**
   * The binding class wires these four ids to this method. Any other id falls through and does
   * nothing.
   */
  @OnClick({R.id.go_earning, R.id.step_competition, R.id.spinner, R.id.scratch}) public void onViewClick(View view) {
    int i = view.getId();
    if (i == R.id.go_earning) {
      Analytics.getInstance().logEvent3("my_points_banner_click");
      NavigationListener listener = NavigationManager.getInstance().getListener();
      // With no navigation listener registered, the click is only logged.
      if (listener != null) {
        listener.jumpEarnMoneyFragment();
      }
    } else if (i == R.id.step_competition) {
      Analytics.getInstance().logEvent3("tiger_machine_banner_click");
      // The step_competition banner opens LHJActivity, logged as tiger_machine_banner_click.
      startActivitySafely(this, new Intent(getActivity(), LHJActivity.class));
    } else if (i == R.id.spinner) {
      Analytics.getInstance().logEvent3("spinner_banner_click");
      startActivitySafely(this, new Intent(getActivity(), ZhuanPanAct.class));
    } else if (i == R.id.scratch) {
      Analytics.getInstance().logEvent3("scratch_card_banner_click");
      startActivitySafely(this, new Intent(getActivity(), GuaKaActivity.class));
    }
  }

  // Logs the call and skips a null intent.
  public static void startActivitySafely(RewardCoinHomeFragment fragment, Intent intent) {
    // The log line runs before the null check, so it is written even when the intent is skipped.
    Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/reward/fragment/RewardCoinHomeFragment;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    fragment.startActivity(intent);
  }
}
