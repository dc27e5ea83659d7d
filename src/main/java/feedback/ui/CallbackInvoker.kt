package feedback.ui

import a8.c_2

class CallbackInvoker<T>(val controller: CampaignData, val callback: () -> Unit) : c_2<Unit> {
  override fun c(unit: Unit) {
    controller.update()
    callback()
  }
}
