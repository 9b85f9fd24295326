/*
 * Holds the parsed video list reply. Gson fills the private fields by reflection from JSON keys of
 * the same names, and callers read them only through getters, so nothing in these classes changes
 * a value after parsing.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Video list answer: res, the videos of one category.
 */
public class VideoData {
    private ArrayList<ResBean> res;

    public ArrayList<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String title;
        private String imgpath;
        private String linkurl;
        private String sportname;
        private String descs;

        public String getTitle() {
            return title;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getSportname() {
            return sportname;
        }

        public String getDescs() {
            return descs;
        }
    }
}
