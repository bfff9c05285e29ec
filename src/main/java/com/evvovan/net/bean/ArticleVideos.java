package com.evvovan.net.bean;

import java.util.List;

/**
 * One page of article videos. view_count_fake is a string, as it is shown as it is.
 */
public class ArticleVideos {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String cover1;
        private String view_count_fake;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover1() {
            return cover1;
        }

        public String getView_count_fake() {
            return view_count_fake;
        }
    }
}
