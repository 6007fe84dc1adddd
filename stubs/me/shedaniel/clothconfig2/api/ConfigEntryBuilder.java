// Stand-in for Cloth Config's ConfigEntryBuilder, with the boolean toggle builder and entry it chains to.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public BooleanToggleBuilder startBooleanToggle(class_2561 title, boolean value) {
        return new BooleanToggleBuilder(title, value);
    }

    public static class BooleanToggleBuilder {
        private final class_2561 title;
        private final boolean value;
        private Consumer<Boolean> saveConsumer = newValue -> {};

        BooleanToggleBuilder(class_2561 title, boolean value) {
            this.title = title;
            this.value = value;
        }

        /** The stand-in draws no reset button and no tooltip, so these two are not kept. */
        public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
            return this;
        }

        public BooleanToggleBuilder setTooltip(class_2561 tooltip) {
            return this;
        }

        public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public BooleanListEntry build() {
            return new BooleanListEntry(title, value, saveConsumer);
        }
    }

    /** A toggle on the screen; value is what the user has set it to. */
    public static class BooleanListEntry {
        public final class_2561 title;
        public boolean value;
        private final Consumer<Boolean> saveConsumer;

        BooleanListEntry(class_2561 title, boolean value, Consumer<Boolean> saveConsumer) {
            this.title = title;
            this.value = value;
            this.saveConsumer = saveConsumer;
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
