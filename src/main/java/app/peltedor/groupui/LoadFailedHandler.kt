/*
 * Tracks a LoadFailed analytics event for the current group and story, then calls next() on the
 * view.
 */
package app.peltedor.groupui

import analytics.AnalyticsEvent

/**
 * Lambda argument for LoadFailed
 */
internal class LoadFailedHandler(
    val owner: GroupViewScope
) : () -> Unit {
    override fun invoke() {
        val sgv = this.owner.storyGroupView
        sgv.analyticsTracker.track(AnalyticsEvent.LoadFailed, sgv.peltedorGroupItem, sgv.currentStory)
        sgv.next()
    }
}
