// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): progress of the user's missions.
package com.prirato.strategy.normal.bean;

import java.util.ArrayList;
import java.util.List;

public class NormalMissionsProgress {
    private List<MissionProgress> missionList = new ArrayList<>();

    public NormalMissionsProgress(List<MissionProgress> missionList) {
        this.missionList = missionList;
    }

    public List<MissionProgress> getMissionList() {
        return missionList;
    }

    public static class MissionProgress {
        private String id;
        private int timesDone;
        private long timeStamp;

        public MissionProgress(String id, int timesDone, long timeStamp) {
            this.id = id;
            this.timesDone = timesDone;
            this.timeStamp = timeStamp;
        }

        public String getId() {
            return id;
        }

        public int getTimesDone() {
            return timesDone;
        }

        public long getTimeStamp() {
            return timeStamp;
        }
    }
}
