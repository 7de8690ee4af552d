/*
 * A singleton swipe event listener that ignores every event it receives.
 */
package app.peltedor.ui

import event.EventSupport.EventListener
import event.SwipeEvent

object EmptyActionListener : EventListener {
    override fun onEvent(action: SwipeEvent) {}
}
