/*
 * A click listener that ignores the clicked view and passes its stored url to onLinkClick.
 */
package app.peltedor.ui

import android.view.View

class LinkClickListener(
    private val url: String,
    private val layerActions: LayerActions,
    x: Float,
    y: Int,
    w: Int,
    h: Float
) : View.OnClickListener {

    override fun onClick(v: View) {
        layerActions.onLinkClick(url)
    }
}
