/*
 * Maps the camp list answer onto nested types. getData().getTj_list() gives the entries
 * XiaLyAdapter shows, all as strings read through getters.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Winter and summer camp list answer: data.tj_list, one page.
 */
public class KongJianData {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when tj_list is missing; check it before giving it to XiaLyAdapter.setDatas.
         */
        private ArrayList<TjListDTO> tj_list;

        public ArrayList<TjListDTO> getTj_list() {
            return tj_list;
        }

        public static class TjListDTO {
            private String title;
            private String image;
            /**
             * XiaLyAdapter puts activity_status in tv_date and action_text in tv_time, both
             * unparsed.
             */
            private String activity_status;
            private String action_text;
            /**
             * Not shown by XiaLyAdapter; it is carried as a string for the caller.
             */
            private String action_id;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getActivity_status() {
                return activity_status;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getAction_id() {
                return action_id;
            }
        }
    }
}
