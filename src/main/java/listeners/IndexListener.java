/*
 * Callback that receives the new index whenever it changes.
 */
package listeners;

public interface IndexListener {
    void onIndexChanged(int index);
}
