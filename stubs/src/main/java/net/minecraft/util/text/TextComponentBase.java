// Stand-in for Minecraft's TextComponentBase: style and siblings shared by the text components.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected final List<ITextComponent> siblings = new ArrayList<>();
    private final Style style = new Style();

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public ITextComponent appendSibling(ITextComponent component) {
        // Minecraft also makes this style the sibling's parent style; here siblings inherit
        // nothing.
        siblings.add(component);
        return this;
    }

    @Override
    public String getUnformattedText() {
        StringBuilder text = new StringBuilder(getUnformattedComponentText());
        for (ITextComponent sibling : siblings) {
            text.append(sibling.getUnformattedText());
        }
        return text.toString();
    }

    @Override
    public String getFormattedText() {
        StringBuilder text = new StringBuilder();
        // Only the colour is written here; Minecraft writes the whole formatting code.
        if (style.getColor() != null) text.append(style.getColor());
        text.append(getUnformattedComponentText());
        if (style.getColor() != null) text.append(TextFormatting.RESET);
        for (ITextComponent sibling : siblings) {
            text.append(sibling.getFormattedText());
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return getUnformattedText();
    }
}
