// Example host, not part of the mod: plays the part of Fabric Loader, Mixin, Mod Menu and the game, so that
// the mod starts here, draws a few frames of its HUD, then saves its config screen.
package example;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.*;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ExampleHost {
    private static final JsonObject MOD = read("fabric.mod.json");
    private static List<Method> armorBarHandlers;

    private static JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(ExampleHost.class.getResourceAsStream("/" + resource))).getAsJsonObject();
    }

    /** Creates the mod's entrypoint of this kind that fabric.mod.json names, as Fabric Loader does. */
    public static Object entrypoint(String kind) throws ReflectiveOperationException {
        String name = MOD.getAsJsonObject("entrypoints").getAsJsonArray(kind).get(0).getAsString();
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }

    /** The HEAD handlers, in the client mixins that the mixin configs list, that target the vanilla armor bar. */
    private static List<Method> armorBarHandlers() throws ClassNotFoundException {
        if (armorBarHandlers != null) return armorBarHandlers;
        armorBarHandlers = new ArrayList<>();
        for (JsonElement config : MOD.getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                for (Method method : Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()).getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject != null && inject.method()[0].startsWith("method_58478(") && inject.at()[0].value().equals("HEAD")) {
                        method.setAccessible(true);
                        armorBarHandlers.add(method);
                    }
                }
            }
        }
        return armorBarHandlers;
    }

    /**
     * Draws one frame of the HUD in the registry's order. The vanilla armor bar first goes through the mixins'
     * HEAD handlers, as Mixin weaves them into class_329, and is skipped when one cancels.
     */
    public static void frame(class_332 context) throws ReflectiveOperationException {
        class_310 client = class_310.method_1551();
        for (class_2960 id : HudElementRegistry.ORDER) {
            HudElement element = HudElementRegistry.ELEMENTS.get(id);
            if (element != null) {
                element.render(context, ignoreFreeze -> 1.0f);
            } else if (id.equals(VanillaHudElements.ARMOR_BAR)) {
                int x = client.method_22683().method_4486() / 2 - 91;
                int y = client.method_22683().method_4502() - 49;
                CallbackInfo ci = new CallbackInfo("method_58478", true);
                for (Method handler : armorBarHandlers()) {
                    handler.invoke(null, context, client.field_1724, y, 1, 10, x, ci);
                }
                if (!ci.isCancelled()) class_329.method_58478(context, client.field_1724, y, 1, 10, x);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Files.createDirectories(Path.of("config"));
        ((ModInitializer) entrypoint("main")).onInitialize();
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();

        // A survival player in four iron pieces; the chestplate has 10 of 240 left, under 10%
        class_310 client = class_310.method_1551();
        class_1657 player = new class_1657();
        client.field_1724 = player;
        client.field_1687 = new class_638();
        String[] items = {"iron_boots", "iron_leggings", "iron_chestplate", "iron_helmet"};
        for (class_1304 slot : class_1304.values()) {
            player.equipment.put(slot, new class_1799(new class_1792(items[slot.ordinal()]), 240, slot == class_1304.field_6174 ? 230 : 20));
        }
        for (int frame = 1; frame <= 8; frame++, client.field_1687.time += 5) {
            class_332 context = new class_332();
            frame(context);
            boolean bar = context.drawn.stream().anyMatch(drawn -> drawn.kind().equals("armor bar"));
            System.out.println("frame " + frame + ", world time " + client.field_1687.time + ": vanilla armor bar " + (bar ? "drawn" : "hidden"));
            context.drawn.stream().filter(drawn -> drawn.kind().equals("item")).forEach(drawn ->
                    System.out.println("  " + drawn.stack().method_7909() + " at x " + drawn.x() + ", y " + drawn.y() + ", scale " + drawn.scale()));
            player.soundsPlayed.forEach(sound -> System.out.println("  sound " + sound));
            player.soundsPlayed.clear();
        }

        // The config screen as Mod Menu opens it: the toggles named in the arguments are flipped, then saved
        var screen = (ConfigBuilder.Screen) ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(null);
        System.out.println(screen.title);
        for (var category : screen.categories) {
            for (var entry : category.entries) {
                if (List.of(args).contains(entry.title.toString())) entry.value = !entry.value;
                System.out.println("  " + category.name + " / " + entry.title + ": " + entry.value);
            }
        }
        screen.save();
        System.out.println("saved config/alex_armor_plates.properties:");
        System.out.print(Files.readString(Path.of("config/alex_armor_plates.properties")));
    }
}
