// Stand-in for the PriraTo/ROX SDK mission strategy (ROX strategy SDK): the inviter's side of the invite missions, answered from the account on this device.
package app.mission;

import android.util.SparseArray;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraToAccount;
import com.prirato.strategy.normal.bean.NormalMissionsProgress;
import com.prirato.strategy.normal.bean.StudentTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** One strategy per server region key; the account on this device serves every region. */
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

    /** How often the users this account invited did each of the missions; answers a NormalMissionsProgress. */
    public void queryMissionsProgress(List<String> missionIds, CommonCallback<Object> callback) {
        PriraToAccount.answer(callback, account -> {
            List<NormalMissionsProgress.MissionProgress> list = new ArrayList<>();
            for (String id : missionIds) {
                int times = 0;
                long last = 0;
                for (StudentTaskInfo.StudentTask task : account.studentTasks()) {
                    if (id.equals(task.getTaskId())) {
                        times++;
                        last = Math.max(last, task.getFinishedTime());
                    }
                }
                list.add(new NormalMissionsProgress.MissionProgress(id, times, last));
            }
            return new NormalMissionsProgress(list);
        });
    }

    /** One page of the invited users' tasks, the newest first; answers a StudentTaskInfo. */
    public void queryStudentTasks(int offset, int limit, CommonCallback<Object> callback) {
        PriraToAccount.answer(callback, account -> {
            List<StudentTaskInfo.StudentTask> all = account.studentTasks();
            int from = Math.min(Math.max(0, offset), all.size());
            return new StudentTaskInfo(new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, limit)))));
        });
    }
}
