/*
 * Builds one Game and checks, in a single test, that loading the mod fills the registries a player
 * meets: blocks, items, the altar tile entity, the ore world generator, both mobs with their biome
 * spawns, smelting recipes, the GUI handler, the sync packet, the divine energy capability and the
 * creative tab icon. Each check reads global registries or objects that the Game constructor sets
 * up, so all of them must run after it. The private helper narrows a registry's keys to paths in
 * the godmod namespace, so vanilla entries do not enter the counts or the ordered block list.
 */
package net.welverio.godmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.welverio.godmod.entity.EntityGodSentinel;
import net.welverio.godmod.gui.GuiHandler;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.network.PacketSyncDivineEnergy;
import net.welverio.godmod.registry.ModBlocks;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.tile.TileGodAltar;
import net.welverio.godmod.world.OreGenerator;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Loading GodMod the way the host does, and what a player then finds in the game. */
class LoadTest {

    /**
     * Keeps the keys whose namespace (func_110624_b) is godmod and returns their paths in the
     * set's own iteration order; the block check below compares with an ordered list, so it relies
     * on that order matching registration order.
     */
    private static List<String> godmod(java.util.Set<ResourceLocation> keys) {
        return keys.stream().filter(k -> k.func_110624_b().equals("godmod")).map(ResourceLocation::getResourcePath)
                .collect(Collectors.toList());
    }

    @Test
    void loadingRegistersEverythingThePlayerMeets() {
        Game game = new Game();

        // List.equals compares position by position, so the five blocks must be present and in
        // exactly this order.
        assertEquals(List.of("god_ore", "hell_god_ore", "god_lucky_block", "god_brick", "god_altar"),
                godmod(ForgeRegistries.BLOCKS.getKeys()));
        List<String> items = godmod(ForgeRegistries.ITEMS.getKeys());
        // Exactly 28 godmod items; god_altar is expected here as well as among the blocks, so the
        // altar block also has an item.
        assertEquals(28, items.size());
        assertTrue(items.containsAll(List.of("god_ingot", "god_scythe", "divine_core", "emerald_armorboots", "god_altar")));

        // The tile entity registry must map the altar's name to the altar tile class.
        assertEquals(TileGodAltar.class, TileEntity.REGISTRY.get(new ResourceLocation("godmod", "god_altar")));
        // Only checks that some registered world generator is an OreGenerator, not how many there
        // are.
        assertTrue(GameRegistry.getWorldGenerators().stream().anyMatch(OreGenerator.class::isInstance));

        assertEquals(EntityGodSentinel.class, EntityRegistry.ENTRIES.get(new ResourceLocation("godmod", "god_sentinel")).entityClass());
        // The avatar's entry carries the spawn-egg secondary colour 0xFFD700 as well as its class.
        assertEquals(0xFFD700, EntityRegistry.ENTRIES.get(new ResourceLocation("godmod", "god_avatar")).eggSecondary());
        assertEquals(EntityGodAvatar.class, EntityRegistry.ENTRIES.get(new ResourceLocation("godmod", "god_avatar")).entityClass());
        // Every registered biome, vanilla ones included, must list the sentinel among its monster
        // spawns; the biome's name is the failure message.
        for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
            assertTrue(biome.getSpawnableList(EnumCreatureType.MONSTER).stream()
                    .anyMatch(entry -> entry.entityClass == EntityGodSentinel.class), biome.getRegistryName().toString());
        }

        // Smelting each ore must give its own ingot; func_77973_b reads the item out of the result
        // stack.
        assertEquals(ModItems.GOD_INGOT, FurnaceRecipes.instance().getSmeltingResult(new ItemStack(ModBlocks.GOD_ORE)).func_77973_b());
        assertEquals(ModItems.HELL_GOD_INGOT, FurnaceRecipes.instance().getSmeltingResult(new ItemStack(ModBlocks.HELL_GOD_ORE)).func_77973_b());

        // The GUI handler must be bound to the mod instance the Game loaded.
        assertInstanceOf(GuiHandler.class, NetworkRegistry.INSTANCE.getGuiHandler(game.mod));
        assertTrue(NetworkHandler.CHANNEL.isRegistered(PacketSyncDivineEnergy.class));
        // The capability field must be filled at load, and the player must then carry an instance
        // of it.
        assertNotNull(CapabilityDivineEnergy.DIVINE_ENERGY);
        assertNotNull(game.player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null));
        assertEquals(ModItems.GOD_INGOT, ModCreativeTabs.GOD_TAB.getIconItemStack().func_77973_b());
    }
}
