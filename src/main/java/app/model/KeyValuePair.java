package app.model;

/**
 * A name and its value, e.g. a phone-bill operator's code and display name.
 */
public class KeyValuePair {

    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
