/*
 * Tracks a Closed analytics event for the current group and story, stops playback, then calls
 * onClosed on the view.
 */
package app.peltedor.groupui

import analytics.AnalyticsEvent

/**
 * Lambda argument for Closed
 */
internal class ClosedHandler(
    val owner: ClosedCaptureOwner
) : () -> Unit {
    override fun invoke() {
        val sgv = this.owner.storyGroupView
        sgv.analyticsTracker.track(AnalyticsEvent.Closed, sgv.peltedorGroupItem, sgv.currentStory)
        sgv.stopPlayback()
        sgv.onClosed()
    }
}
