// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): the offerwall screen, a placeholder that shows the user's earnings and tells the app when it opens and closes.
package io.adjoe.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the Adjoe offerwall, no offers are listed; each onCreate reports an opening to the
 * listener set then, and each onDestroy reports a closing.
 */
public class AdjoeActivity extends Activity {

    private static final String TYPE = "OFFERWALL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("Offerwall");
        title.setTextColor(Color.BLACK);
        title.setTextSize(22);
        TextView earned = new TextView(this);
        earned.setText(Adjoe.earnedCoins() + " coins earned");
        earned.setTextColor(Color.DKGRAY);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(title);
        root.addView(earned);
        root.addView(close);
        setContentView(root);
        AdjoeOfferwallListener listener = Adjoe.getOfferwallListener();
        if (listener != null) {
            listener.onOfferwallOpened(TYPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdjoeOfferwallListener listener = Adjoe.getOfferwallListener();
        if (listener != null) {
            listener.onOfferwallClosed(TYPE);
        }
    }
}
