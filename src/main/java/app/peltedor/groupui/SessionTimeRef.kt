/*
 * Stores a non-null session time on the current story; a null time, or no current story, changes
 * nothing.
 */
package app.peltedor.groupui

/**
 * Reference argument for SessionTime
 */
internal class SessionTimeRef(
    private val receiver: StoryGroupView
) : (Long?) -> Unit {
    override fun invoke(sessionTime: Long?) {
        if (sessionTime != null) {
            receiver.currentStory?.sessionTime = sessionTime
        }
    }
}
