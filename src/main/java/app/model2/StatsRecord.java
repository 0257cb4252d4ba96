/*
 * Plain mutable holder pairing a count with a label, with no checks in its setters.
 */
package app.model2;

public class StatsRecord {

    private int count;
    private String label;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
