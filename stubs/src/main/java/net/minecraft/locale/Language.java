// Stand-in for Minecraft's Language: en_us translations read from each namespace's lang file.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    /**
     * Reads only en_us and merges every namespace into one map, so a later namespace overwrites
     * earlier keys.
     */
    public static void load(String namespace) {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        Map<String, String> lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        STRINGS.putAll(lang);
    }

    public static String get(String key) { return STRINGS.getOrDefault(key, key); }
}
