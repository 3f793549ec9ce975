// Stand-in for Minecraft's ITextComponent: chat text with a style and siblings.
package net.minecraft.util.text;

public interface ITextComponent {
    Style func_150256_b();

    ITextComponent appendSibling(ITextComponent component);

    /** The text of this component alone, without its siblings. */
    String getUnformattedComponentText();

    /** The whole text, siblings included, without formatting codes. */
    String getUnformattedText();

    /** The whole text with the colour codes of each part. */
    String getFormattedText();
}
