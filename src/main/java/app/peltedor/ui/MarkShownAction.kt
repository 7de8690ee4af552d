/*
 * When invoked, sets the presenter's isShown flag and then runs the callback from shownCallback().
 */
package app.peltedor.ui

import com.fentavio.peltedor.data.LayerData

internal class MarkShownAction(
    private val presenter: StoryLayerPresenter,
    layerData: LayerData
) : () -> Unit {
    override fun invoke() {
        presenter.isShown = true
        presenter.shownCallback().invoke()
    }
}
