/*
 * Builder for IntMessage that appends level values.
 */
package app.core;

public final class IntBuilder extends MessageBuilder implements MessageOrBuilder {
    public IntBuilder() {
        super(IntMessage.defaultInstance());
    }

    public IntBuilder(LevelParameter level) {
        this();
    }

    public final IntBuilder addLevel(int value) {
        // Copy-on-write: the shared instance is copied once before the first mutation, then later
        // calls write in place.
        if (needsCopy) {
            copyOnWrite();
            needsCopy = false;
        }
        IntMessage.addLevel((IntMessage) instance, value);
        return this;
    }
}
