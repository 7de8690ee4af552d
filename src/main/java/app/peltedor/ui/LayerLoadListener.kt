/*
 * Calls onLayerLoad on the layer when the image request succeeds and when it fails, so the layer
 * hears of both outcomes. Both callbacks return false.
 */
package app.peltedor.ui

import android.graphics.drawable.Drawable

internal class LayerLoadListener(
    private val layer: StoryPlayerLayer
) : u4.e_2<Drawable> {

    override fun b(
        resource: Drawable?,
        model: Any?, target: v4.j_2<Drawable>?,
        dataSource: b4.a_2?,
        isFirstResource: Boolean
    ): Boolean {
        layer.onLayerLoad()
        return false
    }

    override fun a(
        e: e4.q_2?,
        model: Any?,
        target: v4.j_2<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        layer.onLayerLoad()
        return false
    }
}
