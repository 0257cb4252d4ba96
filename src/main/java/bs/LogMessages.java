package bs;

import crypto.StringDecoder;

/** Debug-log text of the ad mediation layer. */
public final class LogMessages {

    private LogMessages() {
    }

    public static final class LogFormatter {

        private LogFormatter() {
        }

        /** Appends the decoded key, then the value, to the builder and returns it. */
        public static StringBuilder format(String encodedKey, StringBuilder builder, Object value) {
            return builder.append(StringDecoder.decode(encodedKey)).append(value);
        }
    }
}
