/*
 * Defines which gear can be enhanced or engraved, how a stack's level and engraving are read from
 * and written to its NBT, and the cost, duration, milestone and stat curves that depend on the
 * level. A stack qualifies only if its registry name passes the "godmod" check and its item is a
 * sword, pickaxe or armor. Levels are clamped to 0..MAX_LEVEL on both read and write, and the
 * appearance tier is computed from the level by Tier.of rather than stored. Engravings are saved
 * by their string id and resolved back through Engraving.fromId, so an unknown id reads as NONE.
 * Costs are returned as AltarCost objects for the altar to check and charge.
 */
package net.welverio.godmod.util;

import javax.annotation.Nullable;

import net.welverio.godmod.registry.ModItems;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

/**
 * <p>Levels, engravings, enhancement curves and the gear categories that can be enhanced or engraved.</p>
 * <p>"Level" is one unified name for every enhanceable item: a stat bonus on weapons and tools, a
 * damage-reduction percentage on armor. Levels and engravings are stored in the item's NBT.</p>
 */
public final class EnhancementHelper
{
    /**
     * getLevel and getEngraving read these exact keys, so renaming either makes values already
     * saved on existing stacks read as level 0 or NONE.
     */
    public static final String TAG_LEVEL = "GodEnhancement";
    public static final String TAG_ENGRAVING = "GodEngraving";

    /**
     * Upper clamp for getLevel and setLevel and the minimum of MYTHIC; SHARD_COSTS and
     * ENERGY_COSTS hold ten entries, one for each current level 0 to 9.
     */
    public static final int MAX_LEVEL = 10;

    /**
     * Minimum level of the CONSECRATED tier and the first weapon and tool milestone.
     */
    public static final int CONSECRATED_LEVEL = 4;

    public static final int CELESTIAL_LEVEL = 7;

    /** Target levels at or above this value require a Divine Core. */
    public static final int CORE_REQUIRED_FROM = 8;

    /** Highest target level at which a great success is possible. */
    public static final int GREAT_SUCCESS_MAX_TARGET = 6;
    /** Chance of a great success. */
    public static final float GREAT_SUCCESS_CHANCE = 0.10F;

    /**
     * Linear step per level, so level 5 gives 1 + 0.06 × 5 = 1.30 damage.
     */
    public static final float WEAPON_BONUS_PER_LEVEL = 0.06F;

    /**
     * Level 5 gives 1 + 0.08 × 5 = 1.40 speed.
     */
    public static final float TOOL_BONUS_PER_LEVEL = 0.08F;

    /**
     * Applied to the summed level of all worn armor; four pieces at level 10 give 40 × 0.0075 =
     * 0.30, exactly the cap.
     */
    public static final float ARMOR_REDUCTION_PER_LEVEL = 0.0075F;

    /** Total armor damage reduction never exceeds 30%. */
    public static final float ARMOR_REDUCTION_CAP = 0.30F;

    /**
     * Only static members; never instantiated.
     */
    private EnhancementHelper()
    {
    }

    /**
     * Gear classes that categoryOf sorts stacks into; NONE means the stack cannot be enhanced or
     * engraved.
     */
    public static enum Category
    {
        NONE, WEAPON, TOOL, ARMOR;

        public String key()
        {
            // Used to build perk keys, so WEAPON yields "weapon".
            return name().toLowerCase();
        }
    }

    /**
     * <p>The appearance tiers, each reached from its minimum level upward.</p>
     */
    public static enum Tier
    {
        /**
         * Entries must stay in ascending minLevel order, because of() keeps the last tier whose
         * minimum the level reaches.
         */
        MORTAL("mortal", 0, TextFormatting.GRAY, 0xAAAAAA),
        AWAKENED("awakened", 1, TextFormatting.AQUA, 0x7FE5FF),
        CONSECRATED("consecrated", CONSECRATED_LEVEL, TextFormatting.LIGHT_PURPLE, 0xD28CFF),
        CELESTIAL("celestial", CELESTIAL_LEVEL, TextFormatting.YELLOW, 0xFFE066),
        MYTHIC("mythic", MAX_LEVEL, TextFormatting.GOLD, 0xFFAA00);

        public final String id;
        public final int minLevel;
        public final TextFormatting format;
        public final int color;

        private Tier(String id, int minLevel, TextFormatting format, int color)
        {
            this.id = id;
            this.minLevel = minLevel;
            this.format = format;
            this.color = color;
        }

        public String nameKey()
        {
            return "tier.godmod." + id;
        }

        /**
         * <p>Derived from the level instead of a second field on the items.</p>
         */
        public static Tier of(int level)
        {
            // Example: level 5 reaches MORTAL (0), AWAKENED (1) and CONSECRATED (4) but not
            // CELESTIAL (7), giving CONSECRATED; a negative level reaches none and stays MORTAL.
            Tier result = MORTAL;

            for (Tier tier : values())
            {
                if (level >= tier.minLevel)
                {
                    result = tier;
                }
            }

            return result;
        }
    }

    /**
     * <p>Engravings applied at the altar, each limited to certain gear categories.</p>
     */
    public static enum Engraving
    {
        /**
         * NONE lists no categories, so appliesTo is false for it whatever the category.
         */
        NONE("none", TextFormatting.GRAY, 0xAAAAAA),
        GALE("gale", TextFormatting.AQUA, 0x70E0FF, Category.WEAPON, Category.TOOL, Category.ARMOR),
        INFERNO("inferno", TextFormatting.RED, 0xFF6A30, Category.WEAPON),
        VAMPIRISM("vampirism", TextFormatting.DARK_RED, 0xE83050, Category.WEAPON),
        RETRIBUTION("retribution", TextFormatting.YELLOW, 0xFFE08A, Category.ARMOR),
        PROSPECTOR("prospector", TextFormatting.GREEN, 0x5FD38D, Category.TOOL);

        public final String id;
        public final TextFormatting format;
        public final int color;
        private final Category[] categories;

        private Engraving(String id, TextFormatting format, int color, Category... categories)
        {
            this.id = id;
            this.format = format;
            this.color = color;
            this.categories = categories;
        }

        public boolean appliesTo(Category category)
        {
            for (Category c : this.categories)
            {
                if (c == category)
                {
                    return true;
                }
            }

            return false;
        }

        public String nameKey()
        {
            return "engraving.godmod." + id + ".name";
        }

        public String descKey()
        {
            return "engraving.godmod." + id + ".desc";
        }

        /**
         * <p>Energy and materials needed to apply this engraving.</p>
         */
        public AltarCost cost()
        {
            // Builds a new AltarCost on each call; NONE falls to the default case, which costs
            // zero energy and no materials.
            switch (this)
            {
                case GALE:
                    return new AltarCost(250, new ItemStack(Items.field_151008_G, 8),
                            new ItemStack(Items.field_151102_aT, 16),
                            new ItemStack(ModItems.DIVINE_SHARD, 4));
                case INFERNO:
                    return new AltarCost(350, new ItemStack(Items.field_151065_br, 8),
                            new ItemStack(Items.field_151064_bs, 4),
                            new ItemStack(ModItems.DIVINE_SHARD, 6));
                case VAMPIRISM:
                    return new AltarCost(350, new ItemStack(Items.field_151073_bk, 2),
                            new ItemStack(Items.field_151071_bq, 4),
                            new ItemStack(ModItems.DIVINE_SHARD, 6));
                case RETRIBUTION:
                    return new AltarCost(300, new ItemStack(Items.field_151128_bU, 16),
                            new ItemStack(Items.field_151043_k, 4),
                            new ItemStack(ModItems.DIVINE_SHARD, 6));
                case PROSPECTOR:
                    // This stack also carries a metadata value taken from EnumDyeColor.BLUE,
                    // unlike the other requirements, which are built with count only.
                    return new AltarCost(250, new ItemStack(Items.field_151100_aR, 16, EnumDyeColor.BLUE.func_176767_b()),
                            new ItemStack(Items.field_151137_ax, 16),
                            new ItemStack(ModItems.DIVINE_SHARD, 4));
                default:
                    return new AltarCost(0);
            }
        }

        /**
         * Case-insensitive, so "Inferno" gives INFERNO; an unknown id, "none" or null gives NONE,
         * since equalsIgnoreCase(null) is false.
         */
        public static Engraving fromId(String id)
        {
            for (Engraving e : values())
            {
                if (e.id.equalsIgnoreCase(id))
                {
                    return e;
                }
            }

            return NONE;
        }

        /** Looks up by ordinal; NONE and out-of-range ordinals give null. */
        @Nullable
        public static Engraving byOrdinal(int ordinal)
        {
            Engraving[] values = values();
            // The lower bound excludes NONE at ordinal 0; 3 gives VAMPIRISM, while 6 or -1 give
            // null.
            return (ordinal > 0 && ordinal < values.length) ? values[ordinal] : null;
        }
    }

    public static Category categoryOf(@Nullable ItemStack stack)
    {
        if (stack == null || stack.func_190926_b())
        {
            return Category.NONE;
        }

        Item item = stack.func_77973_b();

        /* Only godmod gear is upgradeable. */
        ResourceLocation registryName = item.getRegistryName();

        if (registryName == null || !"godmod".equals(registryName.func_110624_b()))
        {
            return Category.NONE;
        }

        // Checked in order sword, pickaxe, armor; any other item class from the mod, enchanted or
        // not, is NONE.
        if (item instanceof ItemSword)
        {
            return Category.WEAPON;
        }

        if (item instanceof ItemPickaxe)
        {
            return Category.TOOL;
        }

        if (item instanceof ItemArmor)
        {
            return Category.ARMOR;
        }

        return Category.NONE;
    }

    /**
     * AltarCost.matches calls this to skip upgradeable stacks, so enhanceable gear is never taken
     * as an altar material.
     */
    public static boolean isUpgradeable(@Nullable ItemStack stack)
    {
        return categoryOf(stack) != Category.NONE;
    }

    public static int getLevel(ItemStack stack)
    {
        NBTTagCompound tag = stack.func_77978_p();

        if (tag != null && tag.func_74764_b(TAG_LEVEL))
        {
            // A stored 15 reads as 10 and a stored -3 reads as 0.
            return Math.min(MAX_LEVEL, Math.max(0, tag.func_74762_e(TAG_LEVEL)));
        }

        return 0;
    }

    public static void setLevel(ItemStack stack, int level)
    {
        // A new NBTTagCompound is attached first so the following write has a compound to go into.
        if (!stack.func_77942_o())
        {
            stack.func_77982_d(new NBTTagCompound());
        }

        // Clamped the same way as getLevel, so setLevel(stack, 12) stores 10.
        stack.func_77978_p().func_74768_a(TAG_LEVEL, Math.min(MAX_LEVEL, Math.max(0, level)));
    }

    public static Engraving getEngraving(ItemStack stack)
    {
        NBTTagCompound tag = stack.func_77978_p();

        if (tag != null && tag.func_74764_b(TAG_ENGRAVING))
        {
            // An id not matching any constant falls back to NONE rather than failing.
            return Engraving.fromId(tag.func_74779_i(TAG_ENGRAVING));
        }

        return Engraving.NONE;
    }

    public static void setEngraving(ItemStack stack, Engraving engraving)
    {
        if (!stack.func_77942_o())
        {
            stack.func_77982_d(new NBTTagCompound());
        }

        // NONE removes the key instead of storing "none", and getEngraving still returns NONE
        // because the key is then absent.
        if (engraving == Engraving.NONE)
        {
            stack.func_77978_p().func_82580_o(TAG_ENGRAVING);
        }
        else
        {
            stack.func_77978_p().func_74778_a(TAG_ENGRAVING, engraving.id);
        }
    }

    /* ------------------------------------------------------------------ */
    /* Cost curves                                                         */
    /* ------------------------------------------------------------------ */

    /** Indexed by the item's current level. */
    private static final int[] SHARD_COSTS = new int[] {2, 3, 4, 5, 6, 8, 10, 12, 14, 16};
    /**
     * Parallel to SHARD_COSTS; both are indexed by the current level, not the target.
     */
    private static final int[] ENERGY_COSTS = new int[] {100, 150, 200, 250, 300, 400, 500, 600, 800, 1000};

    /**
     * <p>Materials and energy for one enhancement step from the given level.</p>
     */
    public static AltarCost enhanceCost(int currentLevel)
    {
        // Clamps the index so level 10 reuses the last entry (16 shards, 1000 energy) and negative
        // levels use the first.
        int index = Math.max(0, Math.min(SHARD_COSTS.length - 1, currentLevel));

        ItemStack shards = new ItemStack(ModItems.DIVINE_SHARD, SHARD_COSTS[index]);

        // Decided on the target level: from level 7 the step to 8 costs 12 shards, 600 energy and
        // one Divine Core, while from level 6 it costs 10 shards and 500 energy only.
        if (needsCore(currentLevel + 1))
        {
            return new AltarCost(ENERGY_COSTS[index], shards,
                    new ItemStack(ModItems.DIVINE_CORE, 1));
        }

        return new AltarCost(ENERGY_COSTS[index], shards);
    }

    public static boolean needsCore(int targetLevel)
    {
        return targetLevel >= CORE_REQUIRED_FROM;
    }

    /**
     * Targets 1 through 6 allow a great success; target 7 onward never does.
     */
    public static boolean canGreatSuccess(int targetLevel)
    {
        return targetLevel <= GREAT_SUCCESS_MAX_TARGET;
    }

    /** Ritual length in ticks, growing with the target level. */
    public static int enhanceDuration(int targetLevel)
    {
        // Target 10 gives 60 + 10 × 8 = 140 ticks, seven seconds at 20 ticks per second.
        return 60 + targetLevel * 8;
    }

    /* ------------------------------------------------------------------ */
    /* Milestones                                                          */
    /* ------------------------------------------------------------------ */

    private static final int[] ITEM_MILESTONES = new int[] {CONSECRATED_LEVEL, CELESTIAL_LEVEL, MAX_LEVEL};

    /**
     * Armor gains its only perk at the maximum level.
     */
    private static final int[] ARMOR_MILESTONES = new int[] {MAX_LEVEL};

    /**
     * <p>Levels at which a category gains a perk; empty for categories without any.</p>
     */
    public static int[] milestones(Category category)
    {
        // WEAPON, TOOL and ARMOR get the shared static arrays, so a caller writing into the result
        // changes it for every later call; NONE gets a fresh empty array.
        switch (category)
        {
            case WEAPON:
            case TOOL:
                return ITEM_MILESTONES;
            case ARMOR:
                return ARMOR_MILESTONES;
            default:
                return new int[0];
        }
    }

    public static String perkKey(Category category, int level)
    {
        // WEAPON at level 4 gives "perk.godmod.weapon.4".
        return "perk.godmod." + category.key() + "." + level;
    }

    /**
     * Relies on the milestone arrays being ascending: a weapon at level 5 gives 7, at level 10
     * gives -1, armor at 3 gives 10, and NONE always gives -1.
     */
    public static int nextMilestone(Category category, int level)
    {
        for (int milestone : milestones(category))
        {
            if (milestone > level)
            {
                return milestone;
            }
        }

        return -1;
    }

    /* ------------------------------------------------------------------ */
    /* Stat values                                                         */
    /* ------------------------------------------------------------------ */

    public static float weaponDamageMultiplier(int level)
    {
        // No clamp here; the level is expected to come from getLevel, which keeps it within 0..10.
        return 1.0F + WEAPON_BONUS_PER_LEVEL * level;
    }

    public static float toolSpeedMultiplier(int level)
    {
        return 1.0F + TOOL_BONUS_PER_LEVEL * level;
    }

    public static float armorDamageReduction(int totalLevels)
    {
        // 20 summed levels give 0.15; 45 would give 0.3375 and is capped to 0.30.
        return Math.min(ARMOR_REDUCTION_CAP, ARMOR_REDUCTION_PER_LEVEL * totalLevels);
    }

    /** Bonus of the given level as a percentage, for display. */
    public static float statPercent(Category category, int level)
    {
        // Percent for one item's level with no cap applied, so weapon level 5 shows 30 and armor
        // shows the per-piece share only.
        switch (category)
        {
            case WEAPON:
                return WEAPON_BONUS_PER_LEVEL * level * 100.0F;
            case TOOL:
                return TOOL_BONUS_PER_LEVEL * level * 100.0F;
            case ARMOR:
                return ARMOR_REDUCTION_PER_LEVEL * level * 100.0F;
            default:
                return 0.0F;
        }
    }

    /** Sum of all enhanced armor pieces' levels equipped on the entity. */
    public static int totalArmorLevel(EntityLivingBase entity)
    {
        int total = 0;

        // Skips the hand slots and visits only slots whose type is ARMOR.
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
        {
            if (slot.func_188453_a() != EntityEquipmentSlot.Type.ARMOR)
            {
                continue;
            }

            ItemStack stack = entity.func_184582_a(slot);

            // Armor outside the mod adds nothing even if it carries the level tag, because
            // categoryOf returns NONE for it.
            if (categoryOf(stack) == Category.ARMOR)
            {
                total += getLevel(stack);
            }
        }

        return total;
    }

    /**
     * <p>Engraved armor pieces carrying the given engraving, equipped on the entity.</p>
     */
    public static int countArmorEngraving(EntityLivingBase entity, Engraving engraving)
    {
        int count = 0;

        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
        {
            if (slot.func_188453_a() != EntityEquipmentSlot.Type.ARMOR)
            {
                continue;
            }

            ItemStack stack = entity.func_184582_a(slot);

            // Same filter as totalArmorLevel: only pieces categoryOf marks as ARMOR are counted.
            if (categoryOf(stack) == Category.ARMOR && getEngraving(stack) == engraving)
            {
                ++count;
            }
        }

        return count;
    }

    public static String formatPercent(float value)
    {
        // Rounds to one decimal: 30.0 prints "30", 12.34 becomes 123.4, then 123, then "12.3".
        float rounded = Math.round(value * 10.0F) / 10.0F;

        if (rounded == (int) rounded)
        {
            return Integer.toString((int) rounded);
        }

        return Float.toString(rounded);
    }
}
