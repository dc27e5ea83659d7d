package feedback.ui

import android.app.Application
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class BlurHelper(val application: Application) {

    /**
     * Radius must be 1 to 100. Outside that range the input is returned untouched and not
     * recycled. Otherwise the input bitmap is recycled and a new one is returned.
     */
    fun blur(sentBitmap: Bitmap, radius: Int): Bitmap {
        if (radius < 1 || radius >= 101) return sentBitmap

        // create a new ARGB_8888 Bitmap with the same dimensions as the original
        val bitmap = Bitmap.createBitmap(sentBitmap.width, sentBitmap.height, Bitmap.Config.ARGB_8888)

        // A new RenderScript context is created on every call.
        val rs = RenderScript.create(application)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        val input = Allocation.createFromBitmap(rs, sentBitmap)
        val output = Allocation.createFromBitmap(rs, bitmap)

        // set the blur radius
        theIntrinsic.setRadius(radius / 4f)

        theIntrinsic.setInput(input)
        theIntrinsic.forEach(output) // perform the blur operation

        output.copyTo(bitmap) // copy the blurred data to the output bitmap

        // Callers must not use sentBitmap after a successful blur.
        sentBitmap.recycle() // input bitmap is no longer needed

        // destroy renderscript objects to release memory
        theIntrinsic.destroy()
        rs.destroy()

        return bitmap
    }
}
