package com.evvovan.net.bean;

import java.util.List;

/**
 * One page of plan-list: the banner picture, the plans of the grid and the store messages.
 */
public class NewPlanList {
    private String banner;
    private List<ListBean> list;
    private List<StoreMessageBean> store_message;

    public String getBanner() {
        return banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<StoreMessageBean> getStore_message() {
        return store_message;
    }

    /**
     * A plan of the grid.
     */
    public static class ListBean extends Plan {
    }

    /**
     * A store message. like is the count as a numeric string. likeCLick is kept on the client
     * only: it is true from a like until the row has shown the new count once.
     */
    public static class StoreMessageBean {
        private String id;
        private String content;
        private String cover;
        private List<String> gallery;
        private String like;
        private String store_name;
        private String time_created;
        private transient boolean likeCLick;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getGallery() {
            return gallery;
        }

        public String getLike() {
            return like;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getTime_created() {
            return time_created;
        }

        public boolean isLikeCLick() {
            return likeCLick;
        }

        public void setLikeCLick(boolean likeCLick) {
            this.likeCLick = likeCLick;
        }
    }
}
