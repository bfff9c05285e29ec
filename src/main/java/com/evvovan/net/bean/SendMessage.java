package com.evvovan.net.bean;

import java.util.List;

/**
 * Body of group-send: a message of a user to the chat group of a cast.
 */
public class SendMessage {
    private String castId;
    private String from;
    private List<Message> msg;

    public void setCastId(String castId) {
        this.castId = castId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMsg(List<Message> msg) {
        this.msg = msg;
    }

    public static class Message {
        private String type;
        private String text;

        public void setType(String type) {
            this.type = type;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
