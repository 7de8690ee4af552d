package app.peltedor.groupui

/**
 * Reference argument for SwipeDownCancel
 */
internal class SwipeDownCancelRef(
    private val receiver: StoryGroupView
) : () -> Unit {
    override fun invoke() {
        // Pull down cancelled. Pull up peltedor view.
        receiver.animate().run {
            translationY(0f)
            withEndAction(SwipeDownCancelEndAction(receiver))
        }
    }
}
