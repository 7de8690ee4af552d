/*
 * Handles the end of buffering: hides the loader, marks playback Loaded, saves the buffered value
 * and resumes a pending play, then looks up cached parts for the current group and story, appends
 * them to the item cache's loaded parts and notifies the cache.
 */
package app.peltedor.groupui

import analytics.ItemFinder
import cache.ItemPredicate
import cache.LayerPredicate
import fc.m_2

/**
 * Lambda argument for Buffering
 */
internal class BufferingHandler(
    val owner: GroupViewScope
) : (Int?) -> Unit {
    override fun invoke(bufferedValue: Int?) {
        val sgv = this.owner.storyGroupView
        // Acts only in Buffering; because it then sets Loaded, repeated calls do nothing until the
        // state is Buffering again.
        if (sgv.state == StoryGroupView.PlaybackState.Buffering) {
            sgv.loadingView.hide()

            this.owner.storyGroupView.state = StoryGroupView.PlaybackState.Loaded

            // A null value keeps whatever buffered value the story already had.
            if (bufferedValue != null) {
                this.owner.storyGroupView.currentStory?.bufferedValue = bufferedValue
            }

            if (sgv.pendingResume) {
                sgv.playPending()
            }

            val itemCache = sgv.itemCache
            val group = sgv.peltedorGroupItem
            val story = sgv.currentStory
            if (group != null && story != null) {
                val cachedGroup =
                    ItemFinder.find(itemCache.groupList(), ItemPredicate(group))

                val cachedStory = ItemFinder.find(
                    group.stories,
                    LayerPredicate(story)
                )

                // The lookup key is the view's group id plus the matched story id; if the story is
                // not found in group.stories, the cached group's id is used instead.
                val parts = if (cachedStory != null) {
                    itemCache.partsByGroup[group.id]?.get<String, List<*>>(cachedStory.id)
                } else {
                    if (cachedGroup != null) {
                        itemCache.partsByGroup[cachedGroup.id]?.get<String, List<*>>(
                            m_2.H(cachedGroup.stories).id
                        )
                    } else {
                        null
                    }
                }

                if (parts != null) {
                    itemCache.updateHasMore(
                        !m_2.B(
                            parts,
                            m_2.J(itemCache.loadedParts, itemCache.pageSize)
                        )
                    )

                    itemCache.loadedParts.addAll(parts)
                    itemCache.notifyChanged()
                }
            }
        }
    }
}
