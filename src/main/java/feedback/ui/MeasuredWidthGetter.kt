/*
 * Returns the label text view's current measured width each time it is invoked.
 */
package feedback.ui

class MeasuredWidthGetter(private val view: NpsLabel) : () -> Int {
    override fun invoke(): Int {
        return view.textView.measuredWidth
    }
}
