// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the component registrar processor (obfuscated name).
package q8;

import java.util.List;

public interface f_2 {
    List b(com.google.firebase.components.ComponentRegistrar registrar);
}
