/*
 * On click, records a false answer for the item's layer, then reports a false result to
 * resultTarget.
 */
package app.peltedor.ui

import android.view.View

internal class NegativeClickListener(private val layerView: StoryLayerItemView) :  View.OnClickListener {

    override fun onClick(view: View?) {
        layerView.onAnswered(layerView.peltedorLayerItem.layer, false)
        layerView.onResult(false, layerView.resultTarget)
    }
}
