/*
 * One shared click listener whose click does nothing at all.
 */
package app.peltedor.ui

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) = Unit
}
