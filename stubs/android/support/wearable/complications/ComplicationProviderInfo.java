// Stand-in for android.support.wearable.complications.ComplicationProviderInfo (Wearable Support
// Library, not served: see README): describes the provider chosen for a slot; none is chosen on this
// host.
package android.support.wearable.complications;

/**
 * Holds nothing here; the library class carries the provider's name, icon and type.
 */
public class ComplicationProviderInfo {
}
