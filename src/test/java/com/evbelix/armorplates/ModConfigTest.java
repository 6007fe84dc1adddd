/*
 * Checks ModConfig's settings file and config screen through the example host. Each test works on
 * the real config file path under the working directory, using the static flags that ArmorHudTest
 * also relies on. It covers loading through the main entrypoint, the save and load round trip, the
 * Mod Menu screen's toggles, parsing rules and a failed write.
 */
package com.evbelix.armorplates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import com.terraformersmc.modmenu.api.ModMenuApi;

import example.ExampleHost;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.fabricmc.api.ModInitializer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs in target/, where config/ stands as the game makes it
class ModConfigTest {
    /**
     * The path is relative to the working directory, so tests write where the game would.
     */
    private static final Path FILE = Path.of("config/alex_armor_plates.properties");

    @BeforeEach
    void reset() throws Exception {
        // The folder must exist for save to write. Deleting the file means load finds none unless
        // a test writes one.
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        ModConfig.ENABLED = true;
        ModConfig.WARNING_SOUND = true;
        ModConfig.SHOW_VANILLA_ARMOR = false;
    }

    @Test
    void mainEntrypointLoadsTheSettingsFile() throws Exception {
        // warning_sound is absent from this file and keeps its default, true.
        Files.writeString(FILE, "enabled=false\nshow_vanilla_armor=true\n");
        ((ModInitializer) ExampleHost.entrypoint("main")).onInitialize();
        assertFalse(ModConfig.ENABLED);
        assertTrue(ModConfig.WARNING_SOUND);
        assertTrue(ModConfig.SHOW_VANILLA_ARMOR);
    }

    @Test
    void saveThenLoadGivesTheValuesBack() {
        ModConfig.ENABLED = false;
        ModConfig.WARNING_SOUND = false;
        ModConfig.SHOW_VANILLA_ARMOR = true;
        ModConfig.save();
        ModConfig.ENABLED = true;
        ModConfig.WARNING_SOUND = true;
        ModConfig.SHOW_VANILLA_ARMOR = false;
        ModConfig.load();
        assertFalse(ModConfig.ENABLED);
        assertFalse(ModConfig.WARNING_SOUND);
        assertTrue(ModConfig.SHOW_VANILLA_ARMOR);
    }

    @Test
    void configScreenAppliesAndSavesTheToggles() throws Exception {
        // Mod Menu's factory is called with a null parent, which this screen never uses.
        ConfigBuilder.Screen screen = (ConfigBuilder.Screen) ((ModMenuApi) ExampleHost.entrypoint("modmenu")).getModConfigScreenFactory().create(null);
        assertEquals("Armor Plates Config", screen.title.toString());
        assertEquals("General", screen.categories.get(0).name.toString());
        List<ConfigEntryBuilder.BooleanToggle> toggles = screen.categories.get(0).entries;
        assertEquals("Enabled, Warning Sound, Show Vanilla Armor", toggles.stream().map(toggle -> toggle.title.toString()).collect(Collectors.joining(", ")));
        // Index 2 is Show Vanilla Armor, following the order asserted above. Saving runs each
        // toggle's consumer and then the runnable that writes the file.
        toggles.get(2).value = true;
        screen.save();
        assertTrue(ModConfig.SHOW_VANILLA_ARMOR);
        assertTrue(Files.readString(FILE).contains("show_vanilla_armor=true"));
    }

    @Test
    void loadKeepsTheValuesWithoutAFileAndReadsOnlyTrueAsTrue() throws Exception {
        ModConfig.ENABLED = false;
        ModConfig.load();
        assertFalse(ModConfig.ENABLED);

        ModConfig.SHOW_VANILLA_ARMOR = true;
        // Once a file exists, keys missing from it take their defaults rather than the values
        // already set. "yes" reads as false, while "TRUE" reads as true.
        Files.writeString(FILE, "warning_sound=yes\n");
        ModConfig.load();
        assertTrue(ModConfig.ENABLED);
        assertFalse(ModConfig.WARNING_SOUND);
        assertFalse(ModConfig.SHOW_VANILLA_ARMOR);

        Files.writeString(FILE, "warning_sound=TRUE\n");
        ModConfig.load();
        assertTrue(ModConfig.WARNING_SOUND);
    }

    @Test
    void saveThatCannotWriteKeepsTheValues() throws Exception {
        Path config = FILE.getParent();
        // Deleting the folder succeeds only because reset removed the file inside it.
        Files.delete(config);
        Files.writeString(config, "a file where the folder should be");
        try {
            ModConfig.ENABLED = false;
            ModConfig.save();
            assertFalse(ModConfig.ENABLED);
        } finally {
            // Files.createDirectories fails when a plain file holds the path, so the next reset
            // needs this removed.
            Files.delete(config);
        }
    }
}
