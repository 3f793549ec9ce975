// Stand-in for Minecraft's LanguageMap: the en_us.lang files found on the classpath.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class LanguageMap {
    private static Map<String, String> table;

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<>();
            for (String domain : new String[] {"minecraft", "godmod"}) {
                try {
                    Enumeration<URL> files = LanguageMap.class.getClassLoader()
                            .getResources("assets/" + domain + "/lang/en_us.lang");
                    while (files.hasMoreElements()) {
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                                files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                int eq = line.indexOf('=');
                                if (!line.startsWith("#") && eq > 0) {
                                    // Values are stored exactly as written, while Minecraft's
                                    // loader also rewrites numeric format placeholders such as %d
                                    // into %s.
                                    table.put(line.substring(0, eq), line.substring(eq + 1));
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return table;
    }

    public static boolean canTranslate(String key) {
        return table().containsKey(key);
    }

    public static String translate(String key) {
        return table().getOrDefault(key, key);
    }
}
