/*
 * The three outcomes a caller implements to learn whether no watch, a watch without the app, or a
 * watch with the app was found.
 */
package wear

/**
 * Outcome of WearConnectionHelper.verifyInstallation, reported once both lookups have answered.
 */
interface VerificationListener {
    fun onNoNodes()

    fun onAppMissing()

    fun onAppInstalled()
}
