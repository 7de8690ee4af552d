/*
 * Decodes a layer response into StoryLayerResponse and copies its items into the story item's
 * content. It then tells the listener, passing the item and the url.
 */
package app.peltedor.ui

import com.fentavio.peltedor.data.StoryItem
import com.fentavio.peltedor.storylypresenter.storylylayer.StoryLayerListener
import org.json.JSONObject
import kotlinx.serialization.json.Json

internal class JsonResponseListener<T>(
    private val layerListener: StoryLayerListener,
    private val storyItem: StoryItem,
    private val url: String
) : u2.p_2.b_2<T> {

    override fun onResponse(value: T) {
        // The value must be a JSONObject. It is converted back to a string for decoding.
        val response = value as JSONObject
        val json = Json(builderAction = JsonConfigInit)

        json
            .decodeFromString(StoryLayerListener.StoryLayerResponse.serializer(), response.toString())
            .run {
                // Items are set before the callback, so the listener sees the updated content.
                storyItem.content.items = items
                layerListener.onLayerDataLoaded(storyItem, url)
            }
    }
}
