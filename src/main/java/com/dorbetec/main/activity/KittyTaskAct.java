/*
 * Shows the kitty task screen, where each action is handed to KittyManager: a daily check-in, a
 * reward video, and converting steps or coins. The manager's level stream redraws the check-in
 * strip and button. Results come back through callbacks or observed state, not return values, and
 * only the shortage codes checked here produce a toast. The reward is claimed from the ad's close
 * callback, so nothing is claimed when no video is ready.
 */
package com.dorbetec.main.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdConfig;
import app.kitty.KittyCallback;
import app.kitty.KittyLevelConfig;
import app.kitty.KittyManager;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.main.R;
import com.dorbetec.main.view.KittyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KittyTaskAct extends BActivity {

  private KittyView kittyView;
  private TextView tvCheckToday;
  private TextView btnCheck;
  private View btnVideo;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_kitty_task;
  }

  @Override
  protected void initview() {
    kittyView = findViewById(R.id.signView);
    tvCheckToday = findViewById(R.id.tvCheckToday);
    btnCheck = findViewById(R.id.btnCheck);
    btnVideo = findViewById(R.id.btnVideo);

    findViewById(R.id.btnBack).setOnClickListener(v -> {
      Tracker.onClick(v);
      finish();
    });
    btnCheck.setOnClickListener(v -> {
      Tracker.onClick(v);
      // No callback is passed; the button label and strip change only when the level state
      // updates.
      KittyManager.getInstance().checkIn();
    });
    btnVideo.setOnClickListener(v -> {
      Tracker.onClick(v);
      // The video is shown only if it is already loaded for this key; otherwise a toast is the
      // only effect.
      if(AdManager.isRewardVideoReady2(this, AdConfig.getKeyI())) {
        AdManager.showRewardVideo2(this, AdConfig.getKeyI(), new AdCallback() {
          @Override
          public AdManager.AdScence getScene() {
              return AdManager.AdScence.UNKNOW;
          }

          @Override
          public void onAdClosed2() {
            // A null callback is passed, so no result code from the claim reaches this screen.
            KittyManager.getInstance().claimReward(null);
          }
        });
      }else {
        Toast.makeText(this, "Video Not Ready!", Toast.LENGTH_SHORT).show();
      }
    });
    findViewById(R.id.btnExchange).setOnClickListener(v -> {
      Tracker.onClick(v);
      // 兑换步数换成食物
      KittyManager.getInstance().convertSteps(50, new KittyCallback.EmptyCallback() {

        @Override
        public void onResult(int code) {
          // Only the shortage code is reported; any other result, success included, is silent.
          if(code == -301) { // 兑换失败, 步数不足
            Toast.makeText(KittyTaskAct.this, "Step Not Enough!", Toast.LENGTH_SHORT).show();
          }
        }
      });
    });
    findViewById(R.id.btnExchangeCoin).setOnClickListener(v -> {
      Tracker.onClick(v);
      // 兑换金币
      KittyManager.getInstance().convertCoins(1000, new KittyCallback.EmptyCallback() {

        @Override
        public void onResult(int code) {
          if(code == -401) { // 兑换失败, 金币不足
            Toast.makeText(KittyTaskAct.this, "Coin Not Enough!", Toast.LENGTH_SHORT).show();
          }
        }
      });
    });

    KittyManager.getInstance().getLevelLive().observe(this, b -> {
      if(b == null) return;

      List<String> signDays = new ArrayList<>();

      for(KittyLevelConfig.LevelEntry le : b.getLevels()) {
        // Locale.UK keeps ASCII digits, so an entry whose getMinutes() is 30 is labelled "x30g".
        signDays.add(String.format(Locale.UK, "x%dg", le.getMinutes()));
      }

      // preDay is the count passed to the sign view: when today's level is finished it is one past
      // the level (level 2 finished gives 3), otherwise it equals the level.
      int preDay;
      if(b.isFinished()) {
        btnCheck.setText("Collected");
        preDay = b.getLevel() + 1;
        btnCheck.setBackgroundResource(R.drawable.kitty_task_collected_bg);
      }
      else {
        btnCheck.setText("Collect");
        preDay = b.getLevel();
        btnCheck.setBackgroundResource(R.drawable.kitty_task_collect_btn);
      }

      kittyView.setSignData(signDays, preDay);

      // The entry at the current level is today's label; a level at or past the list size, such as
      // 7 with 7 entries, blanks the text instead of throwing.
      if(b.getLevel() < signDays.size()) {
        tvCheckToday.setText(signDays.get(b.getLevel()));
      }
      else {
        tvCheckToday.setText("");
      }
    });
  }

  @Override
  protected void initdata() {

  }
}
