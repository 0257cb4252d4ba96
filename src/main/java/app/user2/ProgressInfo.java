/*
 * Plain holder for a progress count and its upper limit, set and read through accessors without
 * clamping count to limit.
 */
package app.user2;

public class ProgressInfo {
    private int count; // 当前进度
    private int limit; // 进度上限

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
