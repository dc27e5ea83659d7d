/*
 * Returns fontSize times (value minus 1); for example, value 3 with fontSize 12 gives 24.
 */
package feedback.ui

class SlotOffsetCalculator(val owner: NpsLabel) : () -> Int {
  override fun invoke(): Int {
    return owner.fontSize * (owner.value - 1)
  }
}
