// Stand-in for Minecraft's client I18n: formats a translated key with its arguments.
package net.minecraft.client.resources;

import java.util.IllegalFormatException;

import net.minecraft.util.text.translation.LanguageMap;

public class I18n {
    public static String func_135052_a(String key, Object... args) {
        String pattern = LanguageMap.translate(key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }

    public static boolean hasKey(String key) {
        return LanguageMap.canTranslate(key);
    }
}
