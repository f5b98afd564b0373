/*
 * Names the two update modes: FLEXIBLE and IMMEDIATE.
 */
package inappupdate.updateimmediate.updateflexible;

/** How InAppUpdate is asked to update: in the background (FLEXIBLE) or blocking the app (IMMEDIATE). */
public enum UpdateType {
    FLEXIBLE,
    IMMEDIATE
}
