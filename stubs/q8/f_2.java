// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): reads a registrar's components (ComponentProvider.b).
package q8;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface f_2 {
    List b(ComponentRegistrar registrar);
}
