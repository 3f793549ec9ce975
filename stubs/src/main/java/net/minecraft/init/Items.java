// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under minecraft: names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    /**
     * Only dye is marked as having subtypes, though Minecraft gives coal and golden apple subtypes
     * too; all but the enchanted book are plain items, so bread and beef cannot be eaten, and the
     * unlocalized names copy the registry names where Minecraft uses names such as ingotIron.
     */
    public static final Item field_190931_a = item("air", new Item());
    public static final Item field_151008_G = item("feather", new Item());
    public static final Item field_151025_P = item("bread", new Item());
    public static final Item field_151042_j = item("iron_ingot", new Item());
    public static final Item field_151043_k = item("gold_ingot", new Item());
    public static final Item field_151044_h = item("coal", new Item());
    public static final Item field_151045_i = item("diamond", new Item());
    public static final Item field_151062_by = item("experience_bottle", new Item());
    public static final Item field_151064_bs = item("magma_cream", new Item());
    public static final Item field_151065_br = item("blaze_powder", new Item());
    public static final Item field_151071_bq = item("fermented_spider_eye", new Item());
    public static final Item field_151072_bj = item("blaze_rod", new Item());
    public static final Item field_151073_bk = item("ghast_tear", new Item());
    public static final Item field_151079_bi = item("ender_pearl", new Item());
    public static final Item field_151083_be = item("cooked_beef", new Item());
    public static final Item field_151100_aR = item("dye", new Item().setHasSubtypes(true));
    public static final Item field_151102_aT = item("sugar", new Item());
    public static final Item field_151128_bU = item("quartz", new Item());
    public static final Item field_151134_bR = item("enchanted_book", new ItemEnchantedBook());
    public static final Item field_151137_ax = item("redstone", new Item());
    public static final Item field_151141_av = item("saddle", new Item());
    public static final Item field_151150_bK = item("golden_carrot", new Item());
    public static final Item field_151152_bP = item("fireworks", new Item());
    public static final Item field_151153_ao = item("golden_apple", new Item());
    public static final Item field_151166_bC = item("emerald", new Item());

    private static Item item(String name, Item item) {
        item.setRegistryName(new net.minecraft.util.ResourceLocation("minecraft", name)).func_77655_b(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
