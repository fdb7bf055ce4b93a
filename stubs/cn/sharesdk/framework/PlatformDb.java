// Stand-in for ShareSDK's PlatformDb: the signed-in user's values for one platform, kept in memory.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, String> values = new HashMap<String, String>();

    /** Sets a value, as a test or the start command does for the account it signs in with. */
    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    HashMap<String, Object> toMap() {
        return new HashMap<String, Object>(values);
    }
}
