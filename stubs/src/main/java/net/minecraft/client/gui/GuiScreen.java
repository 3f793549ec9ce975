// Stand-in for Minecraft's GuiScreen: a screen drawn each frame and clicked with the mouse.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;

public class GuiScreen extends Gui {
    /** Whether Shift is held on the keyboard. */
    public static boolean shiftKeyDown;

    public Minecraft field_146297_k;
    protected RenderItem field_146296_j;
    protected FontRenderer field_146289_q;
    public int width;
    public int height;

    public static boolean func_146272_n() {
        return shiftKeyDown;
    }

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146296_j = mc.func_175599_af();
        this.field_146289_q = mc.field_71466_p;
        this.width = width;
        this.height = height;
        initGui();
    }

    public void initGui() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_146276_q_() {
    }

    /** Draws the lines of a tooltip beside the mouse. */
    public void func_146283_a(List<String> lines, int x, int y) {
        // Unlike Minecraft, draws no background box and never shifts the tooltip back onto the
        // screen.
        for (int i = 0; i < lines.size(); i++) {
            field_146289_q.func_175063_a(lines.get(i), x + 12, y - 12 + i * 10, -1);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    /** A mouse click at a point of the screen. */
    public void handleMouseClick(int mouseX, int mouseY, int mouseButton) {
        try {
            func_73864_a(mouseX, mouseY, mouseButton);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onGuiClosed() {
    }
}
