// Stand-in for Minecraft's FontRenderer: records drawn strings; every character is 6 pixels wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public static final class Drawn {
        public final String text;
        public final float x, y;
        public final int color;

        public Drawn(String text, float x, float y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }

    private static final int CHAR_WIDTH = 6;
    public final List<Drawn> drawn = new ArrayList<>();

    public int func_175063_a(String text, float x, float y, int color) {
        // Only records the call and returns an end x from fixed widths; nothing is rendered as
        // Minecraft would.
        drawn.add(new Drawn(text, x, y, color));
        return (int) x + func_78256_a(text);
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_175063_a(text, x, y, color);
    }

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            // Skipping a section sign and its code character matches Minecraft, which also widens
            // bold text.
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    public String func_78269_a(String text, int width) {
        int used = 0;
        int i = 0;
        while (i < text.length()) {
            if (text.charAt(i) == '\u00a7') {
                i = Math.min(text.length(), i + 2);
                continue;
            }
            if (used + CHAR_WIDTH > width) {
                break;
            }
            used += CHAR_WIDTH;
            i++;
        }
        return text.substring(0, i);
    }

    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (func_78256_a(candidate) <= width) {
                    line = candidate;
                    continue;
                }
                if (!line.isEmpty()) {
                    lines.add(line);
                }
                line = word;
                while (func_78256_a(line) > width) {
                    String head = func_78269_a(line, width);
                    if (head.isEmpty()) {
                        head = line.substring(0, 1);
                    }
                    lines.add(head);
                    line = line.substring(head.length());
                }
            }
            lines.add(line);
        }
        return lines;
    }
}
