/*
 * Creates one shared instance of each of the mod's five blocks as static constants and hands them
 * to Forge's block registry when the block registration event fires. onRegister only takes the
 * registry out of the event and passes it to register, which can also be called directly with any
 * block registry.
 */
package net.welverio.godmod.registry;

import net.welverio.godmod.block.BlockGodAltar;
import net.welverio.godmod.block.BlockGodBrick;
import net.welverio.godmod.block.BlockGodLuckyBlock;
import net.welverio.godmod.block.BlockGodOre;
import net.welverio.godmod.block.BlockHellGodOre;
import net.minecraft.block.Block;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

/** The mod's blocks and their registration. */
@Mod.EventBusSubscriber(modid = "godmod")
public final class ModBlocks {

    /**
     * Built when the class first loads; the item registration reads these same instances to make
     * each block's inventory item.
     */
    public static final BlockGodOre GOD_ORE = new BlockGodOre();
    public static final BlockHellGodOre HELL_GOD_ORE = new BlockHellGodOre();
    public static final BlockGodLuckyBlock GOD_LUCKY_BLOCK = new BlockGodLuckyBlock();
    public static final BlockGodBrick GOD_BRICK = new BlockGodBrick();
    public static final BlockGodAltar GOD_ALTAR = new BlockGodAltar();

    private ModBlocks() {}

    @SubscribeEvent
    public static void onRegister(RegistryEvent.Register<Block> event) {
        register(event.getRegistry());
    }

    /**
     * All five blocks go in one call, so adding a block means adding its constant both above and
     * here.
     */
    public static void register(IForgeRegistry<Block> registry) {
        registry.registerAll(GOD_ORE, HELL_GOD_ORE, GOD_LUCKY_BLOCK, GOD_BRICK, GOD_ALTAR);
    }
}
