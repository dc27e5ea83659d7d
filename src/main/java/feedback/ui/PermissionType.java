/*
 * Enum of eight constants; their declaration order fixes each ordinal value.
 */
package feedback.ui;

public enum PermissionType {
   EXT_STORAGE_PERMISSION,
   DELETE_SCREENSHOT,
   DELETE_FROM_GALLERY,
   MAX_SCREENSHOT_NUMBER,
   IMAGE,
   VIDEO,
   VIDEO_WITHOUT_AUDIO,
   NETWORK_ERROR;
}
