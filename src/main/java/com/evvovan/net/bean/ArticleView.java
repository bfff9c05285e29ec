package com.evvovan.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An article with its map address, share data and first page of comments. Serializable with all
 * its nested beans, as it is handed to the comment tab as a fragment argument. like_fake and
 * view_count_fake are numeric strings.
 */
public class ArticleView implements Serializable {

    private ArticleBean article;
    private MapAddressBean map_address;
    private StorePage.ShareBean share;
    private List<CommentBean> comments;

    public ArticleBean getArticle() {
        return article;
    }

    public MapAddressBean getMap_address() {
        return map_address;
    }

    public StorePage.ShareBean getShare() {
        return share;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    /**
     * type is the article's kind (Si, Mu, AV); the comment pages are asked for with it.
     */
    public static class ArticleBean implements Serializable {
        private String id;
        private String type;
        private String title;
        private String content;
        private String time_created;
        private String view_count_fake;
        private String like_fake;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime_created() {
            return time_created;
        }

        public String getView_count_fake() {
            return view_count_fake;
        }

        public String getLike_fake() {
            return like_fake;
        }
    }

    /**
     * url is the map page opened by ArticleLocationActivity, title its title bar text.
     */
    public static class MapAddressBean implements Serializable {
        private String address;
        private String url;
        private String title;

        public String getAddress() {
            return address;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class CommentBean implements Serializable {
        private String display_name;
        private String time_created;
        private String content;
        private String avatar;

        public String getDisplay_name() {
            return display_name;
        }

        public String getTime_created() {
            return time_created;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
