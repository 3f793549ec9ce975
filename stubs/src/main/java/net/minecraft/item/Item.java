// Stand-in for Minecraft's Item (with Forge's additions): names, stack size, use and attribute modifiers.
package net.minecraft.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    protected static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    protected int field_77777_bU = 64;
    private int maxDamage;
    private boolean hasSubtypes;
    private String unlocalizedName = "item.null";
    private CreativeTabs tab;

    public static Item func_150898_a(Block block) {
        return BLOCK_TO_ITEM.getOrDefault(block, Items.field_190931_a);
    }

    public Item func_77655_b(String name) {
        unlocalizedName = "item." + name;
        return this;
    }

    public String getUnlocalizedName(ItemStack stack) {
        return unlocalizedName;
    }

    public String getItemStackDisplayName(ItemStack stack) {
        return I18n.func_135052_a(getUnlocalizedName(stack) + ".name").trim();
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }


    public Item func_77656_e(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }



    public int getItemStackLimit() {
        return field_77777_bU;
    }

    public Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public boolean func_77981_g() {
        return hasSubtypes;
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        return stack;
    }

    public int getMaxItemUseDuration(ItemStack stack) {
        return 0;
    }

    public float getDestroySpeed(ItemStack stack, IBlockState state) {
        return 1.0F;
    }

    public boolean canHarvestBlock(IBlockState state, ItemStack stack) {
        return false;
    }

    /**
     * Always empty, and getHarvestLevel always -1, since nothing here sets tool classes; Forge's
     * Item returns the classes and levels given through setHarvestLevel.
     */
    public Set<String> getToolClasses(ItemStack stack) {
        return Collections.emptySet();
    }

    public int getHarvestLevel(ItemStack stack, String toolClass, EntityPlayer player, IBlockState state) {
        return -1;
    }

    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        return HashMultimap.create();
    }

    @Override
    public String toString() {
        return "Item{" + getRegistryName() + "}";
    }

    /** Tool material: harvest level, durability, efficiency, damage and enchantability. */
    public static class ToolMaterial {
        private final String name;
        private final int harvestLevel;
        private final int maxUses;
        private final float efficiency;
        private final float attackDamage;
        private final int enchantability;

        /**
         * A plain class with a public constructor here, while Minecraft's ToolMaterial is an enum
         * that Forge extends through EnumHelper; enchantability is stored but has no getter,
         * unlike Minecraft's getEnchantability.
         */
        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float attackDamage,
                            int enchantability) {
            this.name = name;
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.attackDamage = attackDamage;
            this.enchantability = enchantability;
        }

        public int getHarvestLevel() {
            return harvestLevel;
        }

        public int getMaxUses() {
            return maxUses;
        }

        public float getEfficiency() {
            return efficiency;
        }

        public float getAttackDamage() {
            return attackDamage;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
