/*
 * Function object that forwards a no-argument call to the view's onItemCompleted.
 */
package app.peltedor.groupui

internal class ItemCompletedRef(
    private val receiver: StoryGroupView
) : () -> Unit {
    override fun invoke() {
        receiver.onItemCompleted()
    }
}
