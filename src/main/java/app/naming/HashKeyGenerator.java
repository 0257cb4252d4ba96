package app.naming;

/** Names a cache file after the hash code of its key (e.g. an image URL). */
public class HashKeyGenerator {

    public String generate(String key) {
        return String.valueOf(key == null ? 0 : key.hashCode());
    }
}
