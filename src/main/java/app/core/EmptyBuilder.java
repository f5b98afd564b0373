/*
 * Builder over the default EmptyMessage; the level argument is ignored.
 */
package app.core;

public final class EmptyBuilder extends MessageBuilder implements MessageOrBuilder {
  public EmptyBuilder() {
    super(EmptyMessage.defaultInstance());
  }

  public EmptyBuilder(LevelParameter level) {
    this();
  }
}
