// Stand-in for Minecraft's Language: the en_us translations of the loaded mods.
package net.minecraft.locale;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private Language() {
    }

    /**
     * Only en_us is read, and a later namespace's equal key overwrites an earlier one.
     */
    public static void load(String namespace) {
        JsonObject lang = Minecraft.readJson("assets/" + namespace + "/lang/en_us.json");
        if (lang != null) {
            lang.entrySet().forEach(e -> TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
