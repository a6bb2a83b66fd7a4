package in.cyvozo.android.language;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The app's display languages, read from an object that maps each language's name to its
 * strings, and the user's language, whose text getLangString gives. The first language is the
 * user's until one is chosen.
 */
public class LanguageString {

    private final ArrayList<Lang> languages = new ArrayList<Lang>();
    private Lang userLanguage;

    public LanguageString(JSONObject languageStrings) {
        for (Iterator<String> names = languageStrings.keys(); names.hasNext(); ) {
            String name = names.next();
            languages.add(new Lang(name, languageStrings.optJSONObject(name)));
        }
        userLanguage = languages.get(0);
    }

    public String getLangString(String key) {
        return userLanguage.getString(key);
    }

    public ArrayList<Lang> getLanguages() {
        return languages;
    }

    public Lang getUserLanguage() {
        return userLanguage;
    }

    public void setUserLanguage(String name) {
        for (Lang lang : languages) {
            if (lang.getName().equals(name)) {
                userLanguage = lang;
            }
        }
    }
}
