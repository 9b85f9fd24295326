/*
 * Maps a venue or school list answer onto ResBean rows that ChangDiAdapter shows. Every field is a
 * string, read only through a getter, and is null when its key was absent.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Venue or school list answer: res, nearest first, with the distance as text.
 */
public class ChangDiData {
    /**
     * Null when res is missing, while ChangDiAdapter.setDatas needs a non-null list.
     */
    private ArrayList<ResBean> res;

    public ArrayList<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String id;
        private String name;
        private String score;
        private String address;
        /**
         * Kept as the text the answer gives; nothing here parses it as a number.
         */
        private String distance;
        /**
         * Cover image URL that ChangDiAdapter passes to Glide.
         */
        private String stadiumfacepath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getStadiumfacepath() {
            return stadiumfacepath;
        }
    }
}
