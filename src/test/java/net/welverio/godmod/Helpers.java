package net.welverio.godmod;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.registry.ModBlocks;
import net.welverio.godmod.tile.TileGodAltar;
import net.welverio.godmod.util.EnhancementHelper;
import net.minecraft.world.World;
import standin.Game;

/** Small helpers shared by the tests. */
final class Helpers {
    private Helpers() {
    }

    static IDivineEnergy energy(EntityPlayer player) {
        // Null is passed as the side.
        return player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
    }

    /** A stack of godmod gear at the given level with the given engraving. */
    static ItemStack gear(Item item, int level, EnhancementHelper.Engraving engraving) {
        ItemStack stack = new ItemStack(item);
        // Level and engraving are written to the new stack before it is handed out.
        EnhancementHelper.setLevel(stack, level);
        EnhancementHelper.setEngraving(stack, engraving);
        return stack;
    }

    /** How many of the item lie dropped in the world. */
    static int dropped(World world, Item item) {
        // Adds stack sizes, not entity counts, so a stack of 3 counts as 3.
        return world.loadedEntityList.stream().filter(e -> e instanceof EntityItem && ((EntityItem) e).getItem().func_77973_b() == item)
                .mapToInt(e -> ((EntityItem) e).getItem().func_190916_E()).sum();
    }

    static final BlockPos ALTAR = new BlockPos(0, 64, 5);

    /** The altar at {@link #ALTAR} with its four pillars of two god bricks. */
    static TileGodAltar buildAltar(Game game) {
        game.world().func_180501_a(ALTAR, ModBlocks.GOD_ALTAR.func_176223_P(), 3);
        // One pillar stands two blocks from the altar along each horizontal axis, STRUCTURE_HEIGHT
        // blocks tall from the altar's own level.
        for (int[] offset : new int[][] {{2, 0}, {-2, 0}, {0, 2}, {0, -2}}) {
            for (int y = 0; y < TileGodAltar.STRUCTURE_HEIGHT; y++) {
                game.world().func_180501_a(ALTAR.func_177982_a(offset[0], y, offset[1]), ModBlocks.GOD_BRICK.func_176223_P(), 3);
            }
        }
        // The cast assumes placing the altar block created its tile entity.
        return (TileGodAltar) game.world().func_175625_s(ALTAR);
    }

    /** The strings drawn in the last frame. */
    static List<String> drawn(Game game) {
        // Only text drawn through the client's font renderer is collected.
        return game.mc.field_71466_p.drawn.stream().map(d -> d.text).collect(Collectors.toList());
    }

    static List<String> texts(List<ITextComponent> messages) {
        return messages.stream().map(ITextComponent::getUnformattedText).collect(Collectors.toList());
    }
}
