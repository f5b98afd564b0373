package x9;

/** How InAppUpdate is asked to update: in the background (FLEXIBLE) or blocking the app (IMMEDIATE). */
public enum d_2 {
    FLEXIBLE,
    IMMEDIATE
}
