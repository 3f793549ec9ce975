// Stand-in for Minecraft's ItemArmor: armour worn in one slot, of a material.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
    private static final java.util.UUID[] ARMOR_MODIFIERS = {
        java.util.UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"),
        java.util.UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
        java.util.UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
        java.util.UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};

    public final EntityEquipmentSlot armorType;
    public final int damageReduceAmount;
    private final ArmorMaterial material;

    /**
     * The renderIndex argument is ignored here, while Minecraft keeps it in the item's renderIndex
     * field.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.armorType = slot;
        this.damageReduceAmount = material.getDamageReductionAmount(slot);
        this.field_77777_bU = 1;
        func_77656_e(material.getDurability(slot));
    }

    public ArmorMaterial func_82812_d() {
        return material;
    }

    /**
     * Only the armour value is added here, while Minecraft also puts the material's toughness on
     * the armour toughness attribute for the same slot.
     */
    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
        if (slot == armorType) {
            map.put(SharedMonsterAttributes.field_188791_g.func_111108_a(),
                    new AttributeModifier(ARMOR_MODIFIERS[slot.getIndex()], "Armor modifier", damageReduceAmount, 0));
        }
        return map;
    }

    /** Armour material: durability, protection per slot, enchantability, equip sound and toughness. */
    public static class ArmorMaterial {
        private static final int[] MAX_DAMAGE_ARRAY = {13, 15, 16, 11};
        private final String name;
        private final String textureName;
        private final int maxDamageFactor;
        private final int[] damageReductionAmounts;
        private final SoundEvent soundEvent;

        /**
         * The enchantability and toughness arguments are dropped, while Minecraft's material keeps
         * both.
         */
        public ArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts,
                             int enchantability, SoundEvent soundEvent, float toughness) {
            this.name = name;
            this.textureName = textureName;
            this.maxDamageFactor = durability;
            this.damageReductionAmounts = reductionAmounts;
            this.soundEvent = soundEvent;
        }

        public int getDurability(EntityEquipmentSlot slot) {
            return MAX_DAMAGE_ARRAY[slot.getIndex()] * maxDamageFactor;
        }

        public int getDamageReductionAmount(EntityEquipmentSlot slot) {
            return damageReductionAmounts[slot.getIndex()];
        }

        public String getName() {
            return textureName;
        }


        @Override
        public String toString() {
            return name;
        }
    }
}
