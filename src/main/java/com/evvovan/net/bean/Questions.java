package com.evvovan.net.bean;

import java.util.List;

/**
 * One page of questions on an article. The server sends the page as a bare array, which the caller
 * wraps as {"data":[...]} to read it into this class. answer is empty while unanswered.
 */
public class Questions {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String time_created;
        private String content;
        private String answer;

        public String getNickname() {
            return nickname;
        }

        public String getTime_created() {
            return time_created;
        }

        public String getContent() {
            return content;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
