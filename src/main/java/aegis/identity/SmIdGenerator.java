package aegis.identity;

import java.util.UUID;

/**
 * Makes a new random id for this install (32 hex digits).
 */
public final class SmIdGenerator {

    private SmIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
