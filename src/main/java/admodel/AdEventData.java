/*
 * Holds the parameters of one ad-revenue event in a mutable, public EventParams.
 */
package admodel;

/** What an ad-revenue event reports: network, placement and revenue (as eCPM). */
public final class AdEventData {

    public static final class EventParams {
        public AdNetwork network = AdNetwork.OTHER;
        public String placement;
        public double revenue;

        @Override
        public String toString() {
            return "EventParams{network=" + network + ", placement='" + placement + "', revenue=" + revenue + '}';
        }
    }

    public final EventParams params;

    public AdEventData(EventParams params) {
        // A null argument is replaced by a fresh holder with network OTHER and revenue 0, so
        // params is never null.
        this.params = params != null ? params : new EventParams();
    }

    @Override
    public String toString() {
        return "AdEventData{" + params + '}';
    }
}
