/*
 * On click, records a true answer for the item's layer, then reports a true result to
 * resultTarget.
 */
package app.peltedor.ui

import android.view.View

internal class PositiveClickListener(private val layerView: StoryLayerItemView) : View.OnClickListener {

    override fun onClick(view: View?) {
        layerView.onAnswered(layerView.peltedorLayerItem.layer, true)
        layerView.onResult(true, layerView.resultTarget)
    }
}
