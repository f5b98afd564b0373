// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls; Firebase is
// not on Maven Central): a registrar of components (ComponentProvider.b).
package com.google.firebase.components;

import java.util.List;

/**
 * Returns a raw List; the real ComponentRegistrar returns a List of Component.
 */
public interface ComponentRegistrar {
    List getComponents();
}
