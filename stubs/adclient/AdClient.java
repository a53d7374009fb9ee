// Stand-in for the ad SDK's client singleton, holding the SDK's stored flags.
package adclient;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared flag store; an unwritten key reads as Boolean.FALSE.
 */
public final class AdClient {
    public static final AdClient INSTANCE = new AdClient();

    public final FlagStore flagStore = new FlagStore();

    public static final class FlagStore {
        private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

        public Object read(String key) {
            Object value = values.get(key);
            return value != null ? value : Boolean.FALSE;
        }

        public void write(String key, Object value) {
            values.put(key, value);
        }
    }
}
