// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): reads a
// registrar's components (ComponentProvider.b).
package q8;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface f_2 {
    List b(ComponentRegistrar registrar);
}
