/*
 * Factory that pulls a listener from the provider and pairs it with a registry target chosen by
 * variant.
 */
package app.core;

public final class SwitchProvider implements InstanceFactory {
  public final int variant;
  public final Object source;
  public final InstanceProvider provider;

  public SwitchProvider(Object source, InstanceProvider provider, int variant) {
    this.variant = variant;
    this.source = source;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // Variant 0 casts to PrimaryListener with the primary target; any other value, negative
    // included, takes the secondary branch.
    switch (this.variant) {
      case 0:
        PrimaryListener primary = (PrimaryListener) provider.get();
        return new ListenerBinding(primary, TargetRegistry.primaryTarget);
      default:
        SecondaryListener secondary = (SecondaryListener) provider.get();
        return new ListenerBinding(secondary, TargetRegistry.secondaryTarget);
    }
  }
}
