// Stand-in (handler branch that only library code reaches; nothing in the app calls it): Firebase's component registrar (not on Maven Central).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
