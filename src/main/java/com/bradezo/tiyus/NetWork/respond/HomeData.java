/*
 * Maps the home index answer onto nested types. getData().getTj_list() gives the entries that
 * HomeAdapter shows.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Home index answer: data.tj_list, the recommended entries.
 */
public class HomeData {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when tj_list is missing; check it before passing it to HomeAdapter.setDatas, which
         * needs a list.
         */
        private ArrayList<TjListDTO> tj_list;

        public ArrayList<TjListDTO> getTj_list() {
            return tj_list;
        }

        public static class TjListDTO {
            private String title;
            private String image;
            /**
             * HomeAdapter shows only the title and image; action_id is carried as a string for the
             * caller.
             */
            private String action_id;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getAction_id() {
                return action_id;
            }
        }
    }
}
