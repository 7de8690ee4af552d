/*
 * Turns a cached or fetched JSON payload into a filtered, ordered list of story groups.
 * loadStories first saves seen flags, then parses the cache and hands any result to the request's
 * callback, and finally posts a Volley request whose listeners report the network result.
 * parseResponse decodes, drops expired content, restores per-item seen flags from shared
 * preferences and sets templated groups aside. mergeStories expands those groups with user
 * template data and reindexStories sorts and numbers the list; each of them pushes the current
 * list to onStoriesLoaded.
 */
package app.peltedor.loader

import android.content.Context
import android.content.SharedPreferences
import app.peltedor.analytics.AnalyticsEvent
import app.peltedor.analytics.AnalyticsTracker
import app.peltedor.storage.PeltedorStorage
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.ad.PeltedorAdViewListener
import com.fentavio.peltedor.data.StoryGroup
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorData
import com.fentavio.peltedor.data.PeltedorImageLayer
import com.fentavio.peltedor.data.PeltedorPollLayer
import com.fentavio.peltedor.data.PeltedorProductTagLayer
import com.fentavio.peltedor.data.PeltedorTextLayer
import com.fentavio.peltedor.data.PeltedorVideoLayer
import kotlin.properties.Delegates
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Loads story groups for one peltedorId, from the local cache first and then from the network. It
 * fills user template data into templated groups and publishes the result through onStoriesLoaded.
 */
class PeltedorLoader internal constructor(
    private val context: Context,
    peltedorInit: PeltedorInit,
    internal var tracker: AnalyticsTracker,
    onAdRequest: (PeltedorAdViewListener) -> Unit,
    onAdLoad: (StoryGroup, StoryGroup) -> Unit
) {

    /**
     * Last payload decoded by parseResponse; it changes only when a decode succeeds.
     */
    var peltedorData: PeltedorData? = null

    /**
     * Working list for callers: parseResponse rebuilds it, mergeStories inserts expanded templated
     * groups into it, and reindexStories replaces it with a sorted new list, so references to an
     * older list are not updated.
     */
    var stories: MutableList<StoryGroup>? = null

    /**
     * Templated groups from the last parse, taken from stories itself; mergeStories copies them as
     * prototypes on every run.
     */
    private var payloadStories: List<StoryGroup>? = null

    /**
     * Receives the live stories list each time mergeStories or reindexStories publishes; while
     * null, nothing is published.
     */
    var onStoriesLoaded: ((List<StoryGroup>) -> Unit)? = null

    /**
     * Each new PeltedorInit is also pushed into storage, so cache reads and writes follow the
     * current settings.
     */
    internal var peltedorInit: PeltedorInit by Delegates.observable(peltedorInit) { _, _, new ->
        storage.peltedorInit = new
    }

    /**
     * Each assignment reruns mergeStories, so new template data re-expands templated groups at
     * once; changing the list in place does not trigger it.
     */
    internal var peltedorUserTemplateData: MutableList<MutableMap<String, Any>> by
    Delegates.observable(mutableListOf()) { _, _, _ ->
        mergeStories()
    }

    /**
     * Holds one Boolean per seen item under the key "groupId_itemId"; saveSeenState writes only
     * true values and parseResponse reads them back.
     */
    private val seenStatePrefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "stryly-seen-state",
            Context.MODE_PRIVATE
        )
    }

    /**
     * The callbacks built in loadStories remove their item from this queue when a load ends.
     */
    private val requestQueue by lazy { RequestQueue() }

    private val volleyQueue by lazy { Volley.newRequestQueue(context) }

    val loader by lazy { AdLoader(onAdRequest, onAdLoad) }

    /**
     * Created on first use with the current peltedorInit; later changes reach it through the
     * observer above.
     */
    internal val storage by lazy { PeltedorStorage(context, peltedorInit) }

    inner class RequestQueue {
        val items = mutableListOf<NetworkQueueItem>()
    }

    /**
     * Callbacks for one load; as a data class it is removed from the queue by equality of its two
     * lambdas.
     */
    data class NetworkQueueItem(
        val onDataLoaded: (List<StoryGroup>) -> Unit,
        val onDataLoadFailed: (String?) -> Unit
    )

    /**
     * A null request returns without calling anything.
     */
    internal fun loadStories(requestId: NetworkQueueItem?) {
        requestId ?: return
        var loadedFromLocal = false

        fun onDataLoadFailed(error: String?) {
            requestQueue.items.remove(requestId)
            requestId.onDataLoadFailed(error)
        }

        /**
         * Forwards only the list; loadedFromWeb and from are not passed on.
         */
        fun onDataLoaded(
            dataList: List<StoryGroup>,
            loadedFromWeb: Boolean,
            from: DataSource
        ) {
            requestQueue.items.remove(requestId)
            requestId.onDataLoaded(dataList)
        }

        /**
         * A blank id fails before any cache read or network call.
         */
        if (peltedorInit.peltedorId.isBlank()) {
            onDataLoadFailed("Please set peltedorId to a valid value. peltedorId is ${peltedorInit.peltedorId}")
            return
        }

        /**
         * Runs before parsing because parseResponse replaces stories and restores seen flags from
         * preferences, so flags set on the current list must be stored first.
         */
        saveSeenState()

        /**
         * A cached payload that parses is delivered at once; the network request is still sent,
         * and loadedFromLocal is handed to it and its error listener.
         */
        if (storage.readCache() != null) {
            loadedFromLocal = parseResponse(storage.readCache())
            if (loadedFromLocal) {
                onDataLoaded(
                    stories ?: emptyList(),
                    false,
                    DataSource.local
                )
            }
        }

        /**
         * The endpoint's {token} placeholder is replaced with peltedorId.
         */
        val dataRequest = PeltedorDataRequest(
            this, ::onDataLoaded, ::onDataLoadFailed,
            loadedFromLocal, Request.Method.POST,
            PeltedorEndpoints.dataUrl.url.replace("{token}", peltedorInit.peltedorId), null,
            DataResponseListener(this, ::onDataLoaded, ::onDataLoadFailed),
            DataErrorListener(this, loadedFromLocal, ::onDataLoaded, ::onDataLoadFailed)
        )
        /**
         * Volley adds the timeout times the multiplier on each retry, so with 1.0 the attempts
         * time out after 10, 20, 40 and 80 seconds, four attempts at most.
         */
        dataRequest.setRetryPolicy(
            DefaultRetryPolicy(
                10000, 3, 1.0f
            )
        )
        /**
         * Volley's own HTTP cache is skipped; the payload is cached through storage instead.
         */
        dataRequest.setShouldCache(false)
        volleyQueue.add(dataRequest)
    }

    /**
     * Drops items whose endTime is at or before now (mutating each group's items), then drops
     * groups whose own endTime has passed or that have no items left. A null list gives an empty
     * one. Example: an item ending at exactly the current millisecond is removed, since it must
     * end strictly later.
     */
    private fun List<StoryGroup>?.filterActive(): List<StoryGroup> = this?.map { sg ->
        sg.items = sg.items.filter {
            it.endTime == null || it.endTime!! > System.currentTimeMillis()
        }.toMutableList()

        sg
    }?.filter {
        ((it.endTime != null && it.endTime!! <= System.currentTimeMillis()) ||
            it.items.isEmpty()).not()
    } ?: emptyList()

    @Synchronized
    fun mergeStories() {
        // With no templated groups there is nothing to expand, so it returns without publishing.
        val tempFilteredStories = payloadStories?.map { it.copy() } ?: return
        if (tempFilteredStories.isEmpty()) return
        // Removes all templated groups, both the raw prototypes from parsing and copies inserted
        // by an earlier run, so only fresh expansions remain.
        stories?.removeAll { storyGroup ->
            storyGroup.template != null
        }

        // Without template data, templated groups stay out and the rest is published.
        if (peltedorUserTemplateData.isEmpty()) {
            stories?.let { onStoriesLoaded?.invoke(it) }
            return
        }

        // Items built from template data get negative ids, counting down across all groups
        var templateItemId = -1
        tempFilteredStories.forEachIndexed { index, storyGroup ->
            if (storyGroup.template == null) return

            // filterActive removed groups without items, so index 0 exists; this item is the
            // prototype for every generated item.
            val protoTypeStoryGroupItem = storyGroup.items[0]
            val list =
                peltedorUserTemplateData
            // Example: 5 template records and itemCount 3 give 3 candidate items, built from
            // records 0 to 2.
            val total = minOf(list.size, storyGroup.template!!.itemCount)

            val newItems = mutableListOf<StoryGroupItem>()
            (0 until total).forEach { templateIndex ->
                val copy = protoTypeStoryGroupItem.copy()
                copy.templateIndex = templateIndex
                // Counts the layers that carry a placeholder; null layers count as 0.
                val totalPayload = copy.content.layers?.mapNotNull {
                    if (it?.hasPlaceholder == true) 1 else 0
                }?.sum() ?: 0

                // For each placeholder layer, the layer's current field value is used as the key
                // into this record, and the string found there replaces it. Layers without a
                // placeholder, with a missing or non-string value, or of other types give null.
                // Poll layers need both title and correct answer; image layers only count for the
                // ImageUrl type.
                val validatedPayload = copy.content.layers?.mapNotNull { layerItem ->
                    when (val layer =
                        layerItem?.layer) {
                        is PeltedorTextLayer -> {
                            val value = list[templateIndex][layer.text] as? String

                            if (layerItem.hasPlaceholder && value != null) {
                                layer.text = value
                                layerItem
                            } else {
                                null
                            }
                        }
                        is PeltedorPollLayer -> {
                            val value = list[templateIndex][layer.title] as? String
                            val correctAnswer =
                                list[templateIndex][layer.correctAnswer] as? String

                            if (layerItem.hasPlaceholder && value != null && correctAnswer != null) {
                                layer.title = value
                                layer.correctAnswer = correctAnswer
                                layerItem
                            } else {
                                null
                            }
                        }
                        is PeltedorProductTagLayer -> {
                            val value = list[templateIndex][layer.productId] as? String

                            if (layerItem.hasPlaceholder && value != null) {
                                layer.productId = value
                                layerItem
                            } else {
                                null
                            }
                        }
                        is PeltedorImageLayer -> {
                            if (layer.type == PeltedorImageLayer.Type.ImageUrl) {
                                val value =
                                    list[templateIndex][layer.imageUrl] as? String

                                if (layerItem.hasPlaceholder && value != null) {
                                    layer.imageUrl = value
                                    layerItem
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                        is PeltedorVideoLayer -> {
                            val value =
                                list[templateIndex][layer.url] as? String

                            if (layerItem.hasPlaceholder && value != null) {
                                layer.url = value
                                layerItem
                            } else {
                                null
                            }
                        }
                        else -> {
                            null
                        }
                    }
                } ?: emptyList()

                // An item is kept only if every placeholder layer was filled. Example: 3
                // placeholder layers with one key missing gives 2 against 3, so the item is
                // dropped and no id is used.
                if (validatedPayload.size == totalPayload) {
                    copy.id = templateItemId
                    newItems.add(copy)
                    templateItemId--
                }
            }

            // A group with no valid items is not added back.
            if (newItems.isNotEmpty()) {
                storyGroup.items = newItems.toMutableList()
                storyGroup.seen = false
                storyGroup.templated = true

                // Inserts the group before the first group with a higher order or the first
                // non-templated group; reaching the last element without either appends it.
                // Example: [templated order 1, plain order 0] with a new order 2 group gives
                // [order 1, new, plain].
                stories?.let { currentStories ->
                    for ((idx, sg) in currentStories.withIndex()) {
                        when {
                            sg.order > storyGroup.order -> {
                                stories?.add(idx, storyGroup)
                                break
                            }
                            sg.templated.not() -> {
                                stories?.add(idx, storyGroup)
                                break
                            }
                            idx + 1 == stories?.size -> {
                                stories?.add(idx + 1, storyGroup)
                                break
                            }
                        }
                    }
                }

                // The loop does nothing on an empty list, so the group is added here.
                if (stories?.isEmpty() == true) {
                    stories?.add(0, storyGroup)
                }
            }
        }
        stories?.let { onStoriesLoaded?.invoke(it) }
    }

    /**
     * Returns false for a null response or a failed decode; on failure the stack trace is printed,
     * a ParseFailed event is tracked, and stories is left as it was.
     */
    internal fun parseResponse(response: String?): Boolean {
        response?.let {
            try {
                peltedorData =
                    Json { isLenient = true }.decodeFromString(PeltedorData.serializer(), it)
                stories = peltedorData?.storyGroups.filterActive().toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
                tracker.trackEvent(
                    AnalyticsEvent.ParseFailed, null, null,
                    props = buildJsonObject { put("error", e.localizedMessage) }
                )
                return false
            }

            // Items without a stored key are marked unseen.
            val seenStates = seenStatePrefs.all
            stories?.forEach {
                it.items.forEach { storyGroupItem ->
                    storyGroupItem.seen =
                        seenStates["${it.id}_${storyGroupItem.id}"] as? Boolean ?: false
                }
                it.updateSeenState()
            }
            payloadStories = stories?.filter {
                it.template != null
            }
            // A successful parse can publish twice: once from mergeStories and once from
            // reindexStories.
            mergeStories()
            reindexStories()
            return true
        }
        return false
    }

    fun reindexStories() {
        stories?.forEach { it.updateSeenState() }
        // Sort keys, with false before true: templated groups first, then unseen plain groups,
        // then seen plain groups, each ordered by order. Example: plain seen order 0, plain unseen
        // order 5 and templated order 9 sort as templated, unseen, seen.
        val sortedStories = stories?.sortedWith(
            compareBy<StoryGroup>(
                { !it.templated },
                { !it.templated && it.seen },
                { it.order }
            )
        )

        // index records each group's position in the sorted list.
        sortedStories?.forEachIndexed { index, storyGroup ->
            storyGroup.index = index
        }
        stories = sortedStories?.toMutableList()

        stories?.let { onStoriesLoaded?.invoke(it) }
    }

    /**
     * Only true values are written and keys are never cleared, so an item once stored as seen
     * stays seen after later parses.
     */
    internal fun saveSeenState() {
        val seenStateEditor = seenStatePrefs.edit()
        stories?.forEach { story ->
            story.items.forEach { storyGroupItem ->
                if (storyGroupItem.seen) {
                    seenStateEditor.putBoolean("${story.id}_${storyGroupItem.id}", true)
                }
            }
        }
        seenStateEditor.apply()
        seenStateEditor.apply()
    }

}
