package app.router;

import androidx.fragment.app.Fragment;

import com.dorbetec.reward.fragment.RewardCoinFragment;
import com.dorbetec.reward.fragment.RewardCoinFragmentBR;
import com.dorbetec.reward.fragment.RewardCoinHomeFragment;
import com.dorbetec.step.fragment.RunDataFragment;
import com.dorbetec.step.fragment.RunFragment;
import com.dorbetec.step.fragment.RunFragmentClear;

/**
 * The page fragments the home screens host, one new instance per call. The step, report and earn
 * modules register no routes for them, so they are created here directly.
 */
public final class FragmentRoutes {

    private FragmentRoutes() {
    }

    /** Step card of the home tab; MainFragment casts it to RunFragment. */
    public static Fragment getStepFragment() {
        return new RunFragment();
    }

    /** Step card of the clean home tab. */
    public static Fragment getStepFragmentClean() {
        return new RunFragmentClear();
    }

    /** Report tab, of both home screens. */
    public static Fragment getReportFragment() {
        return new RunDataFragment();
    }

    /** Earn tab. */
    public static Fragment getEarnMoneyFragment() {
        return new RewardCoinFragment();
    }

    /** Earn tab where the task wall and diamonds are supported. */
    public static Fragment getEarnMoneyFragmentBR() {
        return new RewardCoinFragmentBR();
    }

    /** Earn card on the home tab. */
    public static Fragment getHomeEarnFragment() {
        return new RewardCoinHomeFragment();
    }
}
