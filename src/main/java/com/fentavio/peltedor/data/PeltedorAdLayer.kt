/*
 * Describes a rectangle given by four floats (x, y, w, h) that can carry an optional ad view, and
 * lets it cross Android Parcels and kotlinx.serialization. The Parcelable path writes and reads
 * only the four floats, in one fixed order, so the ad view is lost across a Parcel. The custom
 * serializer treats the four floats as required elements 0 to 3 and the ad view as optional
 * element 4, resolved through a contextual serializer. Deserialization records each element it
 * sees in a bitmask and rejects input that lacks any of the four floats.
 */
package com.fentavio.peltedor.data

import android.os.Parcel
import android.os.Parcelable
import com.fentavio.peltedor.ad.PeltedorAdView
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.text.ParseException

@Serializable(with = PeltedorAdLayer.PeltedorAdLayerSerializer::class)
internal data class PeltedorAdLayer(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float
) : PeltedorLayer() {
    /**
     * Declared in the class body, not the constructor, so the data class equals, hashCode,
     * toString and copy ignore it, and parceling never carries it.
     */
    var adView: PeltedorAdView? = null

    class PeltedorAdLayerCreator : Parcelable.Creator<PeltedorAdLayer> {
        /**
         * Reads must follow the exact order of writeToParcel (x, y, w, h), or values swap
         * silently; adView comes back null.
         */
        override fun createFromParcel(source: Parcel) =
            PeltedorAdLayer(
                x = source.readFloat(),
                y = source.readFloat(),
                w = source.readFloat(),
                h = source.readFloat()
            )

        override fun newArray(size: Int): Array<PeltedorAdLayer?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeFloat(w)
        parcel.writeFloat(h)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeltedorAdLayer> = PeltedorAdLayerCreator()
    }
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object PeltedorAdLayerSerializer : GeneratedSerializer<PeltedorAdLayer> {
        /**
         * The element count of 5 must match the addElement calls below, and their order fixes the
         * indices used in serialize and deserialize; only adView is marked optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.PeltedorAdLayer", this, 5).apply {
            addElement("x", false)
            addElement("y", false)
            addElement("w", false)
            addElement("h", false)
            addElement("adView", true)
        }

        /**
         * Array order must match the descriptor indices, so index 4 is the nullable contextual
         * serializer for adView.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            ContextualSerializer(PeltedorAdView::class).nullable
        )

        @Throws(ParseException::class)
        override fun serialize(encoder: Encoder, value: PeltedorAdLayer) {
            val output = encoder.beginStructure(descriptor)
            // writeSelf gets the same output and descriptor, so anything it writes ends up inside
            // this structure ahead of element 0.
            writeSelf(value, output, descriptor)
            output.encodeFloatElement(descriptor, 0, value.x)
            output.encodeFloatElement(descriptor, 1, value.y)
            output.encodeFloatElement(descriptor, 2, value.w)
            output.encodeFloatElement(descriptor, 3, value.h)
            // A null adView is skipped unless the format asks for defaults to be encoded;
            // deserialize accepts its absence because bit 0x10 is never checked.
            if (value.adView != null || output.shouldEncodeElementDefault(descriptor, 4)) {
                output.encodeNullableSerializableElement(descriptor, 4, ContextualSerializer(PeltedorAdView::class), value.adView)
            }
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): PeltedorAdLayer {
            val input = decoder.beginStructure(descriptor)
            var bits = 0

            var x: Float = 0f
            var y: Float = 0f
            var width: Float = 0f
            var height: Float = 0f
            var adView: PeltedorAdView? = null

            // In sequential mode the format supplies every element in index order, so all of them
            // are read directly and the bitmask is filled to pass the required-field checks.
            if (input.decodeSequentially()) {
                x = input.decodeFloatElement(descriptor, 0)
                y = input.decodeFloatElement(descriptor, 1)
                width = input.decodeFloatElement(descriptor, 2)
                height = input.decodeFloatElement(descriptor, 3)
                adView = input.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    ContextualSerializer(PeltedorAdView::class),
                    null
                )
                bits = Int.MAX_VALUE
            } else {
                // Otherwise elements can arrive in any order until DECODE_DONE, and an index
                // outside 0 to 4 is rejected.
                loop@ while (true) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            x = input.decodeFloatElement(descriptor, 0)
                            bits = bits or 1
                        }
                        1 -> {
                            y = input.decodeFloatElement(descriptor, 1)
                            bits = bits or 2
                        }
                        2 -> {
                            width = input.decodeFloatElement(descriptor, 2)
                            bits = bits or 4
                        }
                        3 -> {
                            height = input.decodeFloatElement(descriptor, 3)
                            bits = bits or 8
                        }
                        4 -> {
                            adView = input.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                ContextualSerializer(PeltedorAdView::class),
                                adView
                            )
                            bits = bits or 0x10
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            input.endStructure(descriptor)
            // Each bit marks a decoded element; x, y, w and h are required
            if ((bits and 1) == 0) throw MissingFieldException("x")
            if ((bits and 2) == 0) throw MissingFieldException("y")
            if ((bits and 4) == 0) throw MissingFieldException("w")
            // For example, input holding only x, y and w leaves bits at 7, so bit 8 is clear and
            // "h" is reported missing.
            if ((bits and 8) == 0) throw MissingFieldException("h")
            // adView is set after construction because it is not a constructor parameter.
            return PeltedorAdLayer(x, y, width, height).apply { this.adView = adView }
        }
    }
}
