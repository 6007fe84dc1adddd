// Stand-in for Cloth Config's ConfigEntryBuilder, with one class for the boolean toggle's builder and the
// entry it builds.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public BooleanToggle startBooleanToggle(class_2561 title, boolean value) {
        return new BooleanToggle(title, value);
    }

    /** A toggle on the screen; value is what the user has set it to. */
    public static class BooleanToggle {
        public final class_2561 title;
        public boolean value;
        private Consumer<Boolean> saveConsumer = newValue -> {};

        BooleanToggle(class_2561 title, boolean value) {
            this.title = title;
            this.value = value;
        }

        /** The stand-in draws no reset button and no tooltip, so these two are not kept. */
        public BooleanToggle setDefaultValue(boolean defaultValue) {
            return this;
        }

        public BooleanToggle setTooltip(class_2561 tooltip) {
            return this;
        }

        public BooleanToggle setSaveConsumer(Consumer<Boolean> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public BooleanToggle build() {
            return this;
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
