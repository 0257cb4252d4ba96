/*
 * Drives the kitty screen: buttons send play and feed requests to the shared KittyManager
 * singleton, open the task screen, or close it. Two observed streams from that manager repaint the
 * animation, the bowl and the food counter. A failed request comes back as a negative result code,
 * which becomes a short toast. The one Lottie view is reused, so each state change stops the
 * current clip before loading the next looping file.
 */
package com.dorbetec.main.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.kitty.KittyCallback;
import app.kitty.KittyManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.main.R;
import com.safedk.android.utils.Logger;

public class KittyAct extends BActivity {

  private LottieAnimationView kittyLottieView;
  private ImageView bowl;
  private TextView tvFoodCount;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_kitty;
  }

  @Override
  protected void initview() {
    kittyLottieView = findViewById(R.id.kittyLottieView);
    bowl = findViewById(R.id.bowl);
    tvFoodCount = findViewById(R.id.tvFoodCount);

    findViewById(R.id.btnBack).setOnClickListener(v -> {
      // Each handler here and below reports the click to the applog tracker before acting.
      Tracker.onClick(v);
      finish();
    });
    findViewById(R.id.btnCollectFood).setOnClickListener(v -> {
      Tracker.onClick(v);
      // Opens KittyTaskAct through the logging wrapper.
      safedkStartActivity(this, new Intent(v.getContext(), KittyTaskAct.class));
    });
    findViewById(R.id.btnPlay).setOnClickListener(v -> {
      Tracker.onClick(v);
      KittyManager.getInstance().startPlay(new KittyCallback.EmptyCallback() {
        @Override
        public void onResult(int code) {
          // Codes other than the two checked here, success included, show no toast; the screen
          // changes only through the observed state.
          if(code == -100) { // 播放失败, 玩球已经存在
            Toast.makeText(KittyAct.this, "playing", Toast.LENGTH_SHORT).show();
          }else if(code == -101) { // 播放失败, 玩球不足
            Toast.makeText(KittyAct.this, "need balls", Toast.LENGTH_SHORT).show();
          }
        }
      });
    });
    findViewById(R.id.btnFeed).setOnClickListener(v -> {
      Tracker.onClick(v);
      KittyManager.getInstance().feed(new KittyCallback.EmptyCallback() {
        @Override
        public void onResult(int code) {
          if(code == -200) { // 喂食失败, 正在喂食
            Toast.makeText(KittyAct.this, "already feeding", Toast.LENGTH_SHORT).show();
          } else if(code == -201) { // 喂食失败, 食物不足
            Toast.makeText(KittyAct.this, "food not enough", Toast.LENGTH_SHORT).show();
          }
        }
      });
    });

    // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
    // Playing wins over feeding when the animation is chosen.
    KittyManager.getInstance().getFeedStateLive().observe(this, state -> {
      if(state == null) return;

      if(state.isPlaying()) {
        play("kitty/play.json");
      }
      else if(state.isFeeding()) {
        play("kitty/eat.json");
      }
      else {
        play("kitty/stand.json");
      }

      // The bowl follows only the feeding flag, so it shows empty while playing unless feeding is
      // also set.
      bowl.setImageResource(state.isFeeding() ? R.drawable.kitty_bowl_full : R.drawable.kitty_bowl_empty);
    });
    KittyManager.getInstance().getFoodCountLive().observe(this, foodCnt -> {
      // A null count shows as zero, so 120 gives "120g" and null gives "0g".
      tvFoodCount.setText((foodCnt == null ? 0 : foodCnt) + "g");
    });
  }

  private void play(String fileName) {
    // Cancelling first stops the running loop before the view loads another file; each clip then
    // loops until the next state change replaces it.
    kittyLottieView.cancelAnimation();
    kittyLottieView.setAnimation(fileName);
    kittyLottieView.setRepeatCount(LottieDrawable.INFINITE);
    kittyLottieView.playAnimation();
  }

  // Logs the call for SafeDK, then starts the activity if an intent is given.
  public static void safedkStartActivity(KittyAct activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/main/activity/KittyAct;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }

  /**
   * Nothing to load here; all state arrives through the observers set up in initview.
   */
  @Override
  protected void initdata() {

  }
}
