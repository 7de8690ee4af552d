/*
 * A no-argument callback that hands its stored layer item to the owner's onUserActionClick.
 */
package app.peltedor.ui

import com.fentavio.peltedor.data.PeltedorLayerItem

internal class UserActionInvoker(private val owner: StoryView, private val item: PeltedorLayerItem) : () -> Unit {
    override fun invoke() = owner.onUserActionClick(item)
}
