/*
 * Holds one task entry's date, student id, type and award, all as strings. There are no setters,
 * so values come only from the four-argument constructor; the no-argument constructor leaves every
 * field null.
 */
package app.user2;

public class TaskListDetail {
    private String taskDate;
    private String studentId;
    private String taskType;
    private String taskAward;

    public TaskListDetail() {
    }

    /**
     * Parameters type and award fill taskType and taskAward.
     */
    public TaskListDetail(String taskDate, String studentId, String type, String award) {
        this.taskDate = taskDate;
        this.studentId = studentId;
        this.taskType = type;
        this.taskAward = award;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskAward() {
        return taskAward;
    }

    @Override
    public String toString() {
        // Renders every field in single quotes; a null field prints as 'null'.
        return "TaskListDetail{" +
                "taskDate='" + taskDate + '\'' +
                ", studentId='" + studentId + '\'' +
                ", taskType='" + taskType + '\'' +
                ", taskAward='" + taskAward + '\'' +
                '}';
    }
}
