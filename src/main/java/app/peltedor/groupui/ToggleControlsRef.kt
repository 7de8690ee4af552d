/*
 * Forwards a no-argument call to the view's onToggleControls handler.
 */
package app.peltedor.groupui

/**
 * Reference argument for ToggleControls
 */
internal class ToggleControlsRef(
    private val receiver: StoryGroupView
) : () -> Unit {
    override fun invoke() {
        receiver.onToggleControls()
    }
}
