/*
 * Maps the video category answer onto ResBean id and name pairs. ShIPingTitledapter shows each
 * name as a tab.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Video category answer: res.
 */
public class SpTitleData {
    /**
     * Null when res is missing; ShIPingTitledapter.setDatas needs a list.
     */
    private ArrayList<ResBean> res;

    public ArrayList<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        /**
         * Kept as a string.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
