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
    private ShareBean share;
    private List<CommentBean> comments;

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public MapAddressBean getMap_address() {
        return map_address;
    }

    public void setMap_address(MapAddressBean map_address) {
        this.map_address = map_address;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime_created() {
            return time_created;
        }

        public void setTime_created(String time_created) {
            this.time_created = time_created;
        }

        public String getView_count_fake() {
            return view_count_fake;
        }

        public void setView_count_fake(String view_count_fake) {
            this.view_count_fake = view_count_fake;
        }

        public String getLike_fake() {
            return like_fake;
        }

        public void setLike_fake(String like_fake) {
            this.like_fake = like_fake;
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

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ShareBean implements Serializable {
        private String img;
        private String url;
        private String title;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getTime_created() {
            return time_created;
        }

        public void setTime_created(String time_created) {
            this.time_created = time_created;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
