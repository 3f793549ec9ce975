/*
 * Registers all of the mod's content with Forge across two loading phases. preInit sets up the
 * divine-energy capability, network messages, the altar tile entity, the ore generator, two
 * entities and a spawn rule. init then adds smelting recipes and the GUI handler. Forge calls the
 * handlers in phase order, so everything registered in preInit exists before init runs.
 */
package net.welverio.godmod;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.welverio.godmod.entity.EntityGodSentinel;
import net.welverio.godmod.gui.GuiHandler;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.tile.TileGodAltar;
import net.welverio.godmod.world.OreGenerator;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Mod entry point. */
@Mod(modid = Tags.MOD_ID, name = Tags.MOD_NAME, version = Tags.VERSION)
public class GodmodMod
{
    public static final Logger LOGGER = LogManager.getLogger(Tags.MOD_NAME);

    @Mod.Instance(Tags.MOD_ID)
    public static GodmodMod INSTANCE;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        CapabilityDivineEnergy.register();
        NetworkHandler.registerMessages();

        GameRegistry.registerTileEntity(TileGodAltar.class,
                new ResourceLocation(Tags.MOD_ID, "god_altar"));

        // World gen
        GameRegistry.registerWorldGenerator(new OreGenerator(), 5);

        // The mod-local entity IDs 1 and 2 must differ. 64 is the tracking range, 3 the update
        // interval in ticks, and the last two values are spawn egg colours.
        EntityRegistry.registerModEntity(new ResourceLocation(Tags.MOD_ID, "god_sentinel"),
                EntityGodSentinel.class, "god_sentinel", 1, this,
                64, 3, true, 0x7040A0, 0xE8C34A);

        EntityRegistry.registerModEntity(new ResourceLocation(Tags.MOD_ID, "god_avatar"),
                EntityGodAvatar.class, "god_avatar", 2, this,
                128, 3, true, 0x3A2A50, 0xFFD700);

        // This takes every biome registered at this moment, so the sentinel spawns as a monster in
        // all of them with weight 15, in groups of one to two.
        Biome[] biomes = ForgeRegistries.BIOMES.getValues().toArray(new Biome[0]);
        EntityRegistry.addSpawn(EntityGodSentinel.class, 15, 1, 2,
                EnumCreatureType.MONSTER, biomes);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        ModItems.registerSmelting();
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandler());
        LOGGER.info("{} loaded.", Tags.MOD_NAME);
    }
}
