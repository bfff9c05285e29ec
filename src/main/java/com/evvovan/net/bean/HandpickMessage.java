package com.evvovan.net.bean;

import java.util.List;

/**
 * The featured page: banners, featured videos and the first page of articles. The article list
 * pages (tw, get-all-article-tw-html) fill only all_article.
 */
public class HandpickMessage {

    private List<BannersBean> banners;
    private List<VideosBean> videos;
    private List<AllArticleBean> all_article;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<AllArticleBean> getAll_article() {
        return all_article;
    }

    /**
     * type is Si, Mu or AV for an article and Vi for a page opened from cast_url.
     */
    public static class BannersBean {
        private String id;
        private String cover1;
        private String type;
        private String cast_url;

        public String getId() {
            return id;
        }

        public String getCover1() {
            return cover1;
        }

        public String getType() {
            return type;
        }

        public String getCast_url() {
            return cast_url;
        }
    }

    public static class VideosBean {
        private String id;
        private String cover1;
        private String title;
        private String view_count_fake;

        public String getId() {
            return id;
        }

        public String getCover1() {
            return cover1;
        }

        public String getTitle() {
            return title;
        }

        public String getView_count_fake() {
            return view_count_fake;
        }
    }

    /**
     * type is Si (one picture) or Mu (three pictures); title_position is B, T, R or N.
     */
    public static class AllArticleBean {
        private String id;
        private String type;
        private String title;
        private String title_position;
        private String cover1;
        private String cover2;
        private String cover3;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_position() {
            return title_position;
        }

        public String getCover1() {
            return cover1;
        }

        public String getCover2() {
            return cover2;
        }

        public String getCover3() {
            return cover3;
        }
    }
}
