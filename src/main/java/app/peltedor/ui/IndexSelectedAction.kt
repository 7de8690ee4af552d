/*
 * A callback that takes an index and passes it to the selector's select, with the stored view and
 * true.
 */
package app.peltedor.ui

import com.fentavio.peltedor.data.PeltedorLayerItem

internal class IndexSelectedAction(
    private val host: StoryView,
    private val handler: ItemSelector,
    item: PeltedorLayerItem
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        handler.select(host, index, true)
    }
}
