// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): the user's assets and withdraw records.
package com.prirato.strategy.normal.bean;

import java.util.ArrayList;
import java.util.List;

public class NormalAssetsInfo {
    private List<WithdrawRecord> withdrawRecords = new ArrayList<>();

    public List<WithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }

    public static class WithdrawRecord {
        private String withdrawTaskId;
        private int status;
        private String comment;
        private long requestTimeStamp;

        public String getWithdrawTaskId() {
            return withdrawTaskId;
        }

        public int getStatus() {
            return status;
        }

        public String getComment() {
            return comment;
        }

        public long getRequestTimeStamp() {
            return requestTimeStamp;
        }
    }
}
