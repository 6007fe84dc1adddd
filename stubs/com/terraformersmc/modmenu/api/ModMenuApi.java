// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint, which hands Mod Menu the config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
