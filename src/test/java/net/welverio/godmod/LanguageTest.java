/*
 * Gathers every translation key the mod can show, then checks that the English table has each one
 * and formats it with two arguments. Keys come from quoted literals in the main sources, plus keys
 * built at run time from entity registrations, statuses, tiers, engravings and category
 * milestones. new Game() runs first so the registries and translations are loaded. The second test
 * checks a real status message that takes an argument.
 */
package net.welverio.godmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.resources.I18n;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.util.EnhancementHelper;
import net.welverio.godmod.util.EnhancementService;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Every key the mod can show a player reads as English. */
class LanguageTest {
    /**
     * Matches a quoted string of one or more letter-only segments, then godmod, then one or more
     * segments of lowercase letters, digits or underscores, such as "tooltip.godmod.stat.x", and
     * captures it without the quotes.
     */
    private static final Pattern LITERAL_KEY = Pattern.compile("\"((?:[a-zA-Z]+\\.)+godmod(?:\\.[a-z0-9_]+)+)\"");

    @Test
    void everyKeyTheCodeProducesIsTranslated() throws IOException {
        new Game();
        List<String> keys = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // Whole files are scanned, so a matching literal in a comment counts too; the path is
            // relative, so the test must run from the project root.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher matcher = LITERAL_KEY.matcher(Files.readString(file));
                while (matcher.find()) {
                    keys.add(matcher.group(1));
                }
            }
        }
        // The shockwave damage type matches the pattern but is not player-facing text; remove
        // drops only its first occurrence.
        keys.remove(net.welverio.godmod.event.EnhancementEvents.SHOCKWAVE_DAMAGE_TYPE);
        keys.add("itemGroup.godmod");
        // Entity names never appear as literals, so their keys are built from each registration's
        // name.
        EntityRegistry.ENTRIES.values().forEach(entry -> keys.add("entity.godmod." + entry.name() + ".name"));
        for (EnhancementService.Status status : EnhancementService.Status.values()) {
            keys.add(status.key());
        }
        for (EnhancementHelper.Tier tier : EnhancementHelper.Tier.values()) {
            keys.add(tier.nameKey());
        }
        for (EnhancementHelper.Engraving engraving : EnhancementHelper.Engraving.values()) {
            // NONE has no name or description keys.
            if (engraving != EnhancementHelper.Engraving.NONE) {
                keys.addAll(List.of(engraving.nameKey(), engraving.descKey(), engraving.descKey() + ".short"));
            }
        }
        for (EnhancementHelper.Category category : EnhancementHelper.Category.values()) {
            // Each milestone level of each category needs a perk key and a .desc key; stat keys
            // are added for every category except NONE.
            for (int level : EnhancementHelper.milestones(category)) {
                keys.addAll(List.of(EnhancementHelper.perkKey(category, level), EnhancementHelper.perkKey(category, level) + ".desc"));
            }
            if (category != EnhancementHelper.Category.NONE) {
                keys.addAll(List.of("tooltip.godmod.stat." + category.key(), "gui.godmod.altar.stat." + category.key()));
            }
        }
        // The floor of 100 catches a walk that found no sources.
        assertTrue(keys.size() > 100, "keys found: " + keys.size());
        for (String key : keys) {
            assertTrue(I18n.hasKey(key), "no English for " + key);
            // Formatting with two placeholder arguments must not produce text starting with
            // "Format error".
            assertFalse(I18n.func_135052_a(key, "1", "2").startsWith("Format error"), key);
        }
        // A godmod item whose display name still contains .name has no translation.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item.getRegistryName().func_110624_b().equals("godmod")) {
                String name = new ItemStack(item).func_82833_r();
                assertFalse(name.contains(".name"), name);
            }
        }
    }

    @Test
    void aMessageWithArgumentsReadsAsEnglish() {
        Game game = new Game();
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.GOD_SCYTHE));
        // Using the scythe without energy yields the cost message; it must show 150 and contain
        // neither godmod nor an unfilled %.
        game.useItem(EnumHand.MAIN_HAND);
        String message = game.player.status.get(0).getUnformattedText();
        assertTrue(message.contains("150"), message);
        assertFalse(message.contains("godmod") || message.contains("%"), message);
        assertEquals("God Scythe", new ItemStack(ModItems.GOD_SCYTHE).func_82833_r());
    }
}
