package com.evvovan.net.bean;

import java.util.List;

/**
 * A total stored as a String, plus a list of per-entry records.
 */
public class RedpackRecord {

    /**
     * The sum is text, so arithmetic needs parsing by the caller.
     */
    private String redpack_sum;
    /**
     * This is null until setRedpacks is called. The setter keeps the given list object, so later
     * changes to that list show through the getter.
     */
    private List<RedpacksBean> redpacks;

    public String getRedpack_sum() {
        return redpack_sum;
    }

    public void setRedpack_sum(String redpack_sum) {
        this.redpack_sum = redpack_sum;
    }

    public List<RedpacksBean> getRedpacks() {
        return redpacks;
    }

    public void setRedpacks(List<RedpacksBean> redpacks) {
        this.redpacks = redpacks;
    }

    /**
     * Static nested entry with store name, update time, value and status, all kept as Strings. The
     * caller must parse value or time_updated and must compare status by string value.
     */
    public static class RedpacksBean {

        private String store_name;
        private String time_updated;
        private String value;
        private String status;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getTime_updated() {
            return time_updated;
        }

        public void setTime_updated(String time_updated) {
            this.time_updated = time_updated;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
