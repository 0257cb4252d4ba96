package base.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the tracking-URL lists that come from the server.
 */
public class UrlUtil {

    /**
     * The list itself, or a new empty list when the server sent none.
     */
    public static ArrayList<String> safeList(List<String> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list instanceof ArrayList ? (ArrayList<String>) list : new ArrayList<>(list);
    }
}
