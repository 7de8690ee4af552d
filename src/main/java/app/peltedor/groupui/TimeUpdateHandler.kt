/*
 * Stores the passed time on the current story, if any, and updates the item timer with passed and
 * total time.
 */
package app.peltedor.groupui

/**
 * Lambda argument for TimeUpdate
 */
internal class TimeUpdateHandler(
    val owner: ClosedCaptureOwner
) : (Long, Long) -> Unit {
    override fun invoke(passedTime: Long, totalTime: Long) {
        val sgv = this.owner.storyGroupView
        sgv.currentStory?.time = passedTime
        sgv.itemTimer().update(passedTime, totalTime)
    }
}
