/*
 * URL path templates for the feedback API; brace placeholders such as {apiVersion}, {appId} and
 * {campaignId} must be replaced with real values before a request, and query strings are part of
 * the template.
 */
package feedback.ui;

/** Path templates of the API endpoints. */
public enum ApiEndpoint {
  GET_CAMPAIGNS("/v{apiVersion}/mobile/campaigns/{appId}?uid={uid}&language={language}"),
  POST_ANSWERS("/v{apiVersion}/mobile/answers?projectId={projectId}"),
  POST_VISITS("/v{apiVersion}/mobile/visits"),
  POST_SCREENSHOTS("/v{apiVersion}/mobile/screenshots"),
  CHECK_ATTRIBUTES(
      "/v{apiVersion}/mobile/campaigns/{appId}/{campaignId}/checkattributes?debug={debug}");

  public final String template;

  ApiEndpoint(String template) {
    this.template = template;
  }
}
