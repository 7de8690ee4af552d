/*
 * Forwards the swipe-up pair to the view's onSwipeUp without inspecting it.
 */
package app.peltedor.groupui

/**
 * Reference argument for SwipeUp
 */
internal class SwipeUpRef(
    private val receiver: StoryGroupView
) : (Pair<*, *>) -> Unit {
    override fun invoke(data: Pair<*, *>) {
        receiver.onSwipeUp(data)
    }
}
