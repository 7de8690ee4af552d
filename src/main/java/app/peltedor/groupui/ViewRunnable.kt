/*
 * A Runnable that calls update on the given group view when run.
 */
package app.peltedor.groupui

internal class ViewRunnable(private val groupView: StoryGroupView) : Runnable {
    override fun run() {
        this.groupView.update()
    }
}
