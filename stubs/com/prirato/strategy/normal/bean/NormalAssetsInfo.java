// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): the user's assets and withdraw records.
package com.prirato.strategy.normal.bean;

import java.util.ArrayList;
import java.util.List;

public class NormalAssetsInfo {
    private List<NormalAssetStock> assetList = new ArrayList<>();
    private List<WithdrawRecord> withdrawRecords = new ArrayList<>();

    public NormalAssetsInfo(List<NormalAssetStock> assetList, List<WithdrawRecord> withdrawRecords) {
        this.assetList = assetList;
        this.withdrawRecords = withdrawRecords;
    }

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }

    public List<WithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }

    public static class WithdrawRecord {
        private String withdrawTaskId;
        private int status;
        private String comment;
        private long requestTimeStamp;

        public WithdrawRecord(String withdrawTaskId, int status, String comment, long requestTimeStamp) {
            this.withdrawTaskId = withdrawTaskId;
            this.status = status;
            this.comment = comment;
            this.requestTimeStamp = requestTimeStamp;
        }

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
