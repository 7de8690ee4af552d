/*
 * Deferred action that, when invoked, asks the presenter to reload the stored content.
 */
package app.peltedor.ui

import com.fentavio.peltedor.data.LayerData

internal class ReloadAction(
    private val content: LayerContent,
    private val presenter: StoryLayerPresenter,
    layerData: LayerData
) : () -> Unit {
    override fun invoke() {
        presenter.reload(content)
    }
}
