package app.peltedor.groupui

/**
 * Reference argument for Pause
 */
internal class PauseRef(
    private val receiver: StoryGroupView
) : () -> Unit {
    override fun invoke() {
        // Pauses unconditionally, unlike OnPauseRef, which checks for Started.
        receiver.pause()
    }
}
