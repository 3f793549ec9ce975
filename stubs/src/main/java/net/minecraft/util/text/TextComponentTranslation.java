// Stand-in for Minecraft's TextComponentTranslation: a translation key with arguments, read through the language files.
package net.minecraft.util.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.util.text.translation.LanguageMap;

public class TextComponentTranslation extends TextComponentBase {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.formatArgs = args;
    }

    public String getKey() {
        return key;
    }


    @Override
    public String getUnformattedComponentText() {
        String pattern = LanguageMap.translate(key);
        StringBuilder out = new StringBuilder();
        Matcher matcher = FORMAT.matcher(pattern);
        int next = 0;
        int end = 0;
        while (matcher.find()) {
            out.append(pattern, end, matcher.start());
            end = matcher.end();
            if ("%".equals(matcher.group(2))) {
                out.append('%');
                continue;
            }
            // Any letter is taken as s here; Minecraft accepts only %s and %% and rejects other
            // letters.
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            Object arg = index < formatArgs.length ? formatArgs[index] : null;
            out.append(arg instanceof ITextComponent ? ((ITextComponent) arg).getUnformattedText() : String.valueOf(arg));
        }
        return out.append(pattern.substring(end)).toString();
    }
}
