package in.cyvozo.android.language;

import org.json.JSONObject;

/**
 * One display language of the app: its name and its text for each string key.
 */
public class Lang {

    private final String name;
    private final JSONObject strings;

    public Lang(String name, JSONObject strings) {
        this.name = name;
        this.strings = strings;
    }

    public String getName() {
        return name;
    }

    public String getString(String key) {
        return strings.optString(key);
    }
}
