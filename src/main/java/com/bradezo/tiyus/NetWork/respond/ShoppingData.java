package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * News list answer: res, the news of one class; content is the article HTML.
 */
public class ShoppingData {
    /**
     * No default: res stays null unless the answer fills it.
     */
    private ArrayList<ResBean> res;

    public ArrayList<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String title;
        private String imgpath;
        /**
         * createtime reaches ShoppingAdapter's tv_date unformatted.
         */
        private String createtime;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }
    }
}
