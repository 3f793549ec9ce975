package net.welverio.godmod.client;

import java.util.ArrayList;
import java.util.List;

import net.welverio.godmod.util.EnhancementHelper;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Enhancement UI: enhanced items get their level (+N) prefixed to the name
 * line, a stars line with the tier and the stat bonus below it, and Shift
 * reveals the full engraving effect plus the upgrade milestones.
 */
@Mod.EventBusSubscriber(modid = "godmod", value = Side.CLIENT)
public final class EnhancementTooltip {

    private EnhancementTooltip() {
    }

    @SubscribeEvent
    public static void onItemTooltip(final ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        EnhancementHelper.Category cat = EnhancementHelper.categoryOf(stack);
        // Items outside every category are left untouched. All others get at least one hint line,
        // even at level 0.
        if (cat == EnhancementHelper.Category.NONE) {
            return;
        }

        List<String> lines = event.getToolTip();
        int level = EnhancementHelper.getLevel(stack);
        EnhancementHelper.Engraving engraving = EnhancementHelper.getEngraving(stack);
        EnhancementHelper.Tier tier = EnhancementHelper.Tier.of(level);

        // Prefix the name line with the level in the tier colour.
        if (level > 0 && !lines.isEmpty()) {
            lines.set(0, tier.format + "+" + level + " " + lines.get(0));
        }

        // Extra lines are gathered here so they can be inserted as one block below the name, in
        // this order.
        List<String> show = new ArrayList<>();

        // Stars line, shown even without Shift: filled stars in the tier
        // colour, the rest grey, always ten wide.
        if (level > 0) {
            StringBuilder stars = new StringBuilder();
            stars.append(tier.format);
            for (int i = 1; i <= EnhancementHelper.MAX_LEVEL; i++) {
                // The colour switches once, before star level+1: at level 3, stars 1–3 use the
                // tier colour and every later star is grey. At or above MAX_LEVEL no grey is
                // added.
                if (i == level + 1) {
                    stars.append(TextFormatting.DARK_GRAY);
                }
                stars.append('\u2605');
            }
            // The tier colour is appended again because after a partial row the active colour is
            // still grey.
            stars.append(' ').append(tier.format).append(I18n.func_135052_a(tier.nameKey()));
            show.add(stars.toString());

            show.add(TextFormatting.GRAY
                    + I18n.func_135052_a("tooltip.godmod.stat." + cat.key(),
                            EnhancementHelper.formatPercent(
                                    EnhancementHelper.statPercent(cat, level))));
        }

        // Engraving is one line: name plus its short passive.
        if (engraving != EnhancementHelper.Engraving.NONE) {
            // The engraving's ".short" text always shows, and the full description appears only
            // with Shift.
            show.add(engraving.format + "\u25C6 " + "[" + I18n.func_135052_a(engraving.nameKey()) + "] "
                    + TextFormatting.GRAY + I18n.func_135052_a(engraving.descKey() + ".short"));
        }

        boolean shift = GuiScreen.func_146272_n();
        if (shift) {
            // Full engraving text, then every milestone marked reached or not.
            if (engraving != EnhancementHelper.Engraving.NONE) {
                show.add(TextFormatting.DARK_GRAY + "  "
                        + I18n.func_135052_a(engraving.descKey()));
            }
            for (int stop : EnhancementHelper.milestones(cat)) {
                // The check is inclusive, so a level equal to the milestone, such as 5 against
                // stop 5, counts as reached.
                boolean reached = level >= stop;
                show.add((reached ? TextFormatting.GREEN + "\u2714 " : TextFormatting.DARK_GRAY + "\u2718 ")
                        + "+" + stop + " "
                        + I18n.func_135052_a(EnhancementHelper.perkKey(cat, stop)));
            }
        } else if (level > 0 || engraving != EnhancementHelper.Engraving.NONE) {
            show.add(TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.godmod.shift"));
        } else {
            show.add(TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.godmod.enhanceable"));
        }

        // Insert right below the name line, or at the start of an empty tooltip.
        lines.addAll(Math.min(1, lines.size()), show);
    }
}
