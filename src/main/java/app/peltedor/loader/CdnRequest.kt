/*
 * Wraps a Volley StringRequest for a CDN call, handing method, URL and both listeners straight to
 * it so Volley reports the body or the error through them.
 */
package app.peltedor.loader

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fentavio.peltedor.data.StoryGroup

internal class CdnRequest(
    loader: PeltedorLoader,
    onLoaded: (List<StoryGroup>, Boolean, DataSource) -> Unit,
    onFailed: (String?) -> Unit,
    method: Int,
    url: String?,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(method, url, listener, errorListener)
