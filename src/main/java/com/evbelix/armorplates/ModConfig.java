/*
 * Holds three public static boolean flags that the HUD code reads directly, loads them from and
 * saves them to a properties file, and builds a Cloth Config screen that edits them. load runs
 * once at startup; the screen's toggles write the fields, and its save action calls save to
 * persist them.
 */
package com.evbelix.armorplates;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ModConfig {
    /**
     * Relative path, resolved against the working directory; save does not create the config
     * folder, so if the folder is missing the write ends in the caught IOException.
     */
    private static final String CONFIG_FILE = "config/alex_armor_plates.properties";

    /**
     * Read by the renderer and the mixin on every frame, so changes take effect immediately.
     */
    public static boolean ENABLED = true;
    public static boolean WARNING_SOUND = true;
    public static boolean SHOW_VANILLA_ARMOR = false;

    /**
     * A missing or unreadable file keeps the current values. Absent keys default to true
     * (show_vanilla_armor to false), and any text other than "true" (any case) reads as false.
     */
    public static void load() {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(CONFIG_FILE)) {
            props.load(in);
            ENABLED = Boolean.parseBoolean(props.getProperty("enabled", "true"));
            WARNING_SOUND = Boolean.parseBoolean(props.getProperty("warning_sound", "true"));
            SHOW_VANILLA_ARMOR = Boolean.parseBoolean(props.getProperty("show_vanilla_armor", "false"));
        } catch (IOException e) {
            // File might not exist yet, use defaults
        }
    }

    public static void save() {
        Properties props = new Properties();
        // String.valueOf writes exactly true or false, which load parses back to the same values.
        props.setProperty("enabled", String.valueOf(ENABLED));
        props.setProperty("warning_sound", String.valueOf(WARNING_SOUND));
        props.setProperty("show_vanilla_armor", String.valueOf(SHOW_VANILLA_ARMOR));

        try (FileOutputStream out = new FileOutputStream(CONFIG_FILE)) {
            props.store(out, "Alex's Armor Plates Configuration");
        } catch (IOException e) {
            // A failed write keeps the in-memory values, so the session runs as chosen while the
            // file keeps its old contents.
            e.printStackTrace();
        }
    }

    public static class_437 createConfigScreen(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_30163("Armor Plates Config"));

        // Registers save as the screen's save action; this is the step that writes the toggled
        // values to disk.
        builder.setSavingRunnable(ModConfig::save);

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_30163("General"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Each toggle opens at the field's current value; setDefaultValue only sets what the reset
        // control returns to, and the save consumer writes the field on save.
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Enabled"), ENABLED)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_30163("Enable or disable the armor HUD"))
                .setSaveConsumer(newValue -> ENABLED = newValue)
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Warning Sound"), WARNING_SOUND)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_30163("Play a warning sound when armor is low"))
                .setSaveConsumer(newValue -> WARNING_SOUND = newValue)
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Show Vanilla Armor"), SHOW_VANILLA_ARMOR)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_30163("Show the vanilla armor bar above the health bar"))
                .setSaveConsumer(newValue -> SHOW_VANILLA_ARMOR = newValue)
                .build());

        return builder.build();
    }
}
