/*
 * Forwards nullable session time and time spent unchanged to the view's onItemTimeUpdated.
 */
package app.peltedor.groupui

/**
 * Reference argument for ItemTime
 */
internal class ItemTimeRef(
    private val receiver: StoryGroupView
) : (Long?, Long?) -> Unit {
    override fun invoke(sessionTime: Long?, timeSpent: Long?) {
        receiver.onItemTimeUpdated(sessionTime, timeSpent)
    }
}
