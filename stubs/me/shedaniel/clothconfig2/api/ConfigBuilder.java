// Stand-in for Cloth Config's ConfigBuilder: builds a screen of categories whose save applies each entry's
// value through its save consumer, then runs the saving runnable.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private class_2561 title;
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /** The stand-in draws no screens, so it has none to go back to. */
    public ConfigBuilder setParentScreen(class_437 parent) {
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        for (ConfigCategory category : categories) {
            if (category.name.equals(name)) return category;
        }
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public Screen build() {
        return new Screen();
    }

    public class Screen extends class_437 {
        public final class_2561 title = ConfigBuilder.this.title;
        public final List<ConfigCategory> categories = List.copyOf(ConfigBuilder.this.categories);

        public void save() {
            for (ConfigCategory category : categories) {
                category.entries.forEach(ConfigEntryBuilder.BooleanToggle::save);
            }
            savingRunnable.run();
        }
    }
}
