package com.kevin.qjzh.smart.app;

/**
 * A picture to show, by its URL.
 */
public class ImageBean {
    private String url;

    public ImageBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
