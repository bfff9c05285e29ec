package com.evvovan.net.bean;

import java.util.List;

/**
 * Data of portal/cast/live: the IM account of the viewer in the room, the pull stream, the chat
 * history, the store of the cast, its address and the platform notice. Every nested object reads
 * null when the reply leaves it out.
 */
public class RoomMessage {

    private ImBean im;
    private LiveBean live;
    private List<ChatHistoryBean> chat_history;
    private CastExtBean cast_ext;
    private AddressBean address;
    private String notice;

    public ImBean getIm() {
        return im;
    }

    public LiveBean getLive() {
        return live;
    }

    public List<ChatHistoryBean> getChat_history() {
        return chat_history;
    }

    public CastExtBean getCast_ext() {
        return cast_ext;
    }

    public AddressBean getAddress() {
        return address;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * The IM login of the viewer: app_id is the sdkAppId (a number in text), room_id the group of
     * the room.
     */
    public static class ImBean {

        private String cast_id;
        private String app_id;
        private String user_id;
        private String sign;
        private String nickname;
        private String room_id;

        public String getCast_id() {
            return cast_id;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getSign() {
            return sign;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRoom_id() {
            return room_id;
        }
    }

    public static class LiveBean {

        private String pull_url;

        public String getPull_url() {
            return pull_url;
        }
    }

    /**
     * One earlier chat line of the room.
     */
    public static class ChatHistoryBean {

        private String nickname;
        private String message;

        public String getNickname() {
            return nickname;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The store that runs the cast. cover is a file id of core/file/i/id/.
     */
    public static class CastExtBean {

        private String cast_id;
        private String title;
        private String store_name;
        private String contact_number;
        private String open_time;
        private String traffic_guide;
        private String cover;
        private String announcement;

        public String getCast_id() {
            return cast_id;
        }

        public String getTitle() {
            return title;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getContact_number() {
            return contact_number;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getTraffic_guide() {
            return traffic_guide;
        }

        public String getCover() {
            return cover;
        }

        public String getAnnouncement() {
            return announcement;
        }
    }

    public static class AddressBean {

        private String address;

        public String getAddress() {
            return address;
        }
    }
}
