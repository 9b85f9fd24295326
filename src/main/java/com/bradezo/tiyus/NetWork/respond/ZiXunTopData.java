package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Article list answer: data.data.
 */
public class ZiXunTopData {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private ArrayList<DataBean> data;

        public ArrayList<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * A JSON array of strings, unlike img_url, which is a single string; the snake_case
             * names must match the reply's keys exactly for Gson to fill them.
             */
            private ArrayList<String> icon;
            private String img_url;
            private String title;
            private String keywords;
            private String create_time;

            public ArrayList<String> getIcon() {
                return icon;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getTitle() {
                return title;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
