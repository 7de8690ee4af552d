/*
 * Forwards any click to the host, passing the host's own layer item.
 */
package app.peltedor.ui

import android.view.View

class UserActionClickListener(private val owner: StoryLayerHost): View.OnClickListener {
    override fun onClick(view: View) {
        owner.onUserActionClick(owner.peltedorLayerItem)
    }
}
