/*
 * Client-side altar screen where a player upgrades ("enhances") or engraves the item held in the
 * altar's equipment slot. Each frame, drawScreen clears the tooltip buffer, the background layer
 * paints the frame and slot wells, and the foreground layer draws the left summary column, the two
 * tabs and the active tab's panel, adding tooltip lines for whatever the mouse is over; drawScreen
 * then shows those lines. Clicks go through the same rectangles used for drawing to switch tabs,
 * pick an engraving or press the action button. The action button re-checks the status and sends
 * an action id to the server container. The screen keeps only the active tab, the chosen
 * engraving, a copy of the last seen stack and the animation clock between frames.
 */
package net.welverio.godmod.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.gui.ContainerGodAltar;
import net.welverio.godmod.tile.TileGodAltar;
import net.welverio.godmod.util.AltarCost;
import net.welverio.godmod.util.EnhancementHelper;
import net.welverio.godmod.util.EnhancementService;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiGodAltar extends GuiContainer {

    private static final int TAB_ENHANCE = 0;
    private static final int TAB_ENGRAVE = 1;
    private static final int PANEL_X = 84;
    private static final int PANEL_W = 154;
    private static final int TAB_Y = 21;
    private static final int TAB_H = 14;
    private static final int LINE_Y = 41;
    private static final int LINE_STEP = 12;
    private static final int ROW_Y = 52;
    private static final int ROW_H = 14;
    private static final int ROW_STEP = 15;
    private static final int COST_Y = 100;
    private static final int BUTTON_Y = 118;
    private static final int BUTTON_H = 18;
    private static final int LEFT_CX = 40;
    private static final int PIP_Y = 86;
    private static final int C_OUTLINE = 0xFF050308;
    private static final int C_BG_TOP = 0xFF271B38;
    private static final int C_BG_BOTTOM = 0xFF120C1B;
    private static final int C_GOLD = 0xFFD9B45A;
    private static final int C_GOLD_DIM = 0xFF6E5A2C;
    private static final int C_INSET = 0xC0100A18;
    private static final int C_INSET_EDGE = 0xFF3B2D52;
    private static final int C_SLOT_FILL = 0xFF1A1226;
    private static final int C_SLOT_DARK = 0xFF07040B;
    private static final int C_SLOT_LIGHT = 0xFF4A3A63;
    private static final int C_TEXT = 0xFFEDE4F7;
    private static final int C_MUTED = 0xFF9A8CB0;
    private static final int C_GOOD = 0xFF7CF29A;
    private static final int C_BAD = 0xFFFF6B6B;
    private static final int C_AQUA = 0xFF7FE5FF;

    /**
     * Same object as the inherited container field, held with its concrete type so getEquipment
     * can be called without casting.
     */
    private final ContainerGodAltar container;
    private final TileGodAltar altar;
    private final EntityPlayer player;

    /**
     * Active tab, either TAB_ENHANCE or TAB_ENGRAVE; the clicks on the two tab rectangles are the
     * only code that changes it.
     */
    private int tab = TAB_ENHANCE;
    /**
     * Engraving chosen on the engrave tab, or NONE when nothing fits; refreshSelection resets it
     * whenever the equipment stack changes.
     */
    private EnhancementHelper.Engraving selected = EnhancementHelper.Engraving.NONE;
    /**
     * Copy of the equipment stack seen by the last refreshSelection call, kept so that an edit to
     * the live stack still shows up as a difference.
     */
    private ItemStack lastStack = ItemStack.field_190927_a;
    /**
     * Player tick count plus partial tick, so every pulse, shimmer and shine animation runs
     * smoothly between ticks.
     */
    private float animTime;
    /**
     * Tooltip lines collected while drawing the current frame; drawScreen clears the list before
     * drawing and renders it after drawing.
     */
    private final List<String> hoverLines = new ArrayList<>();

    public GuiGodAltar(InventoryPlayer playerInventory, TileGodAltar altar) {
        super(new ContainerGodAltar(playerInventory, altar));
        this.container = (ContainerGodAltar) field_147002_h;
        this.altar = altar;
        this.player = playerInventory.field_70458_d;
        // Screen size of 248 by 236 pixels; all the panel constants below are offsets inside this
        // area.
        this.field_146999_f = 248;
        this.field_147000_g = 236;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Set before anything is drawn so that both layers animate from the same clock value
        // within a frame.
        animTime = player.field_70173_aa + partialTicks;
        hoverLines.clear();

        func_146276_q_();
        // The superclass draws the background layer, the slots and the foreground layer, so
        // hoverLines is full once this call returns.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);

        // The custom tooltip shows only when no slot is under the mouse and the cursor holds no
        // item, which stops it from covering the item tooltip or a dragged stack.
        if (!hoverLines.isEmpty() && getSlotUnderMouse() == null
                && field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b()) {
            func_146283_a(hoverLines, mouseX, mouseY);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        int x = field_147003_i;
        int y = field_147009_r;

        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

        // Drawn in order: a 1px outline, a vertical gradient fill, a dim gold border inset by 2px
        // and four corner gems.
        func_73734_a(x, y, x + field_146999_f, y + field_147000_g, C_OUTLINE);
        func_73733_a(x + 1, y + 1, x + field_146999_f - 1, y + field_147000_g - 1, C_BG_TOP, C_BG_BOTTOM);
        drawBorder(x + 2, y + 2, x + field_146999_f - 2, y + field_147000_g - 2, C_GOLD_DIM);
        drawCornerGems(x + 2, y + 2, x + field_146999_f - 2, y + field_147000_g - 2);

        // Translucent inset behind the tabs and panel, from y 17 to 140; the player inventory sits
        // below it.
        func_73734_a(x + 6, y + 17, x + field_146999_f - 6, y + 140, C_INSET);
        drawBorder(x + 6, y + 17, x + field_146999_f - 6, y + 140, C_INSET_EDGE);

        // A 1px vertical divider at x 78 that fades from transparent at the top to dim gold at the
        // bottom, separating the left column from the panel.
        func_73733_a(x + 78, y + 22, x + 79, y + 136, 0x00D9B45A, C_GOLD_DIM);

        ItemStack equipment = container.getEquipment();
        // The glow takes the tier colour of the item's level, or a fixed violet when the slot is
        // empty; the colour has no alpha byte so the pulse alpha can be ORed in.
        int tierColor = equipment.func_190926_b() ? 0x8A6CC0 : EnhancementHelper.Tier.of(EnhancementHelper.getLevel(equipment)).color;
        // Sine mapped from [-1, 1] to [0, 1], so glowAlpha swings between 48 and 128.
        float pulse = (MathHelper.func_76126_a(animTime * 0.12f) + 1f) * 0.5f;
        int glowAlpha = (int) (48 + pulse * 80);
        int cx = x + ContainerGodAltar.EQUIP_SLOT_X;
        int cy = y + ContainerGodAltar.EQUIP_SLOT_Y;
        func_73734_a(cx - 8, cy - 8, cx + 24, cy + 24, (glowAlpha << 24) | tierColor);
        func_73734_a(cx - 5, cy - 5, cx + 21, cy + 21, C_OUTLINE);
        drawBorder(cx - 5, cy - 5, cx + 21, cy + 21, C_GOLD);
        drawSlotFrame(cx - 1, cy - 1);

        // Two gradients form a divider that fades out at both ends: the first runs across the full
        // width from transparent to dim gold, then the second repaints the right half from dim
        // gold back to transparent.
        func_73733_a(x + 20, y + 144, x + field_146999_f - 20, y + 145, 0x00D9B45A, C_GOLD_DIM);
        func_73733_a(x + field_146999_f / 2, y + 144, x + field_146999_f - 20, y + 145, C_GOLD_DIM, 0x00D9B45A);

        for (Slot slot : field_147002_h.field_75151_b) {
            // The slot numbered 0 gets no frame here; the equipment position was already framed
            // above inside its glowing border.
            if (slot.field_75222_d > 0) {
                drawSlotFrame(x + slot.field_75223_e - 1, y + slot.field_75221_f - 1);
            }
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // The foreground layer is drawn relative to the screen's top-left corner, so the mouse is
        // converted to the same local coordinates for every hit test below.
        int rx = mouseX - field_147003_i;
        int ry = mouseY - field_147009_r;

        ItemStack stack = container.getEquipment();
        // Runs before drawing so the engrave rows and the button status already use a selection
        // that fits the current item.
        refreshSelection(stack);

        drawHeader();
        drawLeftColumn(stack, rx, ry);
        drawTabs(rx, ry);

        EnhancementService.Status status;
        if (tab == TAB_ENHANCE) {
            status = EnhancementService.checkEnhance(player, altar, stack);
            drawEnhanceTab(stack, status, rx, ry);
        } else {
            // With no engraving chosen the status is NOT_APPLICABLE without asking the service,
            // and an empty slot replaces any status with NO_ITEM.
            status = selected == EnhancementHelper.Engraving.NONE
                    ? EnhancementService.Status.NOT_APPLICABLE
                    : EnhancementService.checkEngrave(player, altar, stack, selected);
            if (stack.func_190926_b()) status = EnhancementService.Status.NO_ITEM;
            drawEngraveTab(stack, rx, ry);
        }
        drawActionButton(stack, status, rx, ry);
    }

    private void drawHeader() {
        float shimmer = (MathHelper.func_76126_a(animTime * 0.15f) + 1f) * 0.5f;
        // The title star switches to a pale gold during the upper half of each shimmer cycle,
        // which makes it flash.
        int titleCol = shimmer > 0.5f ? 0xFFFFE9A8 : C_GOLD;
        field_146289_q.func_175063_a("\u2726", 8f, 6f, titleCol); //✦
        field_146289_q.func_175063_a(I18n.func_135052_a("gui.godmod.altar.title"), 18f, 6f, C_GOLD);

        // Divine energy is read from the player capability; with no capability, the energy readout
        // is left out.
        IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        if (energy != null) {
            boolean full = energy.getEnergy() >= energy.getMaxEnergy();
            String s = "\u2726 " + energy.getEnergy() + " / " + energy.getMaxEnergy() + " DE";
            // Right-aligned 8px from the screen's right edge; it turns yellow once energy reaches
            // the maximum.
            field_146289_q.func_175063_a(s, field_146999_f - 8 - field_146289_q.func_78256_a(s), 6f,
                    full ? 0xFFFFE066 : 0xFFD7B8FF);
        }
    }

    private void drawLeftColumn(ItemStack stack, int rx, int ry) {
        if (stack.func_190926_b()) {
            drawCentered("+", 41, 55, C_SLOT_LIGHT);
        }

        // An empty slot counts as level 0, so the tier, the pips and the big number below all use
        // their empty styles.
        int level = stack.func_190926_b() ? 0 : EnhancementHelper.getLevel(stack);
        EnhancementHelper.Tier tier = EnhancementHelper.Tier.of(level);
        EnhancementHelper.Category category = EnhancementHelper.categoryOf(stack);

        drawCentered(stack.func_190926_b() ? "\u2014" : I18n.func_135052_a(tier.nameKey()), LEFT_CX, 74,
                stack.func_190926_b() ? C_MUTED : 0xFF000000 | tier.color);

        // Pips are 5px wide on a 6px pitch, so the row is MAX_LEVEL*6-1 wide and is centred on
        // LEFT_CX; if MAX_LEVEL were 10, pipStart would be 40 - 59/2 = 11 and the last pip would
        // span x 65 to 70.
        int pipStart = LEFT_CX - (EnhancementHelper.MAX_LEVEL * 6 - 1) / 2;
        float pulse = (MathHelper.func_76126_a(animTime * 0.25f) + 1f) * 0.5f;
        for (int i = 1; i <= EnhancementHelper.MAX_LEVEL; i++) {
            int px = pipStart + (i - 1) * 6;
            int color;
            if (i <= level) {
                color = 0xFF000000 | EnhancementHelper.Tier.of(i).color;
            } else if (i == level + 1 && !stack.func_190926_b()) {
                color = ((int) (64 + pulse * 128) << 24) | EnhancementHelper.Tier.of(i).color;
            } else {
                color = 0xFF2A2138;
            }
            func_73734_a(px, PIP_Y, px + 5, PIP_Y + 5, C_OUTLINE);
            func_73734_a(px + 1, PIP_Y + 1, px + 4, PIP_Y + 4, color);
        }

        String big = "+" + level;
        // Translating before scaling keeps the anchor at (40, 96) in screen pixels, so the offset
        // of minus half the width is applied at the 2x scale and the text stays centred.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(LEFT_CX, 96f, 0f);
        GlStateManager.func_179152_a(2f, 2f, 1f);
        field_146289_q.func_175063_a(big, -field_146289_q.func_78256_a(big) / 2f, 0f,
                (stack.func_190926_b() || level == 0) ? 0xFF6B5E80 : 0xFF000000 | tier.color);
        GlStateManager.func_179121_F();

        EnhancementHelper.Engraving engraving = stack.func_190926_b()
                ? EnhancementHelper.Engraving.NONE : EnhancementHelper.getEngraving(stack);
        if (engraving != EnhancementHelper.Engraving.NONE) {
            // The engraving name is cut to 68px so it fits inside the left column.
            String badge = field_146289_q.func_78269_a("\u25c6 " + I18n.func_135052_a(engraving.nameKey()), 68);
            drawCentered(badge, LEFT_CX, 120, 0xFF000000 | engraving.color);
        }

        // The hover area covers the tier name, the pips and the big number (x 8 to 74, y 72 to
        // 114); the tooltip lists the stat and a tick or cross for each milestone perk.
        if (!stack.func_190926_b() && inRect(rx, ry, 8, 72, PANEL_X - 18, 42)) {
            hoverLines.add(tier.format + I18n.func_135052_a(tier.nameKey()) + " +" + level);
            hoverLines.add(TextFormatting.GRAY + I18n.func_135052_a("tooltip.godmod.stat." + category.key(),
                    EnhancementHelper.formatPercent(EnhancementHelper.statPercent(category, level))));
            hoverLines.add("");
            for (int milestone : EnhancementHelper.milestones(category)) {
                boolean unlocked = level >= milestone;
                hoverLines.add((unlocked ? TextFormatting.GREEN + "\u2714 " : TextFormatting.DARK_GRAY + "\u2718 ")
                        + "+" + milestone + " " + I18n.func_135052_a(EnhancementHelper.perkKey(category, milestone)));
            }
        }
    }

    private void drawTabs(int rx, int ry) {
        drawTab(TAB_ENHANCE, PANEL_X, PANEL_W / 2 - 2,
                "\u2726 " + I18n.func_135052_a("gui.godmod.altar.tab.enhance"), rx, ry);
        drawTab(TAB_ENGRAVE, PANEL_X + PANEL_W / 2, PANEL_W / 2 + PANEL_W % 2,
                "\u25c6 " + I18n.func_135052_a("gui.godmod.altar.tab.engrave"), rx, ry);
    }

    private void drawTab(int id, int x, int w, String label, int rx, int ry) {
        boolean active = tab == id;
        boolean hover = inRect(rx, ry, x, TAB_Y, w, TAB_H);
        // The tab fill goes from dark to hover to a warm brown when active, and the active tab
        // also gets a pale bottom line.
        func_73734_a(x, TAB_Y, x + w, TAB_Y + TAB_H,
                active ? 0xFF3A2A12 : (hover ? 0xFF2A2038 : 0xFF1A1324));
        drawBorder(x, TAB_Y, x + w, TAB_Y + TAB_H, active ? C_GOLD : C_INSET_EDGE);
        if (active) {
            func_73734_a(x + 1, TAB_Y + TAB_H - 1, x + w - 1, TAB_Y + TAB_H, 0xFFFFE9A8);
        }
        drawCentered(label, x + w / 2, TAB_Y + 3, active ? 0xFFFFE9A8 : (hover ? C_TEXT : C_MUTED));
    }

    private void drawEnhanceTab(ItemStack stack, EnhancementService.Status status, int rx, int ry) {
        if (stack.func_190926_b()) {
            drawEmptyHint();
            return;
        }
        EnhancementHelper.Category category = EnhancementHelper.categoryOf(stack);
        int level = EnhancementHelper.getLevel(stack);
        EnhancementHelper.Tier from = EnhancementHelper.Tier.of(level);
        int x = PANEL_X + 2;

        // At max level no target exists, so target -1 tells drawStatLine to show only the current
        // value.
        if (level >= EnhancementHelper.MAX_LEVEL) {
            field_146289_q.func_175063_a(I18n.func_135052_a("gui.godmod.altar.max_title"), x, LINE_Y, 0xFFFFAA00);
            drawStatLine(category, level, -1, LINE_Y + LINE_STEP);
            field_146289_q.func_78276_b(I18n.func_135052_a("gui.godmod.altar.all_unlocked"), x, LINE_Y + LINE_STEP * 2, C_GOOD);
            return;
        }

        int target = level + 1;
        EnhancementHelper.Tier to = EnhancementHelper.Tier.of(target);

        String fromStr = "+" + level;
        String toStr = "+" + target;
        // Current level, arrow and next level are placed one after another using measured widths
        // with 4px gaps, and the tier name is right-aligned to the panel edge at x 236.
        field_146289_q.func_175063_a(fromStr, x, LINE_Y, 0xFF000000 | from.color);
        int ax = x + field_146289_q.func_78256_a(fromStr) + 4;
        field_146289_q.func_175063_a("\u279c", ax, LINE_Y, C_GOLD);
        ax += field_146289_q.func_78256_a("\u279c") + 4;
        field_146289_q.func_175063_a(toStr, ax, LINE_Y, 0xFF000000 | to.color);
        String toName = I18n.func_135052_a(to.nameKey());
        field_146289_q.func_78276_b(toName, PANEL_X + PANEL_W - 2 - field_146289_q.func_78256_a(toName), LINE_Y,
                0xFF000000 | to.color);

        drawStatLine(category, level, target, LINE_Y + LINE_STEP);

        int line = LINE_Y + LINE_STEP * 2;
        int milestone = EnhancementHelper.nextMilestone(category, level);
        // A milestone equal to the next level is shown as unlocking now; a later positive
        // milestone is shown as coming next; a value of zero or less draws nothing and gives no
        // tooltip.
        if (milestone == target) {
            field_146289_q.func_78276_b(field_146289_q.func_78269_a(
                    I18n.func_135052_a("gui.godmod.altar.unlock_now",
                            I18n.func_135052_a(EnhancementHelper.perkKey(category, milestone))), PANEL_W - 4),
                    x, line, 0xFFFFD36B);
        } else if (milestone > 0) {
            field_146289_q.func_78276_b(field_146289_q.func_78269_a(
                    I18n.func_135052_a("gui.godmod.altar.unlock_next", milestone,
                            I18n.func_135052_a(EnhancementHelper.perkKey(category, milestone))), PANEL_W - 4),
                    x, line, C_MUTED);
        }
        // The hover strip starts 1px above the text line and is LINE_STEP-2 = 10px tall, so it
        // does not reach into the next line.
        if (milestone > 0 && inRect(rx, ry, x, line - 1, PANEL_W - 4, LINE_STEP - 2)) {
            hoverLines.add(TextFormatting.GOLD + "+" + milestone + " "
                    + I18n.func_135052_a(EnhancementHelper.perkKey(category, milestone)));
            addWrapped(TextFormatting.GRAY,
                    I18n.func_135052_a(EnhancementHelper.perkKey(category, milestone) + ".desc"));
        }

        line += LINE_STEP;
        // Only one note is shown: a target that can get a great success shows its chance,
        // otherwise a core warning appears if needed. A chance of 0.15 would round to 15.
        if (EnhancementHelper.canGreatSuccess(target)) {
            int chance = Math.round(EnhancementHelper.GREAT_SUCCESS_CHANCE * 100.0f);
            field_146289_q.func_78276_b(I18n.func_135052_a("gui.godmod.altar.great_chance", chance), x, line, C_AQUA);
            if (inRect(rx, ry, x, line - 1, PANEL_W - 4, LINE_STEP - 2)) {
                addWrapped(TextFormatting.AQUA,
                        I18n.func_135052_a("gui.godmod.altar.great_chance.desc", chance));
            }
        } else if (EnhancementHelper.needsCore(target)) {
            field_146289_q.func_78276_b(I18n.func_135052_a("gui.godmod.altar.core_needed"), x, line, 0xFFE0A0FF);
        }

        // The cost label sits 11px above the cost row at COST_Y, at y 89.
        field_146289_q.func_78276_b(I18n.func_135052_a("gui.godmod.altar.cost"), x, COST_Y - 11, C_MUTED);
        drawCost(EnhancementHelper.enhanceCost(level), x, COST_Y, rx, ry);
    }

    /**
     * Values are right-aligned from x 236 and laid out from right to left, new value, arrow, then
     * current value, so the new value always ends at the panel edge whatever the widths.
     */
    private void drawStatLine(EnhancementHelper.Category category, int level, int target, int y) {
        int x = PANEL_X + 2;
        field_146289_q.func_78276_b(I18n.func_135052_a("gui.godmod.altar.stat." + category.key()), x, y, C_MUTED);

        String now = statText(category, level);
        int right = PANEL_X + PANEL_W - 2;
        if (target < 0) {
            field_146289_q.func_78276_b(now, right - field_146289_q.func_78256_a(now), y, C_TEXT);
            return;
        }
        String after = statText(category, target);
        int w = field_146289_q.func_78256_a(after);
        field_146289_q.func_78276_b(after, right - w, y, C_GOOD);
        String arrow = " \u279c ";
        int aw = field_146289_q.func_78256_a(arrow);
        field_146289_q.func_78276_b(arrow, right - w - aw, y, C_GOLD_DIM);
        field_146289_q.func_78276_b(now, right - w - aw - field_146289_q.func_78256_a(now), y, C_TEXT);
    }

    private static String statText(EnhancementHelper.Category category, int level) {
        String value = EnhancementHelper.formatPercent(EnhancementHelper.statPercent(category, level)) + "%";
        // Armor shows its stat with a minus sign and every other category with a plus, using the
        // same percent helper.
        return category == EnhancementHelper.Category.ARMOR ? "-" + value : "+" + value;
    }

    private void drawEngraveTab(ItemStack stack, int rx, int ry) {
        if (stack.func_190926_b()) {
            drawEmptyHint();
            return;
        }
        int x = PANEL_X + 2;
        EnhancementHelper.Engraving current = EnhancementHelper.getEngraving(stack);

        String label = I18n.func_135052_a("gui.godmod.altar.current_engraving") + " ";
        field_146289_q.func_78276_b(label, x, 41, C_MUTED);
        if (current == EnhancementHelper.Engraving.NONE) {
            field_146289_q.func_78276_b(I18n.func_135052_a("gui.godmod.altar.none"), x + field_146289_q.func_78256_a(label), 41, 0xFF6B5E80);
        } else {
            field_146289_q.func_175063_a("\u25c6 " + I18n.func_135052_a(current.nameKey()), x + field_146289_q.func_78256_a(label), 41f,
                    0xFF000000 | current.color);
        }

        List<EnhancementHelper.Engraving> options = optionsFor(stack);
        // Rows start at ROW_Y on a 15px pitch with 14px height, giving y 52, 67, 82 and so on with
        // a 1px gap; mouseClicked uses the same rectangles.
        for (int i = 0; i < options.size(); i++) {
            EnhancementHelper.Engraving e = options.get(i);
            int y = ROW_Y + i * ROW_STEP;
            boolean isSelected = e == selected;
            boolean hover = inRect(rx, ry, PANEL_X, y, PANEL_W, ROW_H);

            // Row fill: the selected row uses the engraving colour at alpha 0x50, a hovered row
            // gets faint white, and other rows get faint black. A 2px strip in the engraving
            // colour marks the left edge of every row.
            func_73734_a(PANEL_X, y, PANEL_X + PANEL_W, y + ROW_H,
                    isSelected ? (0x50000000 | e.color) : (hover ? 0x28FFFFFF : 0x30000000));
            if (isSelected) {
                drawBorder(PANEL_X, y, PANEL_X + PANEL_W, y + ROW_H, 0xFF000000 | e.color);
            }
            func_73734_a(PANEL_X, y, PANEL_X + 2, y + ROW_H, 0xFF000000 | e.color);

            String name = "[" + I18n.func_135052_a(e.nameKey()) + "]";
            int nameColor = 0xFF000000 | e.color;
            field_146289_q.func_175063_a(name, PANEL_X + 5, y + 3, nameColor);
            int nameW = field_146289_q.func_78256_a(name);
            String tag = (e == current) ? I18n.func_135052_a("gui.godmod.altar.owned") : "";
            int tagW = tag.isEmpty() ? 0 : field_146289_q.func_78256_a(tag) + 4;
            // The summary gets the width left after the name, 10px of padding and the "owned" tag
            // with its 4px gap, so it never runs into the right-aligned tag.
            String summary = field_146289_q.func_78269_a(
                    I18n.func_135052_a(e.descKey() + ".short"), PANEL_W - nameW - 10 - tagW);
            field_146289_q.func_78276_b(summary, PANEL_X + 8 + nameW, y + 3, isSelected ? C_TEXT : C_MUTED);
            if (!tag.isEmpty()) {
                field_146289_q.func_78276_b(tag, PANEL_X + PANEL_W - 3 - field_146289_q.func_78256_a(tag), y + 3, C_GOOD);
            }

            if (hover) {
                hoverLines.add(e.format + "\u25c6 " + I18n.func_135052_a(e.nameKey()));
                addWrapped(TextFormatting.GRAY, I18n.func_135052_a(e.descKey()));
            }
        }

        // The cost is drawn only when an engraving is chosen.
        if (selected != EnhancementHelper.Engraving.NONE) {
            drawCost(selected.cost(), x, COST_Y, rx, ry);
        }
    }

    private void drawEmptyHint() {
        int y = 45;
        drawCentered(I18n.func_135052_a("gui.godmod.altar.empty.title"), PANEL_X + PANEL_W / 2, y, C_GOLD);
        y += 14;
        // The description is wrapped to 8px less than the panel width, and each line is centred
        // 10px below the one before.
        for (String line : field_146289_q.func_78271_c(
                I18n.func_135052_a("gui.godmod.altar.empty.desc"), PANEL_W - 8)) {
            drawCentered(line, PANEL_X + PANEL_W / 2, y, C_MUTED);
            y += 10;
        }
    }

    private void drawCost(AltarCost cost, int x, int y, int rx, int ry) {
        // In creative mode every material counts as enough when choosing its colour; the energy
        // colour comes only from cost.hasEnergy.
        boolean creative = player.field_71075_bZ.field_75098_d;
        int cx = x;
        for (ItemStack required : cost.getMaterials()) {
            int have = AltarCost.count(player, required);
            boolean enough = creative || have >= required.func_190916_E();

            // Item lighting is on only while the item icon renders, so the count text after it is
            // drawn with lighting off.
            RenderHelper.func_74520_c();
            field_146296_j.func_180450_b(required, cx, y);
            RenderHelper.func_74518_a();
            String count = "\u00d7" + required.func_190916_E();
            field_146289_q.func_175063_a(count, cx + 17, y + 4, enough ? C_GOOD : C_BAD);
            // Each entry is the 17px icon area plus its count text; the next entry starts 3px
            // later, and the energy figure follows the last material.
            int w = 17 + field_146289_q.func_78256_a(count);
            if (inRect(rx, ry, cx, y, w, 16)) {
                hoverLines.add(required.func_82833_r());
                hoverLines.add((enough ? TextFormatting.GREEN : TextFormatting.RED)
                        + I18n.func_135052_a("gui.godmod.altar.have_need", have, required.func_190916_E()));
            }
            cx += w + 3;
        }

        IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        boolean enoughEnergy = cost.hasEnergy(player, energy);
        String de = "\u2726" + cost.getEnergy();
        field_146289_q.func_175063_a(de, cx, y + 4, enoughEnergy ? 0xFFE2C4FF : C_BAD);
        if (inRect(rx, ry, cx, y, field_146289_q.func_78256_a(de), 16)) {
            hoverLines.add(TextFormatting.LIGHT_PURPLE + I18n.func_135052_a("gui.godmod.altar.energy"));
            hoverLines.add((enoughEnergy ? TextFormatting.GREEN : TextFormatting.RED)
                    + I18n.func_135052_a("gui.godmod.altar.have_need",
                    energy != null ? energy.getEnergy() : 0, cost.getEnergy()));
        }
    }

    private void drawActionButton(ItemStack stack, EnhancementService.Status status, int rx, int ry) {
        int x = PANEL_X;
        int w = PANEL_W;
        boolean ready = status.isReady();
        boolean hover = inRect(rx, ry, x, BUTTON_Y, w, BUTTON_H);

        if (ready) {
            func_73733_a(x, BUTTON_Y, x + w, BUTTON_Y + BUTTON_H,
                    hover ? 0xFFFFE9A8 : 0xFFE9C874,
                    hover ? 0xFFC9962E : 0xFFA87A22);
            // The shine band moves 3px per tick through a cycle of w+40 positions offset by -20,
            // so it enters and leaves off the button; with w 154 the start runs from -20 to 173
            // and is clipped to the button's width.
            int shine = (int) (animTime * 3 % (w + 40)) - 20;
            int s0 = Math.max(0, shine);
            int s1 = Math.min(w, shine + 10);
            if (s1 > s0) {
                func_73734_a(x + s0, BUTTON_Y + 1, x + s1, BUTTON_Y + BUTTON_H - 1, 0x50FFFFFF);
            }
            drawBorder(x, BUTTON_Y, x + w, BUTTON_Y + BUTTON_H, 0xFFFFF4C8);
        } else {
            func_73734_a(x, BUTTON_Y, x + w, BUTTON_Y + BUTTON_H, 0xFF22161F);
            drawBorder(x, BUTTON_Y, x + w, BUTTON_Y + BUTTON_H, 0xFF4E2A36);
        }

        String label;
        if (ready) {
            // The enhance label shows the level the item would reach, one above its current level.
            label = tab == TAB_ENHANCE
                    ? I18n.func_135052_a("gui.godmod.altar.button.enhance", EnhancementHelper.getLevel(stack) + 1)
                    : I18n.func_135052_a("gui.godmod.altar.button.engrave");
        } else {
            label = I18n.func_135052_a(status.key());
        }
        drawCentered(field_146289_q.func_78269_a(label, w - 6), x + w / 2, BUTTON_Y + 5,
                ready ? 0xFF2B1A04 : 0xFFE08A8A);

        // Button tooltip by case: a missing structure explains why; a ready engraving warns when
        // it would replace a different existing engraving; a ready enhancement shows its
        // description.
        if (hover) {
            if (status == EnhancementService.Status.NO_STRUCTURE) {
                addWrapped(TextFormatting.RED, I18n.func_135052_a("message.godmod.altar.invalid_structure"));
            } else if (ready && tab == TAB_ENGRAVE) {
                EnhancementHelper.Engraving current = EnhancementHelper.getEngraving(stack);
                if (current != EnhancementHelper.Engraving.NONE && current != selected) {
                    addWrapped(TextFormatting.GOLD,
                            I18n.func_135052_a("gui.godmod.altar.replace_warning", I18n.func_135052_a(current.nameKey())));
                }
            } else if (ready) {
                addWrapped(TextFormatting.GRAY, I18n.func_135052_a("gui.godmod.altar.button.enhance.desc"));
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        int rx = mouseX - field_147003_i;
        int ry = mouseY - field_147009_r;

        // Only the left button is handled here; each hit returns early so the superclass never
        // sees the click, and clicks outside every panel rectangle reach the normal slot handling.
        if (mouseButton == 0) {
            // These rectangles must match drawTabs exactly: the first tab spans x 84 to 159, the
            // second x 161 to 238, with a 2px gap between them.
            if (inRect(rx, ry, PANEL_X, TAB_Y, PANEL_W / 2 - 2, TAB_H)) {
                switchTab(TAB_ENHANCE);
                return;
            }
            if (inRect(rx, ry, PANEL_X + PANEL_W / 2, TAB_Y, PANEL_W / 2 + PANEL_W % 2, TAB_H)) {
                switchTab(TAB_ENGRAVE);
                return;
            }

            ItemStack stack = container.getEquipment();
            // Rows can be chosen only on the engrave tab and only while an item is present, the
            // same conditions under which drawEngraveTab draws them.
            if (tab == TAB_ENGRAVE && !stack.func_190926_b()) {
                List<EnhancementHelper.Engraving> options = optionsFor(stack);
                for (int i = 0; i < options.size(); i++) {
                    if (inRect(rx, ry, PANEL_X, ROW_Y + i * ROW_STEP, PANEL_W, ROW_H)) {
                        selected = options.get(i);
                        playClick(1.2f);
                        return;
                    }
                }
            }

            if (inRect(rx, ry, PANEL_X, BUTTON_Y, PANEL_W, BUTTON_H)) {
                triggerAction(stack);
                return;
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    private void triggerAction(ItemStack stack) {
        EnhancementService.Status status;
        int action;
        // The status is computed again at click time rather than reused from the last frame, so
        // the check uses the current stack and player state.
        if (tab == TAB_ENHANCE) {
            status = EnhancementService.checkEnhance(player, altar, stack);
            action = ContainerGodAltar.ACTION_ENHANCE;
        } else {
            status = selected == EnhancementHelper.Engraving.NONE
                    ? EnhancementService.Status.NOT_APPLICABLE
                    : EnhancementService.checkEngrave(player, altar, stack, selected);
            // Engrave action ids are the engraving's enum ordinal added to ACTION_ENGRAVE_BASE, so
            // the enum order is part of what the server container receives.
            action = ContainerGodAltar.ACTION_ENGRAVE_BASE + selected.ordinal();
        }
        // A low-pitched click (0.6) signals a refusal and nothing is sent; a normal click (1.0)
        // goes with a send.
        if (!status.isReady()) {
            playClick(0.6f);
            return;
        }
        playClick(1.0f);
        // Sends the action id with the container's window id through the player controller, so the
        // server-side container runs the action.
        field_146297_k.field_71442_b.func_78756_a(field_147002_h.field_75152_c, action);
    }

    private void switchTab(int newTab) {
        // Clicking the tab that is already active does nothing, not even a sound.
        if (tab != newTab) {
            tab = newTab;
            playClick(1.0f);
        }
    }

    private void playClick(float pitch) {
        field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, pitch));
    }

    private void refreshSelection(ItemStack stack) {
        // The check uses full stack equality, so this method runs only when the item, its count or
        // its data changes.
        if (ItemStack.func_77989_b(stack, lastStack)) return;
        lastStack = stack.func_77946_l();

        List<EnhancementHelper.Engraving> options = optionsFor(stack);
        // A selection that still fits the new item is kept. Otherwise the first option that
        // differs from the engraving the item already has is chosen; if every option is the
        // current one, the selection stays NONE.
        if (options.contains(selected)) return;

        selected = EnhancementHelper.Engraving.NONE;
        EnhancementHelper.Engraving current = stack.func_190926_b()
                ? EnhancementHelper.Engraving.NONE : EnhancementHelper.getEngraving(stack);
        for (EnhancementHelper.Engraving e : options) {
            if (e != current) {
                selected = e;
                return;
            }
        }
    }

    /**
     * Lists every engraving except NONE that applies to the stack's category, in enum declaration
     * order; both row drawing and click handling index into this order.
     */
    private static List<EnhancementHelper.Engraving> optionsFor(ItemStack stack) {
        List<EnhancementHelper.Engraving> list = new ArrayList<>();
        EnhancementHelper.Category category = EnhancementHelper.categoryOf(stack);
        for (EnhancementHelper.Engraving e : EnhancementHelper.Engraving.values()) {
            if (e != EnhancementHelper.Engraving.NONE && e.appliesTo(category)) {
                list.add(e);
            }
        }
        return list;
    }

    private void addWrapped(TextFormatting format, String text) {
        // Wraps to 200px and puts the format code in front of every line, so each wrapped line
        // keeps its colour in the tooltip.
        for (String line : field_146289_q.func_78271_c(text, 200)) {
            hoverLines.add(format + line);
        }
    }

    private void drawCentered(String text, int cx, int y, int color) {
        // Half the width is a float, so text of odd width is centred to the half pixel rather than
        // shifted left.
        field_146289_q.func_175063_a(text, cx - field_146289_q.func_78256_a(text) / 2f, y, color);
    }

    private static boolean inRect(int px, int py, int x, int y, int w, int h) {
        // Half-open bounds: x from x to x+w-1 and y from y to y+h-1 count as inside, so rectangles
        // that touch never both match one pixel.
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    private static void drawBorder(int x1, int y1, int x2, int y2, int color) {
        // The side edges are shortened by 1px at each end so the corners are not painted twice,
        // which would show as darker corners with translucent colours.
        func_73734_a(x1, y1, x2, y1 + 1, color);
        func_73734_a(x1, y2 - 1, x2, y2, color);
        func_73734_a(x1, y1 + 1, x1 + 1, y2 - 1, color);
        func_73734_a(x2 - 1, y1 + 1, x2, y2 - 1, color);
    }

    private static void drawCornerGems(int x1, int y1, int x2, int y2) {
        // Each corner gets a 4x4 gold square with a 2x2 violet centre, placed inside the given
        // bounds.
        int[][] corners = {{x1, y1}, {x2 - 4, y1}, {x1, y2 - 4}, {x2 - 4, y2 - 4}};
        for (int[] c : corners) {
            func_73734_a(c[0], c[1], c[0] + 4, c[1] + 4, C_GOLD);
            func_73734_a(c[0] + 1, c[1] + 1, c[0] + 3, c[1] + 3, 0xFF9B59FF);
        }
    }

    private static void drawSlotFrame(int x, int y) {
        // An 18x18 well with a dark top and left edge and a light bottom and right edge, giving a
        // sunken look around a 16px item.
        func_73734_a(x, y, x + 18, y + 18, C_SLOT_FILL);
        func_73734_a(x, y, x + 18, y + 1, C_SLOT_DARK);
        func_73734_a(x, y, x + 1, y + 18, C_SLOT_DARK);
        func_73734_a(x + 1, y + 17, x + 18, y + 18, C_SLOT_LIGHT);
        func_73734_a(x + 17, y + 1, x + 18, y + 18, C_SLOT_LIGHT);
    }
}
