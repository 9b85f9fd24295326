package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Article answer: data with title, HTML content and its comments (commentVOS).
 */
public class XiangMuData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * Null when the reply lacks the key; each entry keeps the commenter's nickname, text and
         * creation time as raw strings, in reply order.
         */
        private ArrayList<CommentVOSBean> commentVOS;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<CommentVOSBean> getCommentVOS() {
            return commentVOS;
        }

        public static class CommentVOSBean {
            private String nickName;
            private String content;
            private String createTime;

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
