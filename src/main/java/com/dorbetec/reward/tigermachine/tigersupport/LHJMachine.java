package com.dorbetec.reward.tigermachine.tigersupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbetec.reward.R;

import java.util.List;
import java.util.Random;

/**
 * The slot machine: three reels (slot_machine_view) that stop one after another. playSingle
 * starts a spin from code; a tap on a reel asks the listener's canSpin first. When the last reel
 * stops, onSpinFinished gets the three symbol indexes.
 */
public class LHJMachine extends FrameLayout {

    private static final long FIRST_REEL_MS = 1600L;
    private static final long REEL_GAP_MS = 500L;

    private final BitmapHuaDongSelected[] reels = new BitmapHuaDongSelected[3];
    private final View[] winds = new View[3];
    private final Random random = new Random();
    private SlotMachineListener slotMachineListener;
    private int symbolCount;
    private boolean spinning;

    public LHJMachine(Context context) {
        this(context, null);
    }

    public LHJMachine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LHJMachine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.slot_machine_view, this, true);
        reels[0] = root.findViewById(R.id.slot_view_01);
        reels[1] = root.findViewById(R.id.slot_view_02);
        reels[2] = root.findViewById(R.id.slot_view_03);
        winds[0] = root.findViewById(R.id.wind_01);
        winds[1] = root.findViewById(R.id.wind_02);
        winds[2] = root.findViewById(R.id.wind_03);
        for (int i = 0; i < reels.length; i++) {
            final int position = i;
            if (reels[i] != null) {
                reels[i].setOnClickListener(v -> {
                    if (!spinning && slotMachineListener != null && slotMachineListener.canSpin(position)) {
                        playSingle(-1);
                    }
                });
            }
        }
    }

    /**
     * The symbols and the index each reel shows before the first spin.
     */
    public void setData(List<Bitmap> bitmaps, int first, int second, int third) {
        symbolCount = bitmaps == null ? 0 : bitmaps.size();
        int[] start = {first, second, third};
        for (int i = 0; i < reels.length; i++) {
            if (reels[i] != null) {
                reels[i].setBitmaps(bitmaps);
                reels[i].setSelected(start[i]);
            }
        }
    }

    public void setSlotMachineListener(SlotMachineListener listener) {
        this.slotMachineListener = listener;
    }

    public boolean isSpinning() {
        return spinning;
    }

    /**
     * Spins all three reels. target -1 lets each reel stop on a random symbol; any other value
     * stops all three on that symbol. Ignored while a spin runs.
     */
    public void playSingle(int target) {
        if (spinning || symbolCount == 0) {
            return;
        }
        spinning = true;
        final int[] result = new int[3];
        for (int i = 0; i < 3; i++) {
            result[i] = target >= 0 ? target % symbolCount : random.nextInt(symbolCount);
        }
        final int[] stopped = {0};
        for (int i = 0; i < reels.length; i++) {
            final int reel = i;
            setWindVisible(reel, true);
            reels[i].roll(result[i], 3 + i, FIRST_REEL_MS + i * REEL_GAP_MS, () -> {
                setWindVisible(reel, false);
                stopped[0]++;
                if (stopped[0] == reels.length) {
                    spinning = false;
                    if (slotMachineListener != null) {
                        slotMachineListener.onSpinFinished(result[0], result[1], result[2]);
                    }
                }
            });
        }
    }

    private void setWindVisible(int reel, boolean visible) {
        if (winds[reel] != null) {
            winds[reel].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface SlotMachineListener {
        /** All reels stopped, on these symbol indexes (left to right). */
        void onSpinFinished(int first, int second, int third);

        /** A tap on reel position (0..2): true starts a spin from the tap. */
        boolean canSpin(int position);
    }
}
