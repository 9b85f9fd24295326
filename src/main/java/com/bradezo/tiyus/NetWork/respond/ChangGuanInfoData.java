/*
 * Maps a venue detail answer onto a chain of nested types, read as getRes().getStadiuminfo()
 * followed by the field wanted. Each level is null when its key is absent, so check the chain step
 * by step before reading a field. All the venue fields are plain strings.
 */
package com.bradezo.tiyus.NetWork.respond;

/**
 * Venue detail answer: res.stadiuminfo; imgpath holds comma separated image URLs.
 */
public class ChangGuanInfoData {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private StadiuminfoBean stadiuminfo;

        public StadiuminfoBean getStadiuminfo() {
            return stadiuminfo;
        }

        public static class StadiuminfoBean {
            private String name;
            /**
             * The score is text, as in ChangDiData, and is not parsed here.
             */
            private String score;
            private String address;
            private String periphery;
            private String stadiumdesc;
            private String busroute;
            /**
             * Holds every image in one string. Splitting on commas gives each URL, so a.jpg,b.jpg
             * yields two entries, and a null value means no images.
             */
            private String imgpath;

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getAddress() {
                return address;
            }

            public String getPeriphery() {
                return periphery;
            }

            public String getStadiumdesc() {
                return stadiumdesc;
            }

            public String getBusroute() {
                return busroute;
            }

            public String getImgpath() {
                return imgpath;
            }
        }
    }
}
