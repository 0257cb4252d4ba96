/*
 * Shows a reward-progress banner with a five-segment progress bar and milestone thumbs, a balance
 * label, a scrolling list of generated messages and a countdown to a deadline. Callers push state
 * through updateData and setDeadline. The countdown runs only while the view is attached: a
 * self-reposting main-thread runnable drives it and is cancelled on detach. Time comes from the
 * server clock, or from the device clock in the layout editor.
 */
package com.dorbetec.reward.amazon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ServerTimeUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.ViewPulseHelper;
import com.dorbetec.reward.databinding.AmazonProgressViewLayoutBinding;

import java.util.ArrayList;
import java.util.Random;

public class AmazonProgressView extends FrameLayout {
    /**
     * Inflated and attached to this view in initViews; the null checks guard every use.
     */
    private AmazonProgressViewLayoutBinding binding = null;

    /**
     * Deadline in epoch milliseconds on the getCurTime clock; a value of 0 or less means there is
     * no deadline.
     */
    private long deadline = 0;
    private boolean attached = false;

    public AmazonProgressView(Context context) {
        this(context,null);
    }

    public AmazonProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmazonProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        binding = AmazonProgressViewLayoutBinding.inflate(LayoutInflater.from(context),this,true);

        binding.textBanner.setDatas(buildBannerMessages());

        String countDown = getResources().getString(R.string.amazon_banner_countdown_prefix);
        binding.tvCountdown.setText(String.format(countDown, "00:00"));

       // Start empty: balance 0 shown and every bar at 0.
       updateBalance(0, false);
       updateProgress(0);
    }

    private void updateBalance(int balance, boolean hideBalance){
        if(null != binding){
            String reward = getResources().getString(R.string.amazon_banner_my);
            binding.tvSushiBalance.setText(String.format(reward, balance + ""));
            binding.tvSushiBalance.setVisibility(hideBalance ? GONE : VISIBLE);
        }
    }

    private void updateProgress(int progress){
        if(null != binding){
            // Clamp to 0..100, then split the value into five 20-point segments, each bar filled
            // on a 0..20 scale.
            progress = Math.min(100, Math.max(0, progress));
            ProgressBar[] progressBars = new ProgressBar[]{
                binding.processBar1,
                binding.processBar2,
                binding.processBar3,
                binding.processBar4,
                binding.processBar5
            };
            // division is the index of the last full bar and mod is the fill of the next one. E.g.
            // 50 gives division 1 and mod 10, so bars 0 and 1 get 20, bar 2 gets 10 and bars 3 and
            // 4 get 0. At 100, division 4 fills all five bars; at 0, division -1 leaves them all
            // empty.
            int division = progress/20 - 1;
            int mod = progress % 20;
            for(int i=0; i<progressBars.length; ++i){
                if(i <= division){
                    progressBars[i].setProgress(20);
                }else if(i == division+1){
                    progressBars[i].setProgress(mod);
                }else{
                    progressBars[i].setProgress(0);
                }
            }

            // Each of the first four thumbs is selected once the segment before it is full.
            binding.thumbs1.setSelected(progress >= 20);
            binding.thumbs2.setSelected(progress >= 40);
            binding.thumbs3.setSelected(progress >= 60);
            binding.thumbs4.setSelected(progress >= 80);

            // The final button is shown and pulses only at 100; below that its pulse is stopped.
            binding.thumbs5Btn.setVisibility(progress >= 100 ? VISIBLE : GONE);
            if(progress >= 100){
                ViewPulseHelper.startPulse( binding.thumbs5Btn);
            }else{
                ViewPulseHelper.stopPulse(binding.thumbs5Btn);
            }

        }
    }

    public void updateData(int progress, int balance, boolean hideBalance){
        updateBalance(balance, hideBalance);
        updateProgress(progress);
    }

    public void setDeadline(long time){
        this.deadline = time;
        updateCountdown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        updateCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        stopCountdown();
    }

    private void updateCountdown(){
        if(!attached){
            return;
        }
        // Cancel any pending tick first, so that repeated calls from a new deadline or a reattach
        // never leave two ticks posted.
        ThreadUtils.cancelOnMain(countdownTask);
        // Tick only if at least one second remains; otherwise show the zero text right away.
        if(this.deadline >= getCurTime()+1000) {
            ThreadUtils.runOnMainDelayed(countdownTask, 1000);
        }else{
            if(null != binding) {
                String countDown = getResources().getString(R.string.amazon_banner_countdown_prefix);
                binding.tvCountdown.setText(String.format(countDown, "00:00"));
            }
        }
    }

    private void stopCountdown(){
        ThreadUtils.cancelOnMain(countdownTask);
    }

    /**
     * Each run recomputes the remaining time from the clock instead of decrementing a counter, so
     * late ticks don't add up to drift. It reposts itself every second until delta reaches 0.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            long delta = 0;
            if(deadline <= 0){
                delta = 0; // 如果无结束时间，那么直接按0处理
            }else {
                delta = deadline - getCurTime();
            }

            if(null != binding){
                String countDown = getResources().getString(R.string.amazon_banner_countdown_prefix);
                binding.tvCountdown.setText(String.format(countDown,formatDuration(delta)));
            }

            if(delta <= 0){
                ThreadUtils.cancelOnMain(countdownTask);
            }else{
                ThreadUtils.runOnMainDelayed(countdownTask, 1000);
            }
        }
    };

    /**
     * The layout editor uses the device clock and never consults the server clock.
     */
    private long getCurTime(){
        if(isInEditMode()){
            return System.currentTimeMillis();
        }
        return ServerTimeUtils.getServerTimeMillis();
    }
    private String formatDuration(long delta){
        // Splits milliseconds into hh:mm:ss with two-digit padding; e.g. 3725000 gives 1 h, 2 min
        // and 5 s, so "01:02:05".
        int hh =(int) Math.floor(delta/3600000);
        int mm =(int) Math.floor((delta%3600000)/60000);
        int ss =(int) Math.floor((delta%60000)/1000);
        return (hh <10 ? ("0"+hh):(hh+"")) + ":"+(mm <10 ? ("0"+mm):(mm+""))+":"+ (ss<10 ? ("0"+ss):(ss+""));
    }
    private ArrayList<String> buildBannerMessages(){
        ArrayList<String> message = new ArrayList<>();
        Random rand = new Random();
        // Random counts: 4..23 entries of the first kind and 10..109 of the second.
        int goldCount = rand.nextInt(20) + 4;
        int rewardCount = rand.nextInt(100) + 10;
        long time = getCurTime();
        // Both counts shrink as i grows, so the loop ends once i reaches their remaining sum, not
        // the starting total.
        for (int i = 0; i < (goldCount + rewardCount); i++) {
            int exp = rand.nextInt(5);
            // The first kind is chosen with a 2 in 5 chance (exp 0 or 1) while any of it remain.
            if ((exp <= 1) && (goldCount > 0)){
                goldCount--;
                message.add("お寿司を集めて賞金をもらおう");
                // Each entry advances time by 400..5399 ms, and the hash of that value gives the
                // 5-character prefix. The amount joins nextInt(10)+1 with "00", giving 100..1000;
                // e.g. 7 gives "700".
                time += rand.nextInt(5000) + 400;
                message.add(md5Short(("" + time)).substring(0, 5) + "***" + "は" + ((rand.nextInt(10) + 1) + "00") + "円の出金に成功");
                continue;
            }
            rewardCount--;
            message.add("ゲームで遊んで、お寿司を集める");
            time += rand.nextInt(5000) + 400;
            // The count here ranges over 20..100.
            message.add(md5Short(("" + time)).substring(0, 5) + "***" + " 寿司" + (20 + rand.nextInt(81)) + "個プレゼント");
        }
        return message;
    }
    /**
     * Returns characters 8..23 (16 of them) of the 32-character lowercase MD5 hex of the text's
     * default-charset bytes, or an empty string if the digest throws.
     */
    private static String md5Short(String text)
    {
        String result = "";
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(text.getBytes());

            byte[] mdArray = md.digest();
            StringBuffer md5Builder = new StringBuffer("");

            for (int i = 0; i < mdArray.length; i++) {
                int temp = 0xFF & mdArray[i];
                if (temp < 0)
                    temp = temp+256;
                // Pad bytes below 16 so that each byte adds exactly two hex characters.
                if (temp < 16)
                    md5Builder.append("0");
                md5Builder.append(Integer.toHexString(temp));
            }
            result = md5Builder.toString().substring(8,24);
        }catch (Exception e) {
            if(DebugLog.enabled){
                DebugLog.log("err " + Log.getStackTraceString(e));
            }
        }
        return result;
    }
}
