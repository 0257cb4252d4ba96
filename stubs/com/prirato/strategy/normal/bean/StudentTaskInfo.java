// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): tasks done by the user's invitees.
package com.prirato.strategy.normal.bean;

import java.util.ArrayList;
import java.util.List;

public class StudentTaskInfo {
    private List<StudentTask> taskList = new ArrayList<>();

    public StudentTaskInfo(List<StudentTask> taskList) {
        this.taskList = taskList;
    }

    public List<StudentTask> getTaskList() {
        return taskList;
    }

    public static class StudentTask {
        private long finishedTime;
        private String studentId;
        private String taskId;
        private double assetAmount;

        public StudentTask(long finishedTime, String studentId, String taskId, double assetAmount) {
            this.finishedTime = finishedTime;
            this.studentId = studentId;
            this.taskId = taskId;
            this.assetAmount = assetAmount;
        }

        public long getFinishedTime() {
            return finishedTime;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getTaskId() {
            return taskId;
        }

        public double getAssetAmount() {
            return assetAmount;
        }
    }
}
