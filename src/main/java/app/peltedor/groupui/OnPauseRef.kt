/*
 * Pauses the view only when its playback state is Started; in any other state it does nothing.
 */
package app.peltedor.groupui

/**
 * Reference argument for OnPause
 */
internal class OnPauseRef(
    private val receiver: StoryGroupView
) : () -> Unit {
    override fun invoke() {
        if (receiver.state == StoryGroupView.PlaybackState.Started) {
            receiver.pause()
        }
    }
}
