/*
 * A no-argument callback that stops the group view's header, but only while its playback state is
 * Started.
 */
package app.peltedor.groupui

internal class HeaderRefreshAction(private val owner: GroupViewScope) : Function0<Unit> {
    override fun invoke() {
        this.owner.groupView.apply {
            if (state == StoryGroupView.PlaybackState.Started) {
                StoryGroupView.findHeaderView(this).headerView.onStop()
            }
        }
    }
}
