/*
 * Picks and runs one outcome from a fixed, weighted table of world effects when a lucky block is
 * opened on the server. A static initialiser fills EVENTS through add, which also keeps
 * totalWeight as the running sum (182 for the entries listed). execute then draws a number below
 * that sum and walks the list, subtracting weights until the number goes negative. Each outcome is
 * a LuckyEvent lambda that receives the world, block position, player and the world's random
 * source, and many of them hand off to the private helpers for drops, spawns and block placement.
 * Outcomes that change divine energy push the new value to the client through NetworkHandler.sync.
 */
package net.welverio.godmod.procedure;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.entity.EntityGodSentinel;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.registry.ModItems;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The random outcomes of opening a lucky block; one outcome is picked at random by weight.
 */
public final class LuckyBlockProcedure {

    /** A weighted entry, for internal use. */
    private static final class WeightedEvent {
        /**
         * An entry is chosen with probability weight / totalWeight, e.g. 2 in 182; a weight of 0
         * would never be picked, since subtracting it cannot push the roll below zero.
         */
        private final int weight;
        private final LuckyEvent event;
        WeightedEvent(int weight, LuckyEvent event) {
            this.weight = weight;
            this.event = event;
        }
    }

    /**
     * rand is the world's generator handed over by execute, so outcomes draw from the same stream
     * as the helpers they call.
     */
    private interface LuckyEvent {
        void execute(World world, BlockPos pos, EntityPlayer player, Random rand);
    }

    // The outcome pool, filled once when the class loads; every outcome is a stateless lambda
    private static final List<WeightedEvent> EVENTS = new ArrayList<WeightedEvent>();
    /**
     * Its initialiser sits above the static block and so runs first; placed below it, the = 0
     * would reset the sum after the entries were added, and execute would then call nextInt(0),
     * which throws.
     */
    private static int totalWeight = 0;

    static {
        // ---- Group 1: common resources ----
        add(2, (w, p, pl, r) -> dropItems(w, p, Items.field_151045_i, 16));
        add(2, (w, p, pl, r) -> dropItems(w, p, ModItems.GOD_APPLE, 2));
        add(2, (w, p, pl, r) -> dropItems(w, p, ModItems.DIVINE_SHARD, 8));
        add(2, (w, p, pl, r) -> placeTreasureChest(w, p, r));
        // Fills energy to the maximum, then syncs; sync itself returns early on the client or for
        // a player that is not an EntityPlayerMP.
        add(1, (w, p, pl, r) -> {
            IDivineEnergy cap = pl.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
            if (cap != null) {
                cap.setEnergy(cap.getMaxEnergy());
                NetworkHandler.sync(pl);
            }
        });
        add(6, (w, p, pl, r) -> dropItems(w, p, Items.field_151045_i, 3));
        add(6, (w, p, pl, r) -> dropItems(w, p, Items.field_151166_bC, 3));
        add(6, (w, p, pl, r) -> dropItems(w, p, Items.field_151043_k, 8));
        add(6, (w, p, pl, r) -> dropItems(w, p, Items.field_151042_j, 12));
        add(6, (w, p, pl, r) -> dropItems(w, p, Items.field_151044_h, 20));
        add(5, (w, p, pl, r) -> spawnXp(w, p, 10));
        add(4, (w, p, pl, r) -> dropItems(w, p, Items.field_151153_ao, 2));
        add(3, (w, p, pl, r) -> dropEnchantedBook(w, p, r));

        // ---- Group 2: entities and special effects ----
        add(4, (w, p, pl, r) -> { if (pl != null) { buff(pl); IDivineEnergy cap = pl.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null); if (cap != null) { cap.addEnergy(150); NetworkHandler.sync(pl); } } });
        // The wolf is spawned first and only then given the player, so a missing player still
        // leaves a spawned wolf.
        add(3, (w, p, pl, r) -> { EntityWolf wolf = new EntityWolf(w); spawnAt(w, p, 1.0, wolf); if (pl != null) wolf.func_193101_c(pl); });
        add(3, (w, p, pl, r) -> spawnAt(w, p, 1.0, new EntityVillager(w)));
        add(4, (w, p, pl, r) -> dropItems(w, p, ModItems.GOD_INGOT, 4));
        add(5, (w, p, pl, r) -> { dropStacks(w, p, new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.BLUE.func_176767_b()), 16); dropItems(w, p, Items.field_151137_ax, 16); });
        add(3, (w, p, pl, r) -> { dropItems(w, p, Items.field_151079_bi, 4); dropItems(w, p, Items.field_151072_bj, 4); });
        add(3, (w, p, pl, r) -> { EntityIronGolem golem = new EntityIronGolem(w); golem.func_70849_f(true); spawnAt(w, p, 1.0, golem); });
        add(3, (w, p, pl, r) -> { EntityHorse horse = new EntityHorse(w); horse.func_110234_j(true); horse.func_184779_b(pl.func_110124_au()); horse.func_174820_d(400, new ItemStack(Items.field_151141_av)); spawnAt(w, p, 1.0, horse); });
        add(4, (w, p, pl, r) -> { dropItems(w, p, Items.field_151083_be, 8); dropItems(w, p, Items.field_151025_P, 8); dropItems(w, p, Items.field_151150_bK, 4); });
        // Block-relative target: nextInt(17) - 8 puts x and z anywhere from 8 below to 8 above the
        // block's, and y is 0 to 7 above it.
        add(5, (w, p, pl, r) -> { if (pl != null) pl.func_184595_k(p.func_177958_n() + r.nextInt(17) - 8, p.func_177956_o() + r.nextInt(8), p.func_177952_p() + r.nextInt(17) - 8); });
        add(4, (w, p, pl, r) -> { w.func_72912_H().func_76084_b(true); w.func_72912_H().func_76069_a(r.nextBoolean()); });
        // 1000 or 18000, with even odds.
        add(4, (w, p, pl, r) -> w.func_72877_b(r.nextBoolean() ? 1000L : 18000L));
        add(4, (w, p, pl, r) -> { for (int i = 0; i < 3; i++) spawnAt(w, p, 1.0, new EntityRabbit(w)); });
        add(5, (w, p, pl, r) -> spawnFirework(w, p, r));
        // Eight chickens, each at its own height of 10 to 13 above the block.
        add(5, (w, p, pl, r) -> { for (int i = 0; i < 8; i++) spawnAt(w, p, 10 + r.nextInt(4), new EntityChicken(w)); });
        // Sets a 3 by 3 square centred on the block at its own height to one block state and the
        // layer directly above to another.
        add(4, (w, p, pl, r) -> {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    w.func_180501_a(new BlockPos(p.func_177958_n() + dx, p.func_177956_o(),     p.func_177952_p() + dz), Blocks.field_150432_aD.func_176223_P(), 3);
                    w.func_180501_a(new BlockPos(p.func_177958_n() + dx, p.func_177956_o() + 1, p.func_177952_p() + dz), Blocks.field_150431_aC.func_176223_P(), 3);
                }
            }
        });
        add(4, (w, p, pl, r) -> plantFlowers(w, p, r));
        // Six sheep, each coloured from an independent draw of 0 to 15, so colours can repeat.
        add(4, (w, p, pl, r) -> { for (int i = 0; i < 6; i++) { EntitySheep sheep = new EntitySheep(w); sheep.func_175512_b(EnumDyeColor.func_176764_b(r.nextInt(16))); spawnAt(w, p, 1.0, sheep); } });
        // Ten bats at heights of 1 or 2 above the block.
        add(4, (w, p, pl, r) -> { for (int i = 0; i < 10; i++) spawnAt(w, p, 1 + r.nextInt(2), new EntityBat(w)); });
        // Nine placements covering the 3 by 3 square nine blocks above the lucky block.
        add(4, (w, p, pl, r) -> {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    w.func_180501_a(new BlockPos(p.func_177958_n() + dx, p.func_177956_o() + 9, p.func_177952_p() + dz), Blocks.field_150467_bQ.func_176223_P(), 3);
                }
            }
        });

        // ---- Group 3: negative effects ----
        add(4, (w, p, pl, r) -> w.func_72885_a(null, p.func_177958_n() + 0.5, p.func_177956_o() + 0.5, p.func_177952_p() + 0.5, 3.0f, false, true));
        add(4, (w, p, pl, r) -> { for (int i = 0; i < 5; i++) spawnAt(w, p, 1.0, new EntityZombie(w)); });
        add(3, (w, p, pl, r) -> spawnAt(w, p, 1.0, new EntityCreeper(w)));
        add(3, (w, p, pl, r) -> { for (int i = 0; i < 2; i++) spawnAt(w, p, 2.0, new EntityBlaze(w)); });
        add(4, (w, p, pl, r) -> { if (pl != null) pl.func_70015_d(8); });
        // Player-relative rather than block-relative: (nextDouble - 0.5) * 100 moves x and z by an
        // amount in [-50, 50), and y rises by 0 to 15.
        add(3, (w, p, pl, r) -> { if (pl != null) pl.func_184595_k(pl.field_70165_t + (r.nextDouble() - 0.5) * 100.0, pl.field_70163_u + r.nextInt(16), pl.field_70161_v + (r.nextDouble() - 0.5) * 100.0); });
        // 200 ticks at amplifier 0.
        add(4, (w, p, pl, r) -> { if (pl != null) pl.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 200, 0)); });
        add(4, (w, p, pl, r) -> {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    w.func_180501_a(new BlockPos(p.func_177958_n() + dx, p.func_177956_o() + 1, p.func_177952_p() + dz), Blocks.field_150321_G.func_176223_P(), 3);
                }
            }
        });
        add(3, (w, p, pl, r) -> { for (int i = 0; i < 6; i++) spawnAt(w, p, 1.0, new EntitySilverfish(w)); });
        // Three effects of 600 ticks each, all at amplifier 1.
        add(4, (w, p, pl, r) -> {
            pl.func_70690_d(new PotionEffect(MobEffects.field_76438_s, 600, 1));
            pl.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 600, 1));
            pl.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 600, 1));
        });
        add(3, (w, p, pl, r) -> { for (int i = 0; i < 3; i++) spawnAt(w, p, 1.0, new EntityWitch(w)); });
        add(3, (w, p, pl, r) -> { for (int i = 0; i < 2; i++) spawnAt(w, p, 2.0, new EntityGodSentinel(w)); });
        // Weight 1, tied for the rarest outcome with the energy refill: a 1 in 182 chance.
        add(1, (w, p, pl, r) -> spawnAt(w, p, 3.0, new EntityWither(w)));
        add(2, (w, p, pl, r) -> w.func_72885_a(null, p.func_177958_n() + 0.5, p.func_177956_o() + 0.5, p.func_177952_p() + 0.5, 6.0f, true, true));
        // Visits 75 positions, the 5 by 5 area centred on the block at 1, 2 and 3 below it; the
        // block's own layer is not touched.
        add(3, (w, p, pl, r) -> {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    for (int dy = 1; dy <= 3; dy++) {
                        w.func_175698_g(new BlockPos(p.func_177958_n() + dx, p.func_177956_o() - dy, p.func_177952_p() + dz));
                    }
                }
            }
        });
        // Twelve zombies, each at a height of 2 to 7 above the block.
        add(2, (w, p, pl, r) -> { for (int i = 0; i < 12; i++) spawnAt(w, p, 2 + r.nextInt(6), new EntityZombie(w)); });
        // Centred on the player's position rather than the block's, so the strikes follow wherever
        // the player stands.
        add(2, (w, p, pl, r) -> {
            // A direct strike at the centre
            w.func_72942_c(new EntityLightningBolt(w, pl.field_70165_t, pl.field_70163_u, pl.field_70161_v, false));
            // Five bolts around it
            for (int i = 0; i < 5; i++) {
                // Each of the five bolts takes its own angle in [0, 2π) and distance in [3, 7), so
                // they land anywhere in that ring and may bunch together.
                double angle = r.nextDouble() * Math.PI * 2.0;
                double dist = 3.0 + r.nextDouble() * 4.0;
                // The ring point keeps the player's y and is passed through w.func_175645_m; the
                // bolt then takes x and z from the returned block's centre and y from that block.
                BlockPos strike = w.func_175645_m(new BlockPos(pl.field_70165_t + Math.cos(angle) * dist, pl.field_70163_u, pl.field_70161_v + Math.sin(angle) * dist));
                w.func_72942_c(new EntityLightningBolt(w, strike.func_177958_n() + 0.5, strike.func_177956_o(), strike.func_177952_p() + 0.5, false));
            }
        });
    }

    private LuckyBlockProcedure() { }

    /**
     * Appends the entry and grows the sum together, so totalWeight always equals the weights held
     * in EVENTS; it is private and called only from the static block.
     */
    private static void add(int weight, LuckyEvent event) {
        EVENTS.add(new WeightedEvent(weight, event));
        totalWeight += weight;
    }

    /**
     * Runs one random outcome. Only on the logical server, as every outcome changes the world.
     *
     * @param world  the world
     * @param pos    where the lucky block was
     * @param player the player who opened it
     */
    public static void execute(World world, BlockPos pos, EntityPlayer player) {
        // On the client side it returns before any random draw, so outcomes run only on the server
        // world.
        if (world.field_72995_K) {
            return;
        }
        // The world's own generator, shared with the helpers, which read it directly.
        Random rand = world.field_73012_v;
        // roll lies in 0 to 181. For roll 5 the loop subtracts 2, 2 and 2 (5 to 3 to 1 to -1), so
        // the third entry, eight DIVINE_SHARD drops, runs; roll 0 picks the first entry and 181
        // the last.
        int roll = rand.nextInt(totalWeight);
        for (WeightedEvent entry : EVENTS) {
            roll -= entry.weight;
            // Since roll is below the sum of all weights, some entry always drives it negative
            // while totalWeight and EVENTS agree.
            if (roll < 0) {
                entry.event.execute(world, pos, player, rand);
                return;
            }
        }
    }

    // ---------------- Helpers ----------------

    private static void dropItems(World world, BlockPos pos, Item item, int count) {
        // Each of count items becomes its own entity holding a stack of 1, so count 16 spawns 16
        // entities. Sideways speed lies in [-0.15, 0.15) per axis and upward speed in [0.10,
        // 0.35), scattering them from the block centre.
        for (int i = 0; i < count; i++) {
            EntityItem entity = new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, new ItemStack(item, 1));
            entity.func_174867_a(10);
            entity.field_70159_w = (world.field_73012_v.nextDouble() - 0.5) * 0.3;
            entity.field_70181_x =  world.field_73012_v.nextDouble() * 0.25 + 0.10;
            entity.field_70179_y = (world.field_73012_v.nextDouble() - 0.5) * 0.3;
            world.func_72838_d(entity);
        }
    }

    /**
     * Same scatter as dropItems, but built from a template stack, so values set on it, such as the
     * blue dye's damage value, reach every drop.
     */
    private static void dropStacks(World world, BlockPos pos, ItemStack template, int count) {
        for (int i = 0; i < count; i++) {
            EntityItem entity = new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, template.func_77946_l());
            entity.func_174867_a(10);
            entity.field_70159_w = (world.field_73012_v.nextDouble() - 0.5) * 0.3;
            entity.field_70181_x =  world.field_73012_v.nextDouble() * 0.25 + 0.10;
            entity.field_70179_y = (world.field_73012_v.nextDouble() - 0.5) * 0.3;
            world.func_72838_d(entity);
        }
    }

    /**
     * Places the block at pos itself, then fills the tile entity found there; if that tile is not
     * a TileEntityChest, it returns with no loot.
     */
    private static void placeTreasureChest(World world, BlockPos pos, Random rand) {
        world.func_180501_a(pos, Blocks.field_150486_ae.func_176223_P(), 3);
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileEntityChest)) {
            return;
        }
        TileEntityChest chest = (TileEntityChest) tile;
        // Loot pool
        ItemStack[] loot = new ItemStack[] {
                new ItemStack(Items.field_151045_i, 2 + rand.nextInt(4)),
                new ItemStack(Items.field_151166_bC, 3 + rand.nextInt(6)),
                new ItemStack(Items.field_151043_k, 4 + rand.nextInt(8)),
                new ItemStack(ModItems.GOD_INGOT, 1 + rand.nextInt(3)),
                new ItemStack(ModItems.DIVINE_SHARD, 2 + rand.nextInt(4)),
                new ItemStack(Items.field_151153_ao, 1 + rand.nextInt(2)),
                new ItemStack(Items.field_151079_bi, 2 + rand.nextInt(4)),
                new ItemStack(Items.field_151062_by, 4 + rand.nextInt(8))
        };
        // The final write to slot size / 2 comes after this loop and overwrites any loot drawn
        // there; with 27 slots, that is slot 13.
        int size = chest.func_70302_i_();
        // Each of the eight stacks independently has a 3 in 4 chance (nextInt(4) giving 1, 2 or 3)
        // of going in, so about six land on average.
        for (ItemStack stack : loot) {
            // 75% chance to go into a random slot
            if (rand.nextInt(4) != 0) {
                // Two stacks may draw the same slot; the later one then replaces the earlier.
                int slot = rand.nextInt(size);
                chest.func_70299_a(slot, stack);
            }
        }
        // The middle slot always gets diamonds (so the chest is never empty)
        chest.func_70299_a(size / 2, new ItemStack(Items.field_151045_i, 3));
    }

    /**
     * Covers 25 spots, a 5 by 5 square at the block's own height, and draws a flower for every
     * spot before checking it, so skipped spots still consume random values.
     */
    private static void plantFlowers(World world, BlockPos pos, Random rand) {
        // The red variants from which each non-yellow spot draws one at random.
        BlockFlower.EnumFlowerType[] types = BlockFlower.EnumFlowerType.func_176966_a(BlockFlower.EnumFlowerColor.RED);
        int planted = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos spot = pos.func_177982_a(dx, 0, dz);
                // 1/3 yellow flowers, the rest random red flowers
                IBlockState flower = rand.nextInt(3) == 0
                        ? Blocks.field_150327_N.func_176223_P()
                        : Blocks.field_150328_O.func_176223_P()
                                .func_177226_a(Blocks.field_150328_O.func_176494_l(), types[rand.nextInt(types.length)]);
                // Both checks use the red flower block, whichever flower was drawn for the spot.
                if (world.func_175623_d(spot) && Blocks.field_150328_O.func_176196_c(world, spot)) {
                    world.func_180501_a(spot, flower, 3);
                    planted++;
                }
            }
        }
        // If none could be planted, red flowers drop so the outcome still shows
        if (planted == 0) {
            // Six separate item entities, scattered as dropItems does.
            dropItems(world, pos, Item.func_150898_a(Blocks.field_150328_O), 6);
        }
    }

    /**
     * Each orb is worth 5 to 14 (5 + nextInt(10)), so the 10-orb outcome gives between 50 and 140
     * in total.
     */
    private static void spawnXp(World world, BlockPos pos, int orbs) {
        for (int i = 0; i < orbs; i++) {
            EntityXPOrb orb = new EntityXPOrb(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5,
                    5 + world.field_73012_v.nextInt(10));
            world.func_72838_d(orb);
        }
    }

    /**
     * Outcomes build entities without a position and place them here: x and z at the block centre,
     * y at the block plus yOffset, a first angle in [0, 360) and 0 for the second.
     */
    private static void spawnAt(World world, BlockPos pos, double yOffset, EntityLiving entity) {
        entity.func_70012_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + yOffset, pos.func_177952_p() + 0.5,
                world.field_73012_v.nextFloat() * 360.0f, 0.0f);
        world.func_72838_d(entity);
    }

    /**
     * Both effects at amplifier 1, one lasting 200 ticks and the other 1200.
     */
    private static void buff(EntityPlayer player) {
        player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 200,  1));
        player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 1200, 1));
    }

    private static void dropEnchantedBook(World world, BlockPos pos, Random rand) {
        Enchantment[] options = new Enchantment[] {
                Enchantments.field_185302_k,
                Enchantments.field_180310_c,
                Enchantments.field_185305_q,
                Enchantments.field_185308_t,
                Enchantments.field_185304_p,
                Enchantments.field_185309_u,
                Enchantments.field_185307_s,
                Enchantments.field_185306_r
        };
        // One of eight, each equally likely.
        Enchantment enchantment = options[rand.nextInt(options.length)];
        // The level runs from 1 up to the value enchantment.func_77325_b() returns; a return of 4
        // gives 1 to 4.
        int level = 1 + rand.nextInt(enchantment.func_77325_b());

        ItemStack book = new ItemStack(Items.field_151134_bR);
        ItemEnchantedBook.func_92115_a(book, new EnchantmentData(enchantment, level));

        // Unlike dropItems, the book gets no starting velocity.
        EntityItem entity = new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, book);
        entity.func_174867_a(10);
        world.func_72838_d(entity);
    }

    private static void spawnFirework(World world, BlockPos pos, Random rand) {
        // Built up as the nested compound Fireworks { Flight, Explosions [ one explosion ] },
        // which is stored on the rocket item stack given to the entity.
        final NBTTagCompound explosion = new NBTTagCompound();
        explosion.func_74757_a("Flicker", true);
        explosion.func_74757_a("Trail",   rand.nextBoolean());
        // Type is 0 to 4 and the single colour 0 to 0xFFFFFE, since nextInt excludes its bound.
        explosion.func_74768_a("Type",    rand.nextInt(5));
        explosion.func_74783_a("Colors", new int[] { rand.nextInt(0xFFFFFF) });

        final NBTTagList explosions = new NBTTagList();
        explosions.func_74742_a(explosion);

        final NBTTagCompound fireworks = new NBTTagCompound();
        // Flight is 1 or 2.
        fireworks.func_74768_a("Flight", 1 + rand.nextInt(2));
        fireworks.func_74782_a("Explosions", explosions);

        final NBTTagCompound stackTag = new NBTTagCompound();
        stackTag.func_74782_a("Fireworks", fireworks);

        final ItemStack firework = new ItemStack(Items.field_151152_bP);
        firework.func_77982_d(stackTag);

        final EntityFireworkRocket rocket = new EntityFireworkRocket(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5,
                pos.func_177952_p() + 0.5, firework);
        world.func_72838_d(rocket);
    }
}
