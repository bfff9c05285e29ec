/*
 * Holds one page of comments on a store video: each entry gives the writer's display name, the
 * time it was created and the text, all as strings, with getters only.
 */
package com.evvovan.net.bean;

import java.util.List;

/**
 * One page of comments on a store video.
 */
public class VideoComments {

    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {
        private String display_name;
        private String time_created;
        private String content;

        public String getDisplay_name() {
            return display_name;
        }

        public String getTime_created() {
            return time_created;
        }

        public String getContent() {
            return content;
        }
    }
}
