// Stand-in for Minecraft's GuiContainer: a screen over a container, drawing its slots and sending slot clicks.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    public final Container field_147002_h;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;
    private Slot hoveredSlot;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void initGui() {
        field_146297_k.field_71439_g.openContainer = field_147002_h;
        field_147003_i = (width - field_146999_f) / 2;
        field_147009_r = (height - field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        hoveredSlot = slotAt(mouseX, mouseY);
        func_146976_a(partialTicks, mouseX, mouseY);
        // Unlike Minecraft, no hover highlight, held stack or buttons are drawn; only slot items
        // appear between the background and the foreground layer.
        for (Slot slot : field_147002_h.field_75151_b) {
            if (slot.func_75216_d()) {
                field_146296_j.func_180450_b(slot.func_75211_c(), field_147003_i + slot.field_75223_e,
                        field_147009_r + slot.field_75221_f);
            }
        }
        func_146979_b(mouseX, mouseY);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    public Slot getSlotUnderMouse() {
        return hoveredSlot;
    }

    private Slot slotAt(int mouseX, int mouseY) {
        for (Slot slot : field_147002_h.field_75151_b) {
            int x = mouseX - field_147003_i - slot.field_75223_e;
            int y = mouseY - field_147009_r - slot.field_75221_f;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) {
                return slot;
            }
        }
        return null;
    }

    protected void func_191948_b(int mouseX, int mouseY) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null && slot.func_75216_d() && field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b()) {
            func_146283_a(slot.func_75211_c().getTooltip(field_146297_k.field_71439_g), mouseX, mouseY);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        Slot slot = slotAt(mouseX, mouseY);
        // Only clicks on a slot are sent, as QUICK_MOVE when func_146272_n is true and otherwise
        // as PICKUP. Minecraft also handles clicks outside the window, drag-splitting, double
        // clicks and buttons.
        if (slot != null) {
            field_146297_k.field_71442_b.windowClick(field_147002_h.field_75152_c, slot.field_75222_d, mouseButton,
                    func_146272_n() ? ClickType.QUICK_MOVE : ClickType.PICKUP, field_146297_k.field_71439_g);
        }
    }

    @Override
    public void onGuiClosed() {
        if (field_146297_k.field_71439_g != null) {
            field_146297_k.field_71439_g.closeContainer();
        }
    }
}
