/*
 * Each emission first calls onCampaignStarted on the controller, then runs the callback.
 */
package feedback.ui

import io.reactivex.functions.Consumer

class CallbackInvoker<T>(val controller: CampaignData, val callback: () -> Unit) : Consumer<Unit> {
  override fun accept(unit: Unit) {
    controller.onCampaignStarted()
    callback()
  }
}
