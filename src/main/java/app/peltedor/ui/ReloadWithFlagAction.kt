/*
 * Deferred action that, when invoked, asks the presenter to reload the stored element with
 * isActive set to false.
 */
package app.peltedor.ui

import com.fentavio.peltedor.data.LayerData

internal class ReloadWithFlagAction(
    private val item: LayerElement,
    private val presenter: StoryLayerPresenter,
    layerData: LayerData
) : () -> Unit {
    override fun invoke() {
        presenter.reload(item, isActive = false)
    }
}
