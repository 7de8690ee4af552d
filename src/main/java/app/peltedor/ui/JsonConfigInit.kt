/*
 * Makes Json skip input keys that have no matching property instead of rejecting them.
 */
package app.peltedor.ui

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigInit : (JsonBuilder) -> Unit {
    override operator fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }
}
