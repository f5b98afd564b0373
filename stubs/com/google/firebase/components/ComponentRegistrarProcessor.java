// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): reads a
// registrar's components (ComponentProvider.processRegistrar).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    /**
     * Returns a raw List, where the real interface returns a List of Component.
     */
    List processRegistrar(ComponentRegistrar registrar);
}
