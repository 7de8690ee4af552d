/*
 * Handles a successful CDN reply: the loader parses the body, and on success the raw text is
 * written to the cache and the loader's stories are reported as CDN data. On a parse failure a
 * fixed decode error message is reported instead.
 */
package app.peltedor.loader

import com.android.volley.Response
import com.fentavio.peltedor.data.StoryGroup

internal class CdnResponseListener<T>(
    private val loader: PeltedorLoader,
    private val onLoaded: (List<StoryGroup>, Boolean, DataSource) -> Unit,
    private val onFailed: (String?) -> Unit
) : Response.Listener<T> {
    override fun onResponse(response: T) {
        val rawResponse = response as String?
        val parsedPositively = loader.parseResponse(rawResponse)
        if (parsedPositively) {
            // The non-null assertion holds because parseResponse returns true only for a non-null
            // response.
            loader.storage.writeCache(rawResponse!!)
            onLoaded(
                loader.stories ?: emptyList(), true,
                DataSource.cdn
            )
        } else {
            onFailed("Unexpected error has occurred. Data from CDN couldn't be decoded.")
        }
    }
}
