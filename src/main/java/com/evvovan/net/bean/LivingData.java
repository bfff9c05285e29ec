/*
 * A plain data holder: an int business value and a list of ListBean records. No method does more
 * than read or assign a field.
 */
package com.evvovan.net.bean;

import java.util.List;

public class LivingData {

    /**
     * Reads as 0 when never set, so callers cannot tell a missing value from a real 0.
     */
    private int business;
    /**
     * This is null until setList is called. The setter keeps the list object it is given, so later
     * changes to that list show through getList().
     */
    private List<ListBean> list;

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without a LivingData instance. Every getter returns the
     * stored value unchanged, and every setter overwrites it without any check.
     */
    public static class ListBean {

        /**
         * Every field typed String here, including id, cast_id, weight, time_created and the
         * counts, is kept as text. Numeric or time use needs parsing by the caller, which must
         * also handle null.
         */
        private String cid;
        /**
         * cast_id and id are separate fields, and nothing here relates them.
         */
        private String cast_id;
        private String cover;
        private String store_name;
        private String store_cover;
        private String title;
        private String comment;
        private String weight;
        private String ap_mac;
        private String push_url;
        private String id;
        private String time_created;
        /**
         * Because live_state is a String, tests against it must compare by string value.
         */
        private String live_state;
        /**
         * Declared as Object, so a caller must check the runtime type before using it; the same
         * applies to ok_live_num and fake_viewer.
         */
        private Object fviewer;
        private String ap_auth_num;
        private Object ok_live_num;
        private String address;
        private Object fake_viewer;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCast_id() {
            return cast_id;
        }

        public void setCast_id(String cast_id) {
            this.cast_id = cast_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_cover() {
            return store_cover;
        }

        public void setStore_cover(String store_cover) {
            this.store_cover = store_cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getAp_mac() {
            return ap_mac;
        }

        public void setAp_mac(String ap_mac) {
            this.ap_mac = ap_mac;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime_created() {
            return time_created;
        }

        public void setTime_created(String time_created) {
            this.time_created = time_created;
        }

        public String getLive_state() {
            return live_state;
        }

        public void setLive_state(String live_state) {
            this.live_state = live_state;
        }

        /**
         * Returns the stored Object as it is, with no conversion, so a null or any type may come
         * back.
         */
        public Object getFviewer() {
            return fviewer;
        }

        public void setFviewer(Object fviewer) {
            this.fviewer = fviewer;
        }

        public String getAp_auth_num() {
            return ap_auth_num;
        }

        public void setAp_auth_num(String ap_auth_num) {
            this.ap_auth_num = ap_auth_num;
        }

        public Object getOk_live_num() {
            return ok_live_num;
        }

        public void setOk_live_num(Object ok_live_num) {
            this.ok_live_num = ok_live_num;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getFake_viewer() {
            return fake_viewer;
        }

        public void setFake_viewer(Object fake_viewer) {
            this.fake_viewer = fake_viewer;
        }



    }
}
