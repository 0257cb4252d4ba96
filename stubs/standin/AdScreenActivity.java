// Stand-in for the full-screen ad screen of the ad networks (AppLovin MAX, TradPlus, AdMob, Maticoo): a plain placeholder the user closes; a rewarded one plays a short "video" first.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * One screen per shown ad. It tells its {@link Show} when it is displayed, when a rewarded video
 * has played to its end (only then is the Close button offered, and the back key works) and when
 * it is closed.
 */
public class AdScreenActivity extends Activity {

    /** The network's side of one shown ad. */
    public abstract static class Show {
        final String title;
        final boolean rewarded;

        protected Show(String title, boolean rewarded) {
            this.title = title;
            this.rewarded = rewarded;
        }

        protected abstract void displayed();

        protected void clicked() {
        }

        protected void videoCompleted() {
        }

        protected abstract void closed();
    }

    private static final Map<Integer, Show> SHOWS = new HashMap<>();
    private static int nextId;

    private Show show;
    private TextView status;
    private Button close;
    private int secondsLeft;

    /** Opens the screen of a shown ad on top of the app. */
    public static void open(Context context, Show show) {
        int id;
        synchronized (SHOWS) {
            id = ++nextId;
            SHOWS.put(id, show);
        }
        Context app = context.getApplicationContext();
        app.startActivity(new Intent(app, AdScreenActivity.class).putExtra("show", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (SHOWS) {
            show = SHOWS.remove(getIntent().getIntExtra("show", 0));
        }
        if (show == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        TextView title = new TextView(this);
        title.setText(show.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        root.addView(AdStandIn.imageView(this));
        Button learnMore = new Button(this);
        learnMore.setText(AdStandIn.CALL_TO_ACTION);
        learnMore.setOnClickListener(v -> show.clicked());
        root.addView(learnMore);
        status = new TextView(this);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        root.addView(status);
        close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close);
        setContentView(root);
        if (show.rewarded) {
            close.setVisibility(View.GONE);
            secondsLeft = AdStandIn.VIDEO_SECONDS;
            tick();
        }
        AdStandIn.post(show::displayed);
    }

    private void tick() {
        if (isFinishing()) {
            return;
        }
        if (secondsLeft > 0) {
            status.setText("Video: " + secondsLeft + " s left");
            secondsLeft--;
            AdStandIn.postDelayed(this::tick, 1000);
        } else {
            status.setText("Video watched");
            close.setVisibility(View.VISIBLE);
            show.videoCompleted();
        }
    }

    @Override
    public void onBackPressed() {
        if (close != null && close.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (show != null) {
            Show s = show;
            show = null;
            s.closed();
        }
    }
}
