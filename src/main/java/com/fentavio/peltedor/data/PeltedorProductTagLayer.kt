/*
 * Holds one product tag layer: title, price, position, tooltip placement, font style flags and
 * optional colors. It can be built from serialized data keyed by the SerialName annotations, or
 * from an Android Parcel. The color getters derive fallback colors from the theme string. equals,
 * hashCode and toString are written out by hand over every constructor field. writeToParcel and
 * ProductTagLayerCreator.createFromParcel must handle fields in the same order, including the
 * presence flag that comes before each nullable color.
 */
package com.fentavio.peltedor.data

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import gd.SerialName
import gd.Serializable

/**
 * Layer that shows a product tag with its title, price, placement and colors.
 */
@Serializable
internal class PeltedorProductTagLayer(
    var title: String,
    val theme: String,
    override val x: Float,
    override val y: Float,
    @SerialName("has_title") val hasTitle: Boolean = true,
    var outlink: String,
    @SerialName("tooltip_placement") val tooltipPlacement: TooltipPlacement = TooltipPlacement.UpMiddle,
    @SerialName("bg_color") val backgroundColor: ColorValue? = null,
    @SerialName("p_tag_border_color") var productTagBorderColor: ColorValue? = null,
    @SerialName("t_color") val productTagTitleColor: ColorValue? = null,
    @SerialName("p_color") val productTagPriceColor: ColorValue? = null,
    @SerialName("text_scale") val textScale: Float = 0f,
    val price: String = "",
    @SerialName("is_bold") val isBold: Boolean = true,
    @SerialName("is_italic") val isItalic: Boolean = false,
    @SerialName("p_tag_price_is_bold") val priceIsBold: Boolean = true,
    @SerialName("p_tag_price_is_italic") val priceIsItalic: Boolean = false
) : PeltedorLayer() {

    /**
     * Computed on each read and never stored, so it is not part of equals, hashCode or the parcel.
     * Only the exact, case-sensitive string "Dark" picks the first color; any other theme value,
     * such as "dark" or "Light", gets the second.
     */
    val defaultTitleColor: ColorValue
        get() {
            return if (theme == "Dark") {
                ColorValue(Color.parseColor("#141414"))
            } else {
                ColorValue(Color.parseColor("#FFFFFF"))
            }
        }

    // Falls back to a theme-dependent color when no border color was set
    val borderColor: ColorValue
        get() {
            // A set productTagBorderColor always wins over the theme, whatever the theme is. The
            // theme check matches "Dark" exactly, the same way defaultTitleColor does.
            return productTagBorderColor ?: if (theme == "Dark") {
                ColorValue(Color.parseColor("#606060"))
            } else {
                ColorValue(Color.parseColor("#E0E0E0"))
            }
        }

    /**
     * Compares every constructor field one by one and returns false at the first difference. The
     * derived color getters are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltedorProductTagLayer) return false

        if (title != other.title) return false
        if (theme != other.theme) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode, which keeps equals and hashCode consistent.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false
        if (hasTitle != other.hasTitle) return false
        if (outlink != other.outlink) return false
        if (tooltipPlacement != other.tooltipPlacement) return false
        if (backgroundColor != other.backgroundColor) return false
        if (productTagBorderColor != other.productTagBorderColor) return false
        if (productTagTitleColor != other.productTagTitleColor) return false
        if (productTagPriceColor != other.productTagPriceColor) return false
        if (textScale.compareTo(other.textScale) != 0) return false
        if (price != other.price) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false
        if (priceIsBold != other.priceIsBold) return false
        if (priceIsItalic != other.priceIsItalic) return false

        return true
    }

    /**
     * Folds the same fields that equals checks into the usual 31-multiplier hash. Nullable colors
     * add 0 when absent, and booleans add 1 or 0. Any field added to equals must also be added
     * here.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + (if (hasTitle) 1 else 0)
        result = 31 * result + outlink.hashCode()
        result = 31 * result + tooltipPlacement.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (productTagBorderColor?.hashCode() ?: 0)
        result = 31 * result + (productTagTitleColor?.hashCode() ?: 0)
        result = 31 * result + (productTagPriceColor?.hashCode() ?: 0)
        result = 31 * result + textScale.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (if (isBold) 1 else 0)
        result = 31 * result + (if (isItalic) 1 else 0)
        result = 31 * result + (if (priceIsBold) 1 else 0)
        result = 31 * result + (if (priceIsItalic) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PeltedorProductTagLayer(title=$title, theme=$theme, x=$x, y=$y, hasTitle=$hasTitle, outlink=$outlink, tooltipPlacement=$tooltipPlacement, backgroundColor=$backgroundColor, productTagBorderColor=$productTagBorderColor, productTagTitleColor=$productTagTitleColor, productTagPriceColor=$productTagPriceColor, textScale=$textScale, price=$price, isBold=$isBold, isItalic=$isItalic, priceIsBold=$priceIsBold, priceIsItalic=$priceIsItalic)"
    }

    /**
     * The write order here is the parcel format. createFromParcel reads the same fields in the
     * same order, so adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.theme)
        dest.writeFloat(this.x)
        dest.writeFloat(this.y)
        dest.writeInt(if (this.hasTitle) 1 else 0)
        dest.writeString(this.outlink)
        // The enum is stored by its constant name and restored with valueOf. Renaming a constant
        // makes valueOf throw IllegalArgumentException when it reads an older parcel.
        dest.writeString(this.tooltipPlacement.name)
        // Each nullable color is written as an int flag, 1 when present and 0 when absent. The
        // color's own data follows only when the flag is 1. For example, a null backgroundColor
        // writes just the 0.
        if (this.backgroundColor != null) {
            dest.writeInt(1)
            this.backgroundColor.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (this.productTagBorderColor != null) {
            dest.writeInt(1)
            // productTagBorderColor is a var, so the compiler cannot smart-cast it after the null
            // check; the safe call is needed here.
            this.productTagBorderColor?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (this.productTagTitleColor != null) {
            dest.writeInt(1)
            this.productTagTitleColor.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (this.productTagPriceColor != null) {
            dest.writeInt(1)
            this.productTagPriceColor.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeFloat(this.textScale)
        dest.writeString(this.price)
        dest.writeInt(if (this.isBold) 1 else 0)
        dest.writeInt(if (this.isItalic) 1 else 0)
        dest.writeInt(if (this.priceIsBold) 1 else 0)
        dest.writeInt(if (this.priceIsItalic) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PeltedorProductTagLayer> =
            ProductTagLayerCreator()
    }

    class ProductTagLayerCreator : Parcelable.Creator<PeltedorProductTagLayer> {

        /**
         * Each string read uses !!, so a null in a string slot throws NullPointerException instead
         * of producing a layer.
         */
        override fun createFromParcel(parcel: Parcel): PeltedorProductTagLayer {
            return PeltedorProductTagLayer(
                title = parcel.readString()!!,
                theme = parcel.readString()!!,
                x = parcel.readFloat(),
                y = parcel.readFloat(),
                hasTitle = (parcel.readInt() != 0),
                outlink = parcel.readString()!!,
                tooltipPlacement = TooltipPlacement.valueOf(parcel.readString()!!),
                backgroundColor = if (parcel.readInt() == 0) {
                    // A 0 flag means no color data follows, so the next read moves straight on to
                    // the next field.
                    null
                } else {
                    ColorValue.CREATOR.createFromParcel(parcel)
                },
                productTagBorderColor = if (parcel.readInt() == 0) {
                    null
                } else {
                    ColorValue.CREATOR.createFromParcel(parcel)
                },
                productTagTitleColor = if (parcel.readInt() == 0) {
                    null
                } else {
                    ColorValue.CREATOR.createFromParcel(parcel)
                },
                productTagPriceColor = if (parcel.readInt() == 0) {
                    null
                } else {
                    ColorValue.CREATOR.createFromParcel(parcel)
                },
                textScale = parcel.readFloat(),
                price = parcel.readString()!!,
                isBold = (parcel.readInt() != 0),
                isItalic = (parcel.readInt() != 0),
                priceIsBold = (parcel.readInt() != 0),
                priceIsItalic = (parcel.readInt() != 0)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<PeltedorProductTagLayer?> {
            return arrayOfNulls(size)
        }
    }
}
