/*
 * Copies the JSON that a JsonBuilder collects into its own JSONObject by printing and reparsing
 * it, falling back to an empty object on any failure.
 */
package app.utils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class JsonWrapper {

  public JSONObject json;

  public JsonWrapper(JsonBuilder builder) {
    try {
      json = new JSONObject(builder.cache.get().toString());
    } catch (Throwable tx) {
      tx.printStackTrace();
      json = new JSONObject();
    }
  }

  public static class JsonBuilder {
    /**
     * Holding the object strongly keeps the weak reference from clearing while the builder is
     * alive.
     */
    private final JSONObject held = new JSONObject();
    public WeakReference<JSONObject> cache = new WeakReference<>(held);

    public JsonBuilder put(String key, Object value) {
      try {
        cache.get().putOpt(key, value);
      } catch (Throwable tx) {
        tx.printStackTrace();
      }
      return this;
    }
  }
}
