package app.peltedor.groupui

/**
 * Reference argument for SwipeDownMove
 */
internal class SwipeDownMoveRef(
    private val receiver: StoryGroupView
) : (Float) -> Unit {
    override fun invoke(posY: Float) {
        // Playback pauses on every move, before the view follows the finger.
        receiver.pause()

        receiver.onSwipeDown(posY)

        // Pull down moved. Follow peltedor view to the finger.
        receiver.y = posY
    }
}
