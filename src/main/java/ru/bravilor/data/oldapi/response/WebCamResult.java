/*
 * Wraps a map of webcam entries keyed by string, which is stored and returned by reference.
 */
package ru.bravilor.data.oldapi.response;

import java.util.Map;

public class WebCamResult {
    private Map<String, WebCamItem> webcam;

    public Map<String, WebCamItem> getWebcam() {
        return webcam;
    }

    public void setWebcam(Map<String, WebCamItem> webcam) {
        this.webcam = webcam;
    }
}
