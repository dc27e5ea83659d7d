/*
 * Reports page 1 with the manager's finished flag to the page listener, passing an empty string as
 * the first argument.
 */
package feedback.ui

class TransformTriggerAction(val owner: CampaignController) : Action {
  override fun run() {
    owner.transformManager.run {
      pageResultListener.onPageLoaded("", buildPageResult(1, finished))
    }
  }
}
