/*
 * Checks what the client shows: tooltips with and without Shift, the energy vial's totals, change
 * pop-ups and fading, sparkles around players with high-level gear, registered models and the
 * asset files they name, and the entity and altar renderers. Most assertions read what the last
 * frame or the last ticks collected: drawn text, particles, bound textures, rendered items and
 * tessellator draws.
 */
package net.welverio.godmod;

import static net.welverio.godmod.Helpers.drawn;
import static net.welverio.godmod.Helpers.energy;
import static net.welverio.godmod.Helpers.gear;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.welverio.godmod.client.model.ModelGodAvatar;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.tile.TileGodAltar;
import net.welverio.godmod.util.EnhancementHelper.Engraving;
import org.junit.jupiter.api.Test;
import standin.Game;

/** What the client shows: tooltips, the energy vial, sparkles, models and renderers. */
class ClientTest {

    /**
     * Sets the shared shift flag for one tooltip and resets it in finally, so a failing call
     * cannot leave it set for later tooltips. Formatting codes are stripped from each line.
     */
    private static List<String> tooltip(Game game, ItemStack stack, boolean shift) {
        GuiScreen.shiftKeyDown = shift;
        try {
            return stack.getTooltip(game.mc.field_71439_g).stream().map(TextFormatting::getTextWithoutFormattingCodes)
                    .collect(Collectors.toList());
        } finally {
            GuiScreen.shiftKeyDown = false;
        }
    }

    @Test
    void tooltipsShowLevelTierEngravingAndMilestones() {
        Game game = new Game();
        ItemStack sword = gear(ModItems.GOD_SWORD, 5, Engraving.GALE);
        // The first raw line starts with the light purple code followed by the level.
        assertTrue(sword.getTooltip(game.mc.field_71439_g).get(0).startsWith(TextFormatting.LIGHT_PURPLE + "+5 "));
        // At +5 the lines show the tier Consecrated, +30% damage, the engraving line and a hint to
        // hold Shift.
        assertEquals(List.of("+5 God Sword", "\u2605".repeat(10) + " Consecrated", "+30% damage",
                "\u25C6 [Gale] Faster movement", "Hold Shift for details"), tooltip(game, sword, false));
        List<String> shifted = tooltip(game, sword, true);
        assertEquals(8, shifted.size());
        assertTrue(shifted.get(4).trim().startsWith("Held weapon: 10 percent"), shifted.get(4));
        assertEquals(List.of("\u2714 +4 Glimmer", "\u2718 +7 Sweeping Arc", "\u2718 +10 Shockwave"), shifted.subList(5, 8));
        // An unenhanced helmet shows only its name and the altar hint, and a vanilla item gains no
        // lines at all.
        assertEquals(List.of("God Helmet", "Can be enhanced at a God Altar"), tooltip(game, new ItemStack(ModItems.GOD_HELMET), false));
        assertEquals(List.of("item.diamond.name"), tooltip(game, new ItemStack(Items.field_151045_i), true));
    }

    @Test
    void theEnergyVialFollowsTheReserve() {
        Game game = new Game();
        game.tick(1);
        game.renderFrame(0, 0, 0);
        assertTrue(drawn(game).containsAll(List.of("0", "/ 1000 DE")), drawn(game).toString());

        // Two gains 3 ticks apart merge into one "+150" pop-up, and the total stays hidden while
        // it shows. After 30 more ticks the pop-up is gone and "150" is drawn.
        energy(game.player).addEnergy(100);
        NetworkHandler.sync(game.player);
        game.tick(3);
        energy(game.player).addEnergy(50);
        NetworkHandler.sync(game.player);
        game.tick(2);
        game.renderFrame(0, 0, 0);
        assertTrue(drawn(game).contains("+150"), drawn(game).toString());
        assertFalse(drawn(game).contains("+100") || drawn(game).contains("150"), drawn(game).toString());
        game.tick(30);
        game.renderFrame(0, 0, 0);
        assertTrue(drawn(game).contains("150") && !drawn(game).contains("+150"), drawn(game).toString());

        // Losses 10 ticks apart stay as separate pop-ups, "-20" and "-5".
        energy(game.player).addEnergy(-20);
        NetworkHandler.sync(game.player);
        game.tick(10);
        energy(game.player).addEnergy(-5);
        NetworkHandler.sync(game.player);
        game.tick(2);
        game.renderFrame(0, 0, 0);
        assertTrue(drawn(game).containsAll(List.of("-20", "-5")), drawn(game).toString());

        game.tick(20);
        game.renderFrame(0, 0, 0);
        // The total is now 125 (150 minus 25). After 200 idle ticks its alpha must drop by more
        // than 80.
        int bright = figureAlpha(game);
        game.tick(200);
        game.renderFrame(0, 0, 0);
        assertTrue(figureAlpha(game) < bright - 80, figureAlpha(game) + " after idling, " + bright + " before");
    }

    /**
     * Returns the top byte of the ARGB colour of the drawn "125", which is its alpha. If "125" was
     * not drawn, it fails and lists what was.
     */
    private static int figureAlpha(Game game) {
        for (FontRenderer.Drawn d : game.mc.field_71466_p.drawn) {
            if (d.text.equals("125")) {
                return d.color >>> 24;
            }
        }
        throw new AssertionError(drawn(game).toString());
    }

    /**
     * Clears the client particle list, ticks, and counts what was spawned.
     */
    private static long sparkles(Game game, int ticks) {
        game.mc.field_71441_e.particles.clear();
        game.tick(ticks);
        return game.mc.field_71441_e.particles.size();
    }

    @Test
    void sparklesAroundEnhancedPlayers() {
        Game game = new Game();
        game.player.setHeldItem(EnumHand.MAIN_HAND, gear(ModItems.GOD_SWORD, 10, Engraving.NONE));
        game.tick(1);
        // The player's own +10 sword makes no sparkles while field_74320_O is 0, at least 5 over
        // 10 ticks at 1, and none while the game is paused.
        assertEquals(0, sparkles(game, 10));
        game.mc.field_71474_y.field_74320_O = 1;
        assertTrue(sparkles(game, 10) >= 5);
        game.mc.isGamePaused = true;
        assertEquals(0, sparkles(game, 10));
        game.mc.isGamePaused = false;
        game.mc.field_71474_y.field_74320_O = 0;

        // Another player holding a +7 pickaxe makes END_ROD sparkles only; at +3 it makes none.
        EntityPlayerSP other = new EntityPlayerSP(game.mc.field_71441_e, "Other");
        other.func_70107_b(2, 64, 2);
        other.setHeldItem(EnumHand.MAIN_HAND, gear(ModItems.GOD_PICKAXE, 7, Engraving.NONE));
        game.mc.field_71441_e.func_72838_d(other);
        assertTrue(sparkles(game, 8) >= 2);
        assertTrue(game.mc.field_71441_e.particles.stream().allMatch(p -> p.type() == EnumParticleTypes.END_ROD));
        other.setHeldItem(EnumHand.MAIN_HAND, gear(ModItems.GOD_PICKAXE, 3, Engraving.NONE));
        assertEquals(0, sparkles(game, 8));
        EntityEquipmentSlot[] armour = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
        Item[] pieces = {ModItems.GOD_HELMET, ModItems.GOD_BODY, ModItems.GOD_LEGS, ModItems.GOD_BOOTS};
        // Armour counts only when all four pieces are at +10: with boots at +9 there are no
        // sparkles, and raising the boots gives exactly 4 over 6 ticks.
        for (int i = 0; i < 4; i++) {
            other.setItemStackToSlot(armour[i], gear(pieces[i], i == 3 ? 9 : 10, Engraving.NONE));
        }
        assertEquals(0, sparkles(game, 6));
        other.setItemStackToSlot(EntityEquipmentSlot.FEET, gear(ModItems.GOD_BOOTS, 10, Engraving.NONE));
        assertEquals(4, sparkles(game, 6));
    }

    /** Finds a godmod asset as the game would, then the models and textures it names in turn. */
    private static void assertFound(String path) {
        // Fails with the path when an asset is missing. In JSON files, each "key": "godmod:path"
        // pair is followed in turn. "parent" maps to models/…json, "model" to models/block/…json
        // and any other key to textures/…png.
        try (InputStream in = ClientTest.class.getResourceAsStream("/assets/godmod/" + path)) {
            assertNotNull(in, "missing " + path);
            Matcher named = Pattern.compile("\"(\\w+)\": *\"godmod:([\\w/]+)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (path.endsWith(".json") && named.find()) {
                assertFound(named.group(1).equals("parent") ? "models/" + named.group(2) + ".json"
                        : named.group(1).equals("model") ? "models/block/" + named.group(2) + ".json"
                        : "textures/" + named.group(2) + ".png");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    void modelsAndRenderers() {
        Game game = new Game();
        List<String> models = ModelLoader.MODELS.entrySet().stream()
                .filter(e -> e.getKey().getRegistryName().func_110624_b().equals("godmod"))
                .map(e -> e.getValue().toString()).collect(Collectors.toList());
        // Exactly 28 godmod items have registered models.
        assertEquals(28, models.size());
        assertTrue(models.containsAll(List.of("godmod:god_scythe#inventory", "godmod:god_altar#inventory")));
        ModelLoader.MODELS.values().stream().filter(model -> model.func_110624_b().equals("godmod"))
                .forEach(model -> assertFound("models/item/" + model.getResourcePath() + ".json"));
        ForgeRegistries.BLOCKS.getValues().stream().map(Block::getRegistryName).filter(name -> name.func_110624_b().equals("godmod"))
                .forEach(name -> assertFound("blockstates/" + name.getResourcePath() + ".json"));
        for (ItemArmor.ArmorMaterial armor : List.of(ModItems.GOD_ARMOR_MATERIAL, ModItems.HELL_GOD_ARMOR_MATERIAL,
                ModItems.EMERALD_ARMOR_MATERIAL)) {
            // Armour material names carry the "godmod:" prefix; the rest is the texture base,
            // checked for layers 1 and 2.
            String texture = armor.getName().substring("godmod:".length());
            for (int layer = 1; layer <= 2; layer++) {
                assertFound("textures/models/armor/" + texture + "_layer_" + layer + ".png");
            }
        }

        EntityGodAvatar avatar = new EntityGodAvatar(game.world());
        avatar.func_70107_b(6, 64, 0.5);
        game.world().func_72838_d(avatar);
        // A copy on the mc side shares the server avatar's entity id. The copy gets STATE_SLAM,
        // and the frame must bind the avatar, glow, shield and sentinel textures.
        EntityGodAvatar copy = new EntityGodAvatar(game.mc.field_71441_e);
        copy.setEntityId(avatar.getEntityId());
        copy.func_70107_b(6, 64, 0.5);
        game.mc.field_71441_e.func_72838_d(copy);
        avatar.setHealth(100);
        game.tick(5);
        copy.func_70103_a(EntityGodAvatar.STATE_SLAM);
        game.tick(10);
        net.welverio.godmod.entity.EntityGodSentinel sentinel = new net.welverio.godmod.entity.EntityGodSentinel(game.mc.field_71441_e);
        sentinel.func_70107_b(-4, 64, 0.5);
        game.mc.field_71441_e.func_72838_d(sentinel);
        game.mc.getRenderManager().boundTextures.clear();
        game.renderFrame(0, 0, 0);
        List<String> textures = game.mc.getRenderManager().boundTextures.stream().map(ResourceLocation::toString).collect(Collectors.toList());
        assertTrue(textures.containsAll(List.of("godmod:textures/entity/god_avatar.png", "godmod:textures/entity/god_avatar_glow.png",
                "godmod:textures/entity/god_avatar_shield.png",
                "godmod:textures/entity/god_sentinel.png", "godmod:textures/entity/god_sentinel_glow.png")), textures.toString());
        ModelGodAvatar model = (ModelGodAvatar) ((net.minecraft.client.renderer.entity.RenderLivingBase<?>)
                game.mc.getRenderManager().getEntityRenderObject(copy)).func_177087_b();
        // Both the slam lean and the shield wing rotation must be past -0.1, and the head must
        // have been rendered.
        assertTrue(model.body.field_78795_f < -0.1F, "slam lean " + model.body.field_78795_f);
        assertTrue(model.wingRight.field_78796_g < -0.1F, "shield wings " + model.wingRight.field_78796_g);
        assertTrue(model.head.renderCount > 0);

        TileGodAltar altar = Helpers.buildAltar(game);
        // The altar enhances with a duration of 0. After 10 ticks, one frame renders the floating
        // sword, adds exactly one tessellator draw and turns clientRotation above 0.
        altar.startEnhancement(new ItemStack(ModItems.GOD_SWORD), 1, game.player, List.of(), 0);
        game.tick(10);
        int draws = Tessellator.func_178181_a().draws.size();
        game.renderFrame(0.5F, 0, 0);
        assertEquals(ModItems.GOD_SWORD, game.mc.func_175599_af().rendered.get(0).func_77973_b());
        assertEquals(draws + 1, Tessellator.func_178181_a().draws.size());
        assertTrue(((TileGodAltar) game.mc.field_71441_e.func_175625_s(Helpers.ALTAR)).clientRotation > 0);
    }
}
