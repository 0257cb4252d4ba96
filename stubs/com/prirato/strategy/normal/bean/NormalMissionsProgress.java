// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): progress of the user's missions.
package com.prirato.strategy.normal.bean;

import java.util.ArrayList;
import java.util.List;

public class NormalMissionsProgress {
    private List<MissionProgress> missionList = new ArrayList<>();

    public List<MissionProgress> getMissionList() {
        return missionList;
    }

    public static class MissionProgress {
        private String id;
        private int timesDone;
        private long timeStamp;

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
