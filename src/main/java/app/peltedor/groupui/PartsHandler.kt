/*
 * Hands a parts list to the parts store's listener, or drops it when none is set.
 */
package app.peltedor.groupui

/**
 * Lambda argument for Parts
 */
internal class PartsHandler(
    val owner: GroupViewScope
) : (List<*>) -> Unit {
    override fun invoke(parts: List<*>) {
        val partsStore = this.owner.storyGroupView.partsStore
        partsStore.partsListener?.onPartsUpdated(parts)
    }
}
