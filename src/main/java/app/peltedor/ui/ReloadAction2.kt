/*
 * Wraps a video layer view and a selector as a no-argument function that, when called, asks the
 * selector to handle that view as inactive.
 */
package app.peltedor.ui

import com.fentavio.peltedor.data.LayerItem

internal class ReloadAction2(
    private val view: VideoLayerView,
    private val presenter: ItemSelector,
    state: LayerItem?,
) : () -> Unit {
    override fun invoke() {
        view.also { v ->
            // The second parameter keeps its default value
            presenter.handleLayerView(v, isActive = false)
        }
    }
}
