/*
 * Three platform constants; NATIVE is the default platform in SdkSettings.
 */
package feedback.api

/** The app's platform: native Android, React Native or Flutter. */
enum class PlatformType {
    NATIVE,
    RN,
    FLUTTER
}
