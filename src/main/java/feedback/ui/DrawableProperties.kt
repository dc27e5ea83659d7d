/*
 * Holds a complete description of a drawable's look, with defaults for each setting. The settings
 * fall into shape, gradient, solid fill, stroke, rotate, scale, flip and ripple groups. The class
 * can be compared, hashed and passed through an Android Parcel. The equals, hashCode,
 * writeToParcel and CREATOR.createFromParcel members all walk the fields in the same order, so the
 * four must be edited together. A field added to the constructor but missed in one of them drops
 * out of comparison, or shifts every later value when unparcelling.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity

/**
 * Several fields are var, and every field feeds hashCode. Changing shape, a corner radius, width,
 * height, solidColor, strokeWidth or strokeColor on an instance held in a HashSet, or used as a
 * HashMap key, leaves it in the wrong bucket. Fields behind a false use* flag still count in
 * equality, hashing and parcelling.
 */
data class DrawableProperties(

    // Shape
    var shape: Int = GradientDrawable.RECTANGLE,
    val innerRadius: Int = -1,
    val innerRadiusRatio: Float = 9f,
    val thickness: Int = -1,
    val thicknessRatio: Float = 3f,
    val useLevelForRing: Boolean = false,
    var _cornerRadius: Int = 0,
    var topLeftRadius: Int = 0,
    var topRightRadius: Int = 0,
    var bottomRightRadius: Int = 0,
    var bottomLeftRadius: Int = 0,

    // Gradient
    val useGradient: Boolean = false,
    val type: Int = 1,
    val angle: Int = 0,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val useCenterColor: Boolean = false,
    val startColor: Int = 0xFFBA68C8.toInt(),
    val centerColor: Int? = null,
    val endColor: Int = Int.MAX_VALUE,
    val gradientRadiusType: Int = 1,
    val gradientRadius: Float = 0.5f,
    val useLevelForGradient: Boolean = false,

    // Solid
    var width: Int = -1,
    var height: Int = -1,
    var solidColor: Int = 0,
    val solidColorStateList: ColorStateList? = null,

    // Stroke
    var strokeWidth: Int = 0,
    var strokeColor: Int = 0xFF444444.toInt(),
    val strokeColorStateList: ColorStateList? = null,
    val dashWidth: Int = 0,
    val dashGap: Int = 0,

    // Rotate
    val useRotate: Boolean = false,
    val pivotX: Float = 0.5f,
    val pivotY: Float = 0.5f,
    val fromDegrees: Float = 0f,
    val toDegrees: Float = 0f,

    // Scale
    val useScale: Boolean = false,
    val scaleLevel: Int = 10000,
    val scaleGravity: Int = Gravity.CENTER,
    val scaleWidth: Float = 0f,
    val scaleHeight: Float = 0f,

    // Flip
    val useFlip: Boolean = false,
    val orientation: Int = 0,

    // Ripple
    val useRipple: Boolean = false,
    val rippleColor: Int = 0xFFBA68C8.toInt(),
    val rippleColorStateList: ColorStateList? = null,
    val rippleRadius: Int = -1,

    ) : Parcelable {

    // Identity returns true at once, and anything that is not a DrawableProperties, including
    // null, returns false. After that it compares every constructor field and stops at the first
    // difference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DrawableProperties) return false

        if (shape != other.shape) return false
        if (innerRadius != other.innerRadius) return false
        // Float fields use compareTo rather than ==, so two NaN values count as equal and 0f
        // differs from -0f. This matches Float.hashCode, so equal objects still hash alike.
        if (innerRadiusRatio.compareTo(other.innerRadiusRatio) != 0) return false
        if (thickness != other.thickness) return false
        if (thicknessRatio.compareTo(other.thicknessRatio) != 0) return false
        if (useLevelForRing != other.useLevelForRing) return false
        if (_cornerRadius != other._cornerRadius) return false
        if (topLeftRadius != other.topLeftRadius) return false
        if (topRightRadius != other.topRightRadius) return false
        if (bottomRightRadius != other.bottomRightRadius) return false
        if (bottomLeftRadius != other.bottomLeftRadius) return false
        if (useGradient != other.useGradient) return false
        if (type != other.type) return false
        if (angle != other.angle) return false
        if (centerX.compareTo(other.centerX) != 0) return false
        if (centerY.compareTo(other.centerY) != 0) return false
        if (useCenterColor != other.useCenterColor) return false
        if (startColor != other.startColor) return false
        // centerColor is a nullable Int, so != compares by value and two nulls match.
        if (centerColor != other.centerColor) return false
        if (endColor != other.endColor) return false
        if (gradientRadiusType != other.gradientRadiusType) return false
        if (gradientRadius.compareTo(other.gradientRadius) != 0) return false
        if (useLevelForGradient != other.useLevelForGradient) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (solidColor != other.solidColor) return false
        // Color state lists compare with their own equals, and null on both sides counts as equal.
        if (solidColorStateList != other.solidColorStateList) return false
        if (strokeWidth != other.strokeWidth) return false
        if (strokeColor != other.strokeColor) return false
        if (strokeColorStateList != other.strokeColorStateList) return false
        if (dashWidth != other.dashWidth) return false
        if (dashGap != other.dashGap) return false
        if (useRotate != other.useRotate) return false
        if (pivotX.compareTo(other.pivotX) != 0) return false
        if (pivotY.compareTo(other.pivotY) != 0) return false
        if (fromDegrees.compareTo(other.fromDegrees) != 0) return false
        if (toDegrees.compareTo(other.toDegrees) != 0) return false
        if (useScale != other.useScale) return false
        if (scaleLevel != other.scaleLevel) return false
        if (scaleGravity != other.scaleGravity) return false
        if (scaleWidth.compareTo(other.scaleWidth) != 0) return false
        if (scaleHeight.compareTo(other.scaleHeight) != 0) return false
        if (useFlip != other.useFlip) return false
        if (orientation != other.orientation) return false
        if (useRipple != other.useRipple) return false
        if (rippleColor != other.rippleColor) return false
        if (rippleColorStateList != other.rippleColorStateList) return false
        if (rippleRadius != other.rippleRadius) return false

        return true
    }

    // Folds each field into result in the same order as equals. Each Float, Boolean or nullable
    // field is added to result, and the sum is multiplied by 31. Booleans contribute 1 or 0 and
    // null references contribute 0. For example, a result of 2 followed by useGradient true
    // becomes (2 + 1) * 31 = 93. Int overflow wraps silently, and the value still works as a hash.
    override fun hashCode(): Int {
        var result = shape.hashCode() * 31
        // HashUtils.combineHash takes the field, the running result and the multiplier 31. It
        // stands in for the inline (hash + result) * 31 form used for Float, Boolean and nullable
        // fields.
        result = HashUtils.combineHash(innerRadius, result, 31)
        result = (innerRadiusRatio.hashCode() + result) * 31
        result = HashUtils.combineHash(thickness, result, 31)
        result = (thicknessRatio.hashCode() + result) * 31
        result = (result + (if (useLevelForRing) 1 else 0)) * 31
        result = HashUtils.combineHash(_cornerRadius, result, 31)
        result = HashUtils.combineHash(topLeftRadius, result, 31)
        result = HashUtils.combineHash(topRightRadius, result, 31)
        result = HashUtils.combineHash(bottomRightRadius, result, 31)
        result = HashUtils.combineHash(bottomLeftRadius, result, 31)
        result = (result + (if (useGradient) 1 else 0)) * 31
        result = HashUtils.combineHash(type, result, 31)
        result = HashUtils.combineHash(angle, result, 31)
        result = (centerX.hashCode() + result) * 31
        result = (centerY.hashCode() + result) * 31
        result = (result + (if (useCenterColor) 1 else 0)) * 31
        result = HashUtils.combineHash(startColor, result, 31)
        // A null centerColor adds 0, the same as a Boolean false, before the multiply.
        result = (result + (centerColor?.hashCode() ?: 0)) * 31
        result = HashUtils.combineHash(endColor, result, 31)
        result = HashUtils.combineHash(gradientRadiusType, result, 31)
        result = (gradientRadius.hashCode() + result) * 31
        result = (result + (if (useLevelForGradient) 1 else 0)) * 31
        result = HashUtils.combineHash(width, result, 31)
        result = HashUtils.combineHash(height, result, 31)
        result = HashUtils.combineHash(solidColor, result, 31)
        result = (result + (solidColorStateList?.hashCode() ?: 0)) * 31
        result = HashUtils.combineHash(strokeWidth, result, 31)
        result = HashUtils.combineHash(strokeColor, result, 31)
        result = (result + (strokeColorStateList?.hashCode() ?: 0)) * 31
        result = HashUtils.combineHash(dashWidth, result, 31)
        result = HashUtils.combineHash(dashGap, result, 31)
        result = (result + (if (useRotate) 1 else 0)) * 31
        result = (pivotX.hashCode() + result) * 31
        result = (pivotY.hashCode() + result) * 31
        result = (fromDegrees.hashCode() + result) * 31
        result = (toDegrees.hashCode() + result) * 31
        result = (result + (if (useScale) 1 else 0)) * 31
        result = HashUtils.combineHash(scaleLevel, result, 31)
        result = HashUtils.combineHash(scaleGravity, result, 31)
        result = (scaleWidth.hashCode() + result) * 31
        result = (scaleHeight.hashCode() + result) * 31
        result = (result + (if (useFlip) 1 else 0)) * 31
        result = HashUtils.combineHash(orientation, result, 31)
        result = (result + (if (useRipple) 1 else 0)) * 31
        result = HashUtils.combineHash(rippleColor, result, 31)
        result = (result + (rippleColorStateList?.hashCode() ?: 0)) * 31
        // rippleRadius.hashCode() is the Int itself, and it is added without a final multiply by
        // 31.
        return rippleRadius.hashCode() + result
    }

    // Writes the fields in constructor order with no tags. createFromParcel reads them back by
    // position. Any reorder, insert or type change here must be mirrored there, or every later
    // field decodes from the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shape)
        parcel.writeInt(innerRadius)
        parcel.writeFloat(innerRadiusRatio)
        parcel.writeInt(thickness)
        parcel.writeFloat(thicknessRatio)
        // Booleans go out as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (useLevelForRing) 1 else 0)
        parcel.writeInt(_cornerRadius)
        parcel.writeInt(topLeftRadius)
        parcel.writeInt(topRightRadius)
        parcel.writeInt(bottomRightRadius)
        parcel.writeInt(bottomLeftRadius)
        parcel.writeByte(if (useGradient) 1 else 0)
        parcel.writeInt(type)
        parcel.writeInt(angle)
        parcel.writeFloat(centerX)
        parcel.writeFloat(centerY)
        parcel.writeByte(if (useCenterColor) 1 else 0)
        parcel.writeInt(startColor)
        // writeValue records a type marker along with the value, which lets a null centerColor
        // survive the trip; writeInt could not express null.
        parcel.writeValue(centerColor)
        parcel.writeInt(endColor)
        parcel.writeInt(gradientRadiusType)
        parcel.writeFloat(gradientRadius)
        parcel.writeByte(if (useLevelForGradient) 1 else 0)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(solidColor)
        // writeParcelable writes a null marker for a null list, so solidColorStateList,
        // strokeColorStateList and rippleColorStateList may come back null.
        parcel.writeParcelable(solidColorStateList, flags)
        parcel.writeInt(strokeWidth)
        parcel.writeInt(strokeColor)
        parcel.writeParcelable(strokeColorStateList, flags)
        parcel.writeInt(dashWidth)
        parcel.writeInt(dashGap)
        parcel.writeByte(if (useRotate) 1 else 0)
        parcel.writeFloat(pivotX)
        parcel.writeFloat(pivotY)
        parcel.writeFloat(fromDegrees)
        parcel.writeFloat(toDegrees)
        parcel.writeByte(if (useScale) 1 else 0)
        parcel.writeInt(scaleLevel)
        parcel.writeInt(scaleGravity)
        parcel.writeFloat(scaleWidth)
        parcel.writeFloat(scaleHeight)
        parcel.writeByte(if (useFlip) 1 else 0)
        parcel.writeInt(orientation)
        parcel.writeByte(if (useRipple) 1 else 0)
        parcel.writeInt(rippleColor)
        parcel.writeParcelable(rippleColorStateList, flags)
        parcel.writeInt(rippleRadius)
    }

    // 0 declares that the parcelled data carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Because the companion is named CREATOR, Kotlin exposes it as the static CREATOR field that
    // Android looks up to unparcel this type.
    companion object CREATOR : Parcelable.Creator<DrawableProperties> {
        override fun createFromParcel(parcel: Parcel): DrawableProperties {
            // Kotlin evaluates named arguments left to right as written, so this list must follow
            // writeToParcel exactly even though each value is named. For centerColor, readValue
            // returns a boxed Int or null, and as? Int turns any other type into null rather than
            // throwing.
            return DrawableProperties(
                shape = parcel.readInt(),
                innerRadius = parcel.readInt(),
                innerRadiusRatio = parcel.readFloat(),
                thickness = parcel.readInt(),
                thicknessRatio = parcel.readFloat(),
                useLevelForRing = parcel.readByte() != 0.toByte(),
                _cornerRadius = parcel.readInt(),
                topLeftRadius = parcel.readInt(),
                topRightRadius = parcel.readInt(),
                bottomRightRadius = parcel.readInt(),
                bottomLeftRadius = parcel.readInt(),
                useGradient = parcel.readByte() != 0.toByte(),
                type = parcel.readInt(),
                angle = parcel.readInt(),
                centerX = parcel.readFloat(),
                centerY = parcel.readFloat(),
                useCenterColor = parcel.readByte() != 0.toByte(),
                startColor = parcel.readInt(),
                centerColor = parcel.readValue(Int::class.java.classLoader) as? Int,
                endColor = parcel.readInt(),
                gradientRadiusType = parcel.readInt(),
                gradientRadius = parcel.readFloat(),
                useLevelForGradient = parcel.readByte() != 0.toByte(),
                width = parcel.readInt(),
                height = parcel.readInt(),
                solidColor = parcel.readInt(),
                solidColorStateList = parcel.readParcelable(ColorStateList::class.java.classLoader),
                strokeWidth = parcel.readInt(),
                strokeColor = parcel.readInt(),
                strokeColorStateList = parcel.readParcelable(ColorStateList::class.java.classLoader),
                dashWidth = parcel.readInt(),
                dashGap = parcel.readInt(),
                useRotate = parcel.readByte() != 0.toByte(),
                pivotX = parcel.readFloat(),
                pivotY = parcel.readFloat(),
                fromDegrees = parcel.readFloat(),
                toDegrees = parcel.readFloat(),
                useScale = parcel.readByte() != 0.toByte(),
                scaleLevel = parcel.readInt(),
                scaleGravity = parcel.readInt(),
                scaleWidth = parcel.readFloat(),
                scaleHeight = parcel.readFloat(),
                useFlip = parcel.readByte() != 0.toByte(),
                orientation = parcel.readInt(),
                useRipple = parcel.readByte() != 0.toByte(),
                rippleColor = parcel.readInt(),
                rippleColorStateList = parcel.readParcelable(ColorStateList::class.java.classLoader),
                rippleRadius = parcel.readInt(),
            )
        }

        /**
         * Supplies the typed array Android fills when reading arrays of this type; every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<DrawableProperties?> {
            return arrayOfNulls(size)
        }
    }

}
