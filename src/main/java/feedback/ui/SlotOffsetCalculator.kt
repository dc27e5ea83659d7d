package feedback.ui

class SlotOffsetCalculator(val owner: NpsLabel) : () -> Int {
  override fun invoke(): Int {
    return owner.getFontSize() * (owner.value - 1)
  }
}
