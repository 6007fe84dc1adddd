/*
 * Common entry point: logs one startup line, then calls ModConfig.load so the saved flags hold
 * from startup.
 */
package com.evbelix.armorplates;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArmorHudMod implements ModInitializer {
	public static final String MOD_ID = "alex_armor_plates";

	// Logger named after the mod id.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Alex's Armor Plates initialized!");
		ModConfig.load();
	}
}
