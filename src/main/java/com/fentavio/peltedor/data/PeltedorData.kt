/*
 * Holds a list of story groups plus an optional ad, and converts it two ways: through a
 * hand-written kotlinx serializer and through Android Parcel writing and reading. The serializer
 * decodes fields in any order. It records each field it sees in a bitmask, which the seen1
 * constructor checks, so a missing "story_groups" fails while a missing "ad" becomes null. The
 * parcel path writes the list size, each group, then a 0/1 flag and the ad. ParcelCreator must
 * read these back in exactly that order. Nested types supply their own serializers and CREATORs.
 */
package com.fentavio.peltedor.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable
internal class PeltedorData(
    @SerialName("story_groups")
    val groupItems: List<StoryGroup2>,
    val ad: Ad? = null
) : Parcelable {

    // Used by the serializer; bits of seen1 tell which fields were present in the input.
    constructor(seen1: Int, groupItems: List<StoryGroup2>?, ad: Ad?) : this(
        if ((seen1 and 0x1) == 0) throw MissingFieldException("story_groups") else groupItems!!,
        if ((seen1 and 0x2) != 0) ad else null
    )

    object PeltedorDataSerializer : GeneratedSerializer<PeltedorData> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.PeltedorData", this, 2).apply {
                addElement("story_groups", false)
                addElement("ad", true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                ArrayListSerializer(StoryGroup2.StoryGroupSerializer),
                Ad.AdSerializer.nullable
            )
        }

        override fun deserialize(decoder: Decoder): PeltedorData {
            val dec: CompositeDecoder = decoder.beginStructure(descriptor)
            var componentOne: List<StoryGroup2>? = null
            var componentTwo: Ad? = null
            var bitMask0 = 0
            // In sequential mode the decoder delivers every element in order, so both are read and
            // all mask bits are set, which makes the constructor treat both fields as present.
            if (dec.decodeSequentially()) { // sequential decoding protocol
                componentOne =
                    dec.decodeSerializableElement(descriptor, 0, ArrayListSerializer(StoryGroup2.StoryGroupSerializer), componentOne)
                componentTwo =
                    dec.decodeNullableSerializableElement(descriptor, 1, Ad.AdSerializer, componentTwo)

                bitMask0 = 0x7fffffff
            } else {
                loop@ while (true) {
                    val index = dec.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            componentOne =
                                dec.decodeSerializableElement(descriptor, 0, ArrayListSerializer(StoryGroup2.StoryGroupSerializer), componentOne)
                            // Bit 0 marks story_groups. Input holding only story_groups ends with
                            // mask 0x1, so the constructor sets ad to null.
                            bitMask0 = bitMask0 or 0x1
                        }
                        1 -> {
                            componentTwo =
                                dec.decodeNullableSerializableElement(descriptor, 1, Ad.AdSerializer, componentTwo)
                            bitMask0 = bitMask0 or 0x2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            dec.endStructure(descriptor)
            // The seen1 constructor throws MissingFieldException when bit 0 is unset, even though
            // componentOne is simply null here.
            return PeltedorData(bitMask0, componentOne, componentTwo)
        }

        override fun serialize(encoder: Encoder, value: PeltedorData) {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            output.encodeSerializableElement(
                descriptor,
                0,
                ArrayListSerializer(StoryGroup2.StoryGroupSerializer),
                value.groupItems
            )
            // A null ad is left out unless the format asks for defaults to be encoded; decoding
            // then restores the default null.
            if (value.ad != null || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, Ad.AdSerializer, value.ad)
            }
            output.endStructure(descriptor)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = groupItems.size
        // The count comes first so createFromParcel knows how many groups to read and can size its
        // ArrayList; zero groups writes only this int.
        parcel.writeInt(size)
        groupItems.forEach { sg ->
            sg.writeToParcel(parcel, 0)
        }

        val _ad = ad
        if (_ad != null) {
            // The flag tells the reader whether ad bytes follow. The reader treats any nonzero
            // value as present, so this must stay in step with createFromParcel.
            parcel.writeInt(1)
            _ad.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeltedorData> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<PeltedorData> {
        override fun createFromParcel(parcel: Parcel): PeltedorData {
            val size = parcel.readInt()
            val groupItems = ArrayList<StoryGroup2>(size)
            for (i in 0 until size) {
                val sg = StoryGroup2.CREATOR.createFromParcel(parcel)
                groupItems.add(sg)
            }

            val ad = parcel.readInt().let { mi ->
                if (mi != 0) Ad.CREATOR.createFromParcel(parcel)
                else null
            }

            return PeltedorData(groupItems, ad)
        }

        override fun newArray(size: Int): Array<PeltedorData?> {
            return arrayOfNulls(size)
        }
    }
}
