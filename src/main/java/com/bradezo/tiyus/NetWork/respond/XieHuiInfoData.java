package com.bradezo.tiyus.NetWork.respond;

/**
 * Society detail answer: res; betweenYM is the age since founding with its unit.
 */
public class XieHuiInfoData {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String imgpath;
        private String name;
        private String address;
        /**
         * Parsed as a nested object, so the reply must send betweenYM as a JSON object with
         * timestr and unit keys; a plain string there makes Gson throw while parsing.
         */
        private BetweenYMBean betweenYM;
        /**
         * The three counts stay strings as sent and are not checked for being numbers.
         */
        private String peoplenum;
        private String clubnum;
        private String stadiumnum;
        private String descs;

        public String getImgpath() {
            return imgpath;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public BetweenYMBean getBetweenYM() {
            return betweenYM;
        }

        public String getPeoplenum() {
            return peoplenum;
        }

        public String getClubnum() {
            return clubnum;
        }

        public String getStadiumnum() {
            return stadiumnum;
        }

        public String getDescs() {
            return descs;
        }

        public static class BetweenYMBean {
            private String timestr;
            private String unit;

            public String getTimestr() {
                return timestr;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
