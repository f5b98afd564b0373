// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form; Firebase is not on Maven Central): a registrar of components (ComponentProvider.b).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
