/*
 * Holds every item of the mod as a static constant: plain items, tools, apples, three armor
 * materials with four armor pieces each, and, at registration time, one block item per block from
 * ModBlocks. When Forge fires the item registration event, onRegister passes the registry to
 * register, which adds all constants and then the five block items. Smelting recipes are kept
 * apart in registerSmelting, which no event here calls, so it runs only when something calls it.
 */
package net.welverio.godmod.registry;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.welverio.godmod.item.ItemBase;
import net.welverio.godmod.item.ItemGodApple;
import net.welverio.godmod.item.ItemGodPickaxe;
import net.welverio.godmod.item.ItemGodScythe;
import net.welverio.godmod.item.ItemGodSword;
import net.welverio.godmod.item.ItemHellGodApple;
import net.welverio.godmod.item.ItemHellGodPickaxe;
import net.welverio.godmod.item.ItemHellGodSword;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/** The mod's items and armor materials, and their registration. */
@Mod.EventBusSubscriber(modid = "godmod")
public final class ModItems {

    /**
     * Plain items built from ItemBase with their id string and the mod's shared creative tab; the
     * other item classes set their own names.
     */
    public static final Item GOD_INGOT = new ItemBase("god_ingot", ModCreativeTabs.GOD_TAB);
    public static final Item HELL_GOD_INGOT = new ItemBase("hell_god_ingot", ModCreativeTabs.GOD_TAB);
    public static final Item GOD_PICKAXE = new ItemGodPickaxe();
    public static final Item HELL_GOD_PICKAXE = new ItemHellGodPickaxe();
    public static final Item GOD_SWORD = new ItemGodSword();
    public static final Item HELL_GOD_SWORD = new ItemHellGodSword();
    public static final Item GOD_SCYTHE = new ItemGodScythe();
    public static final Item GOD_APPLE = new ItemGodApple();
    public static final Item HELL_GOD_APPLE = new ItemHellGodApple();
    public static final Item DIVINE_SHARD = new ItemBase("divine_shard", ModCreativeTabs.GOD_TAB);
    public static final Item DIVINE_CORE = new ItemBase("divine_core", ModCreativeTabs.GOD_TAB);

    /**
     * Materials are declared before the armor pieces because static fields initialize top to
     * bottom, and a piece built from a material declared below it would receive null. Arguments
     * are the enum name, texture name, durability factor, per-slot protection, enchantability,
     * equip sound and toughness; the protection array is ordered boots, legs, chest, helmet, so an
     * emerald set gives 3+7+9+3 = 22 points in total.
     */
    public static final ItemArmor.ArmorMaterial EMERALD_ARMOR_MATERIAL = EnumHelper.addArmorMaterial(
            "EMERALD_ARMOR", "godmod:emeraldarmor", 36, new int[]{3, 7, 9, 3}, 14,
            SoundEvents.field_187719_p, 2.5F);
    /**
     * God set: 4+7+9+4 = 24 protection in total, durability factor 40 and toughness 3.0.
     */
    public static final ItemArmor.ArmorMaterial GOD_ARMOR_MATERIAL = EnumHelper.addArmorMaterial(
            "GOD", "godmod:godarmor", 40, new int[]{4, 7, 9, 4}, 18,
            SoundEvents.field_187719_p, 3.0F);
    /**
     * Hell god set, the strongest of the three: 4+8+10+4 = 26 protection, durability factor 50 and
     * toughness 3.5.
     */
    public static final ItemArmor.ArmorMaterial HELL_GOD_ARMOR_MATERIAL = EnumHelper.addArmorMaterial(
            "HELL_GOD", "godmod:hellgodarmor", 50, new int[]{4, 8, 10, 4}, 22,
            SoundEvents.field_187719_p, 3.5F);

    /**
     * Each armor piece is set up in one chain: a name string, the registry id that register needs,
     * and the shared creative tab. The name and registry id match within each piece, so a new
     * piece should keep them in step.
     */
    public static final Item GOD_HELMET = new ItemArmor(GOD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.HEAD)
            .func_77655_b("godhelmet").setRegistryName("godhelmet").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item GOD_BODY = new ItemArmor(GOD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.CHEST)
            .func_77655_b("godbody").setRegistryName("godbody").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item GOD_LEGS = new ItemArmor(GOD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.LEGS)
            .func_77655_b("godlegs").setRegistryName("godlegs").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item GOD_BOOTS = new ItemArmor(GOD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.FEET)
            .func_77655_b("godboots").setRegistryName("godboots").func_77637_a(ModCreativeTabs.GOD_TAB);

    /**
     * Same pattern with the hell god material; only the material and the "hell_god" prefix on the
     * ids change.
     */
    public static final Item HELL_GOD_HELMET = new ItemArmor(HELL_GOD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.HEAD)
            .func_77655_b("hell_godhelmet").setRegistryName("hell_godhelmet").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item HELL_GOD_BODY = new ItemArmor(HELL_GOD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.CHEST)
            .func_77655_b("hell_godbody").setRegistryName("hell_godbody").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item HELL_GOD_LEGS = new ItemArmor(HELL_GOD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.LEGS)
            .func_77655_b("hell_godlegs").setRegistryName("hell_godlegs").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item HELL_GOD_BOOTS = new ItemArmor(HELL_GOD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.FEET)
            .func_77655_b("hell_godboots").setRegistryName("hell_godboots").func_77637_a(ModCreativeTabs.GOD_TAB);

    /**
     * Emerald pieces take their ids from the "emerald_armor" prefix, matching the material's enum
     * name in lower case.
     */
    public static final Item EMERALD_ARMOR_HELMET = new ItemArmor(EMERALD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.HEAD)
            .func_77655_b("emerald_armorhelmet").setRegistryName("emerald_armorhelmet").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item EMERALD_ARMOR_BODY = new ItemArmor(EMERALD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.CHEST)
            .func_77655_b("emerald_armorbody").setRegistryName("emerald_armorbody").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item EMERALD_ARMOR_LEGS = new ItemArmor(EMERALD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.LEGS)
            .func_77655_b("emerald_armorlegs").setRegistryName("emerald_armorlegs").func_77637_a(ModCreativeTabs.GOD_TAB);
    public static final Item EMERALD_ARMOR_BOOTS = new ItemArmor(EMERALD_ARMOR_MATERIAL, 0, EntityEquipmentSlot.FEET)
            .func_77655_b("emerald_armorboots").setRegistryName("emerald_armorboots").func_77637_a(ModCreativeTabs.GOD_TAB);

    private ModItems() {}

    @SubscribeEvent
    public static void onRegister(RegistryEvent.Register<Item> event) {
        register(event.getRegistry());
    }

    /**
     * Every constant above must be listed here, or it is created but never registered.
     */
    public static void register(IForgeRegistry<Item> registry) {
        registry.registerAll(
                GOD_INGOT, HELL_GOD_INGOT, GOD_PICKAXE, HELL_GOD_PICKAXE,
                GOD_SWORD, HELL_GOD_SWORD, GOD_SCYTHE, GOD_APPLE, HELL_GOD_APPLE,
                DIVINE_SHARD, DIVINE_CORE,
                GOD_HELMET, GOD_BODY, GOD_LEGS, GOD_BOOTS,
                HELL_GOD_HELMET, HELL_GOD_BODY, HELL_GOD_LEGS, HELL_GOD_BOOTS,
                EMERALD_ARMOR_HELMET, EMERALD_ARMOR_BODY, EMERALD_ARMOR_LEGS, EMERALD_ARMOR_BOOTS
        );
        // Each block needs its own ItemBlock to exist as an inventory item. The item copies the
        // block's registry name, so block and item share one id; that name is read at this point,
        // so the block must already have it set, which holds when blocks are registered before
        // items.
        registry.register(new ItemBlock(ModBlocks.GOD_ORE).setRegistryName(ModBlocks.GOD_ORE.getRegistryName()));
        registry.register(new ItemBlock(ModBlocks.HELL_GOD_ORE).setRegistryName(ModBlocks.HELL_GOD_ORE.getRegistryName()));
        registry.register(new ItemBlock(ModBlocks.GOD_LUCKY_BLOCK).setRegistryName(ModBlocks.GOD_LUCKY_BLOCK.getRegistryName()));
        registry.register(new ItemBlock(ModBlocks.GOD_BRICK).setRegistryName(ModBlocks.GOD_BRICK.getRegistryName()));
        registry.register(new ItemBlock(ModBlocks.GOD_ALTAR).setRegistryName(ModBlocks.GOD_ALTAR.getRegistryName()));
    }

    /**
     * Smelting needs the ores as item stacks, so these stacks are built from the blocks
     * themselves.
     */
    public static void registerSmelting() {
        ItemStack godOre = new ItemStack(ModBlocks.GOD_ORE);
        ItemStack hellOre = new ItemStack(ModBlocks.HELL_GOD_ORE);
        // One ore smelts into one ingot of the matching kind and gives 1.0 experience; each ore
        // has its own recipe, so god ore never yields a hell god ingot.
        GameRegistry.addSmelting(godOre, new ItemStack(GOD_INGOT), 1.0F);
        GameRegistry.addSmelting(hellOre, new ItemStack(HELL_GOD_INGOT), 1.0F);
    }
}
