// Stand-in for Minecraft's ItemTool: a tool of a material, fast on the blocks of its tool class.
package net.minecraft.item;

import java.util.Set;

import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;

/**
 * Hitting mobs and breaking blocks cost no durability here, while Minecraft wears a tool by 2 and
 * 1 respectively.
 */
public class ItemTool extends Item {
    protected final Item.ToolMaterial toolMaterial;
    protected float efficiency;
    protected float attackDamage;
    protected float field_185065_c;
    private final String toolClass;
    private final Set<Block> effectiveBlocks;

    protected ItemTool(float attackDamage, float attackSpeed, Item.ToolMaterial material, Set<Block> effectiveBlocks,
                       String toolClass) {
        this.toolMaterial = material;
        this.effectiveBlocks = effectiveBlocks;
        this.efficiency = material.getEfficiency();
        this.attackDamage = attackDamage + material.getAttackDamage();
        this.field_185065_c = attackSpeed;
        this.toolClass = toolClass;
        this.field_77777_bU = 1;
        func_77656_e(material.getMaxUses());
    }

    @Override
    public float getDestroySpeed(ItemStack stack, IBlockState state) {
        for (String type : getToolClasses(stack)) {
            if (type.equals(state.func_177230_c().getHarvestTool(state))) {
                return efficiency;
            }
        }
        return effectiveBlocks.contains(state.func_177230_c()) ? efficiency : 1.0F;
    }

    /**
     * Set.of throws on a null toolClass, while Forge falls back to the superclass's tool classes
     * in that case.
     */
    @Override
    public Set<String> getToolClasses(ItemStack stack) {
        return Set.of(toolClass);
    }

    @Override
    public int getHarvestLevel(ItemStack stack, String toolClass, EntityPlayer player, IBlockState state) {
        return getToolClasses(stack).contains(toolClass) ? toolMaterial.getHarvestLevel() : -1;
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Tool modifier", attackDamage, 0));
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(field_185050_h, "Tool modifier", field_185065_c, 0));
        }
        return map;
    }
}
