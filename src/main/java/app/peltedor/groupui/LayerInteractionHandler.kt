/*
 * Handles a layer interaction in two steps: it sends the event, with the current group, story,
 * layer item, component and variants, to the analytics tracker, then reports the interaction to
 * the view's onStoryLayerInteraction listener.
 */
package app.peltedor.groupui

import analytics.AnalyticsEvent
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.v_2

internal class LayerInteractionHandler(
    val owner: GroupViewScope
) : (
        AnalyticsEvent,
        PeltedorLayerItem?,
        StoryComponent?,
        v_2?
    ) -> Unit {
    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        layerItem: PeltedorLayerItem?,
        component: StoryComponent?,
        variants: v_2?
    ) {
        val sgv = this.owner.storyGroupView

        sgv.analyticsTracker.track(
            analyticsEvent,
            sgv.peltedorGroupItem,
            sgv.currentStory,
            layerItem,
            component,
            variants
        )

        val group: StoryGroup? = sgv.peltedorGroupItem?.toStoryGroup()
        val story: Story? = sgv.currentStory?.toStory()
        // The listener is skipped when there is no current group or story or the component is
        // null, although the analytics event has already been tracked.
        if (group != null &&
            story != null &&
            component != null
        ) {
            sgv.onStoryLayerInteraction.onInteraction(
                group,
                story,
                component
            )
        }
    }
}
