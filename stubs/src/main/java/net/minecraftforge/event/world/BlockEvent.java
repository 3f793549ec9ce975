// Stand-in for Forge's BlockEvent: a player breaking a block, and the drops of a harvest.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    private final World world;
    private final BlockPos pos;
    private final IBlockState state;

    public BlockEvent(World world, BlockPos pos, IBlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public IBlockState getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent {
        private final EntityPlayer player;
        /**
         * Starts at 0; Forge's constructor computes the experience from the block when the player
         * can harvest it.
         */
        private int exp;

        public BreakEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
            super(world, pos, state);
            this.player = player;
        }

        public EntityPlayer getPlayer() {
            return player;
        }

        public int getExpToDrop() {
            return exp;
        }

        public void setExpToDrop(int exp) {
            this.exp = exp;
        }
    }

    public static class HarvestDropsEvent extends BlockEvent {
        private float dropChance;
        private final List<ItemStack> drops;
        private final EntityPlayer harvester;
        private final boolean isSilkTouching;

        /**
         * The fortune level is not kept, and the drop chance has no setter, unlike Forge.
         */
        public HarvestDropsEvent(World world, BlockPos pos, IBlockState state, int fortuneLevel, float dropChance,
                                 List<ItemStack> drops, EntityPlayer harvester, boolean isSilkTouching) {
            super(world, pos, state);
            this.dropChance = dropChance;
            this.drops = drops;
            this.harvester = harvester;
            this.isSilkTouching = isSilkTouching;
        }


        public float getDropChance() {
            return dropChance;
        }

        public List<ItemStack> getDrops() {
            return drops;
        }

        public EntityPlayer getHarvester() {
            return harvester;
        }

        public boolean isSilkTouching() {
            return isSilkTouching;
        }
    }
}
