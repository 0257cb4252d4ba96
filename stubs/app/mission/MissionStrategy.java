// Stand-in for the PriraTo/ROX SDK mission strategy (ROX strategy SDK): its server is not reachable here, so queries report failure.
package app.mission;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.prirato.base.CommonCallback;

import java.util.List;

/** One strategy per server region key; every query answers onFailed on the main looper. */
public class MissionStrategy {
    private static final SparseArray<MissionStrategy> INSTANCES = new SparseArray<>();

    private final int regionKey;

    private MissionStrategy(int regionKey) {
        this.regionKey = regionKey;
    }

    public static synchronized MissionStrategy getInstance(int regionKey) {
        MissionStrategy strategy = INSTANCES.get(regionKey);
        if (strategy == null) {
            strategy = new MissionStrategy(regionKey);
            INSTANCES.put(regionKey, strategy);
        }
        return strategy;
    }

    /** Progress of the given missions; answers with a NormalMissionsProgress on success. */
    public void queryMissionsProgress(List<String> missionIds, CommonCallback<Object> callback) {
        fail(callback);
    }

    /** One page of the invited users' tasks; answers with a StudentTaskInfo on success. */
    public void queryStudentTasks(int offset, int limit, CommonCallback<Object> callback) {
        fail(callback);
    }

    private void fail(final CommonCallback<Object> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(-1, "strategy service unavailable"));
    }
}
