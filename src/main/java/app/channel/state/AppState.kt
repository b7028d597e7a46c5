/*
 * Names whether the app is running in the foreground or the background.
 */
package app.channel.state

enum class AppState {
    FOREGROUND,
    BACKGROUND
}
