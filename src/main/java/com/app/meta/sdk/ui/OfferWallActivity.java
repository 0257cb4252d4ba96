/*
 * Hosts the offer wall screen: a back button, a network-error overlay driven by a view model's
 * connectivity status, and a tab bar whose selections drive a navigation controller. Callers open
 * it through the static start method, which stores a listener in a static field. onCreate reports
 * the open to that listener, and onStop reports the close once the activity is finishing, then
 * clears it. While alive, the activity keeps a status listener registered with the offer wall
 * manager and unregisters it in onDestroy.
 */
package com.app.meta.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import support.network.NetworkRecovery;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.bytedance.applog.tracker.Tracker;
import com.safedk.android.utils.Logger;

public class OfferWallActivity extends AppCompatActivity{
    private NavController navController;
    private ImageView backButton;
    private NetworkStatusViewModel viewModel;
    private OfferWallTabLayout tabLayout;
    private View networkErrorView;
    private MetaOfferWallManager.OfferWallStatusChangeListener statusListener;
    /**
     * Static so that start can hand it to the instance it is about to create. Only one is held, so
     * a second start before the first screen closes replaces the earlier listener.
     */
    private static MetaSDK.StartOfferWallListener offerWallListener;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurrentActivityTracker.setActivity(this);
        setContentView(R.layout.meta_sdk_activity_offerwall);
        // The view model must exist before setupViews, because setupNetworkError observes it and
        // would fail on a null field if the order were swapped.
        setupViewModel();
        setupViews();
        // Runs after setupViews because the listener's install callback uses tabLayout.
        registerStatusListener();
        if(offerWallListener != null)
            offerWallListener.onOfferWallOpen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CurrentActivityTracker.setActivity(null);
        MetaOfferWallManager.getInstance().unRegisterOfferWallStatusChangeListener(statusListener);
        MetaEventManager.sendEvent(this, "offerwall_close");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a finishing activity counts as closed; being hidden behind another screen does not.
        // Clearing the listener afterwards makes the close callback fire once and keeps it from
        // carrying over to a later open.
        if(isFinishing()){
            CurrentActivityTracker.setActivity(null);
            if(offerWallListener!=null)
                offerWallListener.onOfferWallClose();
            offerWallListener=null;
        }
    }

    public static void start(Context context, MetaSDK.StartOfferWallListener listener){
        // Assigned before the intent is sent so that the new instance's onCreate can see it.
        offerWallListener=listener;
        Intent starter = new Intent(context, OfferWallActivity.class);
        logAndStartActivity(context, starter);
    }

    private void setupViews() {
        backButton = findViewById(R.id.imageView_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        setupNetworkError();
        setupNavigation();
    }

    private void setupNavigation(){
        // The navigation host must be in the layout set in onCreate, and every tab id passed to
        // navigate must be a destination or action in its graph.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_home);
        tabLayout = findViewById(R.id.navigation_layout);
        tabLayout.setOnSelectedListener(new OfferWallTabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(int newId) {
                navController.navigate(newId);
            }
        });
    }

    private void setupNetworkError(){
        networkErrorView = findViewById(R.id.layout_network_error);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                NetworkRecovery.retry(OfferWallActivity.this);
            }
        });
        // The observer follows this activity's lifecycle. True hides the overlay and false shows
        // it, and tapping the visible overlay asks NetworkRecovery to retry.
        viewModel.getStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                networkErrorView.setVisibility(connected ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(NetworkStatusViewModel.class);
        viewModel.bind(this);
    }

    /**
     * Forwards to the tab layout.
     */
    public void selectTab(int id){
        tabLayout.select(id);
    }

    /**
     * Activates the tab when isActive is true and deactivates it otherwise.
     */
    public void setTabActive(int id, boolean isActive){
        if(isActive){
            tabLayout.activate(id);
        }else{
            tabLayout.deactivate(id);
        }
    }

    private void registerStatusListener(){
        statusListener = new MetaOfferWallManager.OfferWallStatusChangeListener() {
            @Override
            public void onOfferReward(MetaAdvertiser advertiser, MetaOffer item) {

            }

            @Override
            public void onOfferComplete(MetaAdvertiser advertiser, MetaOffer item) {

            }

            @Override
            public void onAdvertiserInstalled(MetaAdvertiser item) {
                // Activates the accepted-task tab whenever the manager reports an installed
                // advertiser.
                tabLayout.activate(R.id.menu_accepted_task);
            }
        };
        MetaOfferWallManager.getInstance().registerOfferWallStatusChangeListener(statusListener);
    }

    // Logs the call through SafeDK, then starts the activity if an intent is given
    public static void logAndStartActivity(Context context, Intent intent) {
        // The log line is written even when the intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
