/*
 * Maps each listed mod item and block to its inventory model when the client's model-registry
 * event fires, then attaches renderers for the two entity classes and the altar tile entity.
 * Blocks go through registerBlock, which hands off to registerItem, so every mapping follows the
 * same metadata-0, "inventory" rule.
 */
package net.welverio.godmod.client;

import net.welverio.godmod.client.render.RenderGodAvatar;
import net.welverio.godmod.client.render.RenderGodSentinel;
import net.welverio.godmod.client.render.TileEntityGodAltarRenderer;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.welverio.godmod.entity.EntityGodSentinel;
import net.welverio.godmod.registry.ModBlocks;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.tile.TileGodAltar;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Client-only model/entity-renderer wiring. Kept out of the common registration
 * so the server never loads client-only classes.
 */
@Mod.EventBusSubscriber(modid = "godmod", value = Side.CLIENT)
public final class ClientModelHandler {

    /**
     * The private constructor keeps this static-only holder from being instantiated.
     */
    private ClientModelHandler() {
    }

    @SubscribeEvent
    public static void onModelRegistry(ModelRegistryEvent event) {
        registerItem(ModItems.GOD_INGOT);
        registerItem(ModItems.HELL_GOD_INGOT);
        registerItem(ModItems.GOD_PICKAXE);
        registerItem(ModItems.HELL_GOD_PICKAXE);
        registerItem(ModItems.GOD_SWORD);
        registerItem(ModItems.HELL_GOD_SWORD);
        registerItem(ModItems.GOD_SCYTHE);
        registerItem(ModItems.GOD_APPLE);
        registerItem(ModItems.HELL_GOD_APPLE);
        registerItem(ModItems.GOD_HELMET);
        registerItem(ModItems.GOD_BODY);
        registerItem(ModItems.GOD_LEGS);
        registerItem(ModItems.GOD_BOOTS);
        registerItem(ModItems.HELL_GOD_HELMET);
        registerItem(ModItems.HELL_GOD_BODY);
        registerItem(ModItems.HELL_GOD_LEGS);
        registerItem(ModItems.HELL_GOD_BOOTS);
        registerItem(ModItems.EMERALD_ARMOR_HELMET);
        registerItem(ModItems.EMERALD_ARMOR_BODY);
        registerItem(ModItems.EMERALD_ARMOR_LEGS);
        registerItem(ModItems.EMERALD_ARMOR_BOOTS);
        registerBlock(ModBlocks.GOD_ORE);
        registerBlock(ModBlocks.HELL_GOD_ORE);
        registerBlock(ModBlocks.GOD_LUCKY_BLOCK);
        registerBlock(ModBlocks.GOD_BRICK);
        registerBlock(ModBlocks.GOD_ALTAR);

        registerItem(ModItems.DIVINE_SHARD);
        registerItem(ModItems.DIVINE_CORE);

        // Constructor references act as render factories, so Forge creates these renderers later
        // with its render manager rather than here.
        RenderingRegistry.registerEntityRenderingHandler(EntityGodSentinel.class, RenderGodSentinel::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityGodAvatar.class, RenderGodAvatar::new);

        // Unlike the entity renderers, the tile renderer is a single instance built right here and
        // bound to the TileGodAltar class.
        ClientRegistry.bindTileEntitySpecialRenderer(TileGodAltar.class, new TileEntityGodAltarRenderer());
    }

    private static void registerItem(Item item) {
        // Only metadata 0 is mapped. An item whose registry name is godmod:x gets the model
        // godmod:x#inventory.
        ModelLoader.setCustomModelResourceLocation(item, 0,
                new ModelResourceLocation(item.getRegistryName(), "inventory"));
    }

    private static void registerBlock(Block block) {
        // Passes whatever Item.func_150898_a returns for the block to registerItem, so blocks
        // share the item mapping rule.
        registerItem(Item.func_150898_a(block));
    }
}
