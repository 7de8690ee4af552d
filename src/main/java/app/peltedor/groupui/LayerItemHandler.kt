/*
 * Opens a tapped layer item through the view's openLayer, picking the outlink from the layer's
 * concrete type and passing the item itself along.
 */
package app.peltedor.groupui

import com.fentavio.peltedor.data.PeltedorAdLayer
import com.fentavio.peltedor.data.PeltedorImageLayer
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorProductTagLayer
import com.fentavio.peltedor.data.PeltedorTextLayer

/**
 * Lambda argument for LayerItem
 */
internal class LayerItemHandler(
    val owner: GroupViewScope
) : (PeltedorLayerItem) -> Unit {
    override fun invoke(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer
        val sgv = this.owner.storyGroupView

        // Image layers supply their url, product tag layers their outlink and text layers their
        // text, while ad layers pass no outlink; a layer of any other type matches no branch and
        // nothing is opened.
        when (layer) {
            is PeltedorImageLayer -> sgv.openLayer(
                outlink = layer.url,
                layerItem = peltedorLayerItem
            )
            is PeltedorProductTagLayer -> sgv.openLayer(
                outlink = layer.outlink,
                layerItem = peltedorLayerItem
            )
            is PeltedorAdLayer -> sgv.openLayer(
                outlink = null,
                layerItem = peltedorLayerItem
            )
            is PeltedorTextLayer -> sgv.openLayer(
                outlink = layer.text,
                layerItem = peltedorLayerItem
            )
        }
    }
}
