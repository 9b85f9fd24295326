/*
 * Maps a youth event page onto nested types. getData().getList_data() gives one ListDataDTO per
 * event, and each string field is read through a getter and is null when absent.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Youth event list answer: data.list_data, one page.
 */
public class SaiShiData {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when list_data is missing; this holds one page only, so a caller that wants more
         * events appends the next page itself.
         */
        private ArrayList<ListDataDTO> list_data;

        public ArrayList<ListDataDTO> getList_data() {
            return list_data;
        }

        public static class ListDataDTO {
            /**
             * Logo URL, kept as a string.
             */
            private String event_logo;
            private String event_name;
            private String date_value;
            private String area_name;
            private String event_item;
            /**
             * status_value and date_value are display text; nothing here turns them into a state
             * or a date.
             */
            private String status_value;
            /**
             * Carried as a string for the caller.
             */
            private String action_id;

            public String getEvent_logo() {
                return event_logo;
            }

            public String getEvent_name() {
                return event_name;
            }

            public String getDate_value() {
                return date_value;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getEvent_item() {
                return event_item;
            }

            public String getStatus_value() {
                return status_value;
            }

            public String getAction_id() {
                return action_id;
            }
        }
    }
}
