package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Team sport list answer: res.
 */
public class YunDongData {
    private ArrayList<ResBean> res;

    public ArrayList<ResBean> getRes() {
        return res;
    }

    /**
     * Every field, including usernum and createtime, is a raw string; a key missing from an entry
     * leaves that field null.
     */
    public static class ResBean {
        private String title;
        private String sportname;
        private String usernum;
        private String createtime;
        private String address;
        private String teamleadername;

        public String getTitle() {
            return title;
        }

        public String getSportname() {
            return sportname;
        }

        public String getUsernum() {
            return usernum;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getAddress() {
            return address;
        }

        public String getTeamleadername() {
            return teamleadername;
        }
    }
}
