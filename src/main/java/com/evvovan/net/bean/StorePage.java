/*
 * Describes one page of data for a cast: a player id, an extended-details record, a page count,
 * share data, and a list of videos. The class and its three nested types all implement
 * Serializable, so a whole page can go through Java serialization. At runtime the list held in
 * videos must also be a serializable implementation.
 */
package com.evvovan.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field makes instances serialized earlier unreadable.
 */
public class StorePage implements Serializable{

    private String player_id;
    private CastExtendedBean cast_extended;
    /**
     * An int that reads as 0 when never set.
     */
    private int page_count;
    private ShareBean share;
    /**
     * This is null until setVideos is called. The setter keeps the list object it is given.
     */
    private List<VideosBean> videos;

    public CastExtendedBean getCast_extended() {
        return cast_extended;
    }

    public void setCast_extended(CastExtendedBean cast_extended) {
        this.cast_extended = cast_extended;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * Every video field is a String, including play_count and like, so counts need parsing before
     * any arithmetic.
     */
    public static class VideosBean implements Serializable {

        private String id;
        private String cast_id;
        private String video_name;
        private String img2;
        private String play_count;
        private String like;
        private String video_tag;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCast_id() {
            return cast_id;
        }

        public void setCast_id(String cast_id) {
            this.cast_id = cast_id;
        }

        public String getVideo_tag() {
            return video_tag;
        }

        public void setVideo_tag(String video_tag) {
            this.video_tag = video_tag;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }
    }

    /**
     * Holds share text, an image and a url, all Strings, with no check on their format.
     */
    public static class ShareBean implements Serializable{

        private String title;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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
    }

    /**
     * Extended store details for a cast, all kept as Strings. This class must stay Serializable,
     * because the enclosing page holds one in a field.
     */
    public static class CastExtendedBean implements Serializable{

        private String cast_id;
        private String store_name;
        private String cover;
        private String contact_number;
        private String open_time;
        private String traffic_guide;
        private String uu;
        private String announcement;

        public String getCast_id() {
            return cast_id;
        }

        public void setCast_id(String cast_id) {
            this.cast_id = cast_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getContact_number() {
            return contact_number;
        }

        public void setContact_number(String contact_number) {
            this.contact_number = contact_number;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getTraffic_guide() {
            return traffic_guide;
        }

        public void setTraffic_guide(String traffic_guide) {
            this.traffic_guide = traffic_guide;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getUu() {
            return uu;
        }

        public void setUu(String uu) {
            this.uu = uu;
        }
    }
}
