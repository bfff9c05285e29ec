/*
 * Wraps one list of HandpickMessage.AllArticleBean entries, with no logic beyond the getter and
 * setter.
 */
package com.evvovan.net.bean;

import java.util.List;

public class ArticlePageData {
    private List<HandpickMessage.AllArticleBean> data;

    public List<HandpickMessage.AllArticleBean> getData() {
        return data;
    }

    public void setData(List<HandpickMessage.AllArticleBean> data) {
        this.data = data;
    }
}
