/*
 * Holds one template's story-count limit, read from JSON under the key max_story_count and passed
 * between Android components as a Parcel that carries just that single int.
 */
package com.fentavio.peltedor.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PeltedorTemplateItem(
    @SerialName(value = "max_story_count")
    val maxStoryCount: Int
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeltedorTemplateItem?> = object : Parcelable.Creator<PeltedorTemplateItem?> {
            override fun createFromParcel(input: Parcel): PeltedorTemplateItem = PeltedorTemplateItem(maxStoryCount = input.readInt())

            override fun newArray(size: Int): Array<PeltedorTemplateItem?> = arrayOfNulls(size = size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the one int, which createFromParcel reads back with readInt, so any added
        // field must be written here and read there in the same order.
        parcel.writeInt(maxStoryCount)
    }
}
