package feedback.ui

class TransformTriggerAction(val owner: CampaignController) : Action {
  override fun run() {
    owner.transformManager.run {
      navigator.onPageLoaded("", buildPageResult(1, finished))
    }
  }
}
