/*
 * Tracks a Complete analytics event for the current group and story, then advances the view with
 * next().
 */
package app.peltedor.groupui

import analytics.AnalyticsEvent

/**
 * Lambda argument for Complete
 */
internal class CompleteHandler(
    val owner: ClosedCaptureOwner
) : () -> Unit {
    override fun invoke() {
        val sgv = this.owner.storyGroupView
        sgv.analyticsTracker.track(AnalyticsEvent.Complete, sgv.peltedorGroupItem, sgv.currentStory)
        sgv.next()
    }
}
