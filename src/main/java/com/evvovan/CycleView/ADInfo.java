package com.evvovan.CycleView;

/**
 * One banner of an ImageCycleView: its picture url and what a tap on it opens (type, id,
 * cast_url).
 */
public class ADInfo {

    private String id;
    private String url;
    private String type;
    private String cast_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCast_url() {
        return cast_url;
    }

    public void setCast_url(String cast_url) {
        this.cast_url = cast_url;
    }
}
