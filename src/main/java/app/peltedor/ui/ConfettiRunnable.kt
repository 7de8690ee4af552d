/*
 * Builds and starts one confetti burst centred on the anchor view each time it runs. It reads the
 * anchor's global visible rect, sets up a particle system on konfettiView with colours from
 * resources, a 0 to 359 degree direction range, speeds 4 to 7, two shapes, two sizes and a
 * 120-particle burst. It then adds the system to konfettiView's list, invalidates, and stores it
 * on the view.
 */
package app.peltedor.ui

import android.graphics.Rect
import com.fentavio.peltedor.R

internal class ConfettiRunnable(private val view: ConfettiLayerView) : Runnable {

    override fun run() {
        val rect = Rect()
        view.anchorView.getGlobalVisibleRect(rect)
        // Integer division rounds down, so left 10 and width 101 give centerX 10 + 50 = 60.
        val centerX = rect.left + (rect.width()) / 2
        val centerY = rect.top + (rect.height()) / 2
        val particleSystem = n3.c_2(view.konfettiView)
        val colors = view.resources.getIntArray(R.array.defaultKonfettiColors)
        particleSystem.d = fc.m_2.g0(fc.f_2.c(colors))

        // direction range in radians
        particleSystem.c.a = Math.toRadians(0.0)
        particleSystem.c.b = Math.toRadians(359.0)

        // speed range, negative values are clamped to zero
        val velocity = particleSystem.c
        val minAllowed = 0f
        // Both speeds are constants not below zero, so these checks keep 4 and 7 unchanged.
        velocity.c = if (4.0f < minAllowed) 0.0f else 4.0f
        val maxSpeed = 7.0f
        velocity.d = if (maxSpeed < minAllowed) 0.0f else maxSpeed

        val lifetime = particleSystem.g
        lifetime.a = true
        lifetime.b = 2000L

        particleSystem.f = arrayOf<q3.b_2>(q3.b_2.b_3.a, q3.b_2.a_2.b)
            .filterIsInstance<q3.b_2>()
            .toTypedArray()
        val sizes = arrayOf(q3.c_2(10, 5.0f), q3.c_2(12, 6.0f))
            .filterIsInstance<q3.c_2>()
            .toTypedArray()
        particleSystem.e = sizes

        val origin = particleSystem.b
        origin.a = centerX
        origin.b = centerY

        // single burst of 120 particles
        val burst = o3.a_2()
        burst.b = 120
        burst.c = false
        // Built only after every field above is set, so it is given the configured origin, ranges,
        // sizes, shapes, colours and g.
        particleSystem.h = o3.c_2(
            origin,
            particleSystem.c,
            sizes,
            particleSystem.f,
            particleSystem.d,
            particleSystem.g,
            burst
        )

        val konfettiView = particleSystem.i
        // Adding to the list and then calling invalidate() requests a redraw that includes the new
        // system.
        konfettiView.a.add(particleSystem)
        konfettiView.invalidate()
        view.particleSystem = particleSystem
    }
}
