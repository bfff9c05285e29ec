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

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public static class CommentBean {
        private String display_name;
        private String time_created;
        private String content;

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
    }
}
