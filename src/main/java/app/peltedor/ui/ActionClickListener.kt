/*
 * Forwards every click on its view to launch() on the given ConfettiLayerView.
 */
package app.peltedor.ui

import android.view.View

internal class ActionClickListener(
    private val target: ConfettiLayerView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.launch()
    }
}
