package in.cyvozo.android;

import android.app.Application;
import android.content.Context;

import in.cyvozo.android.language.LanguageString;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app. Its strings in every display language are ready in languageString before any screen
 * opens.
 */
public class CyvozoApplication extends Application {

    public static LanguageString languageString;

    @Override
    public void onCreate() {
        super.onCreate();
        languageString = new LanguageString(readAsset(this, "languages.json"));
    }

    /** Reads one of the JSON files that ship in the app's assets. */
    public static JSONObject readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read assets/" + name, e);
        }
    }
}
