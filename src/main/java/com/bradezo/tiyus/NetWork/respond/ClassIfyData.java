/*
 * Holds a response made of three top-level status fields and a DataDTO payload. The payload
 * carries one ItemDataDTO, a list of plain strings and a list of ZhuguanJigouDataDTO groups. Each
 * group type pairs a dict_name with its own list of DataListDTO entries. Every getter returns the
 * stored object or list itself, and every setter keeps the reference it receives, so the caller
 * and this object share any list passed in or handed out.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.List;

public class ClassIfyData {

    /**
     * Primitive ints default to 0, so an unset response or error reads the same as an explicit 0.
     */
    private int response;
    private int error;
    private String message;
    /**
     * Stays null until setData is called, so callers must check it before reading nested fields.
     */
    private DataDTO data;

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private ItemDataDTO item_data;
        private List<String> age_data;
        private List<ZhuguanJigouDataDTO> zhuguan_jigou_data;

        /**
         * Returns the stored list itself; adding to or removing from it changes this object's
         * contents.
         */
        public List<ZhuguanJigouDataDTO> getZhuguan_jigou_data() {
            return zhuguan_jigou_data;
        }

        public void setZhuguan_jigou_data(List<ZhuguanJigouDataDTO> zhuguan_jigou_data) {
            this.zhuguan_jigou_data = zhuguan_jigou_data;
        }

        public List<String> getAge_data() {
            return age_data;
        }

        public void setAge_data(List<String> age_data) {
            this.age_data = age_data;
        }

        public ItemDataDTO getItem_data() {
            return item_data;
        }

        public void setItem_data(ItemDataDTO item_data) {
            this.item_data = item_data;
        }


        public static class ZhuguanJigouDataDTO {

            private String dict_name;
            private List<DataListDTO> data_list;

            public String getDict_name() {
                return dict_name;
            }

            public void setDict_name(String dict_name) {
                this.dict_name = dict_name;
            }

            public List<DataListDTO> getData_list() {
                return data_list;
            }

            public void setData_list(List<DataListDTO> data_list) {
                this.data_list = data_list;
            }

            /**
             * Two nested classes share the name DataListDTO; refer to this one as
             * ZhuguanJigouDataDTO.DataListDTO so the wrong type is not bound by an import.
             */
            public static class DataListDTO {

                private String jigou_name;
                /**
                 * The id is a String, so comparisons need equals rather than ==.
                 */
                private String jigou_id;

                public String getJigou_name() {
                    return jigou_name;
                }

                public void setJigou_name(String jigou_name) {
                    this.jigou_name = jigou_name;
                }

                public String getJigou_id() {
                    return jigou_id;
                }

                public void setJigou_id(String jigou_id) {
                    this.jigou_id = jigou_id;
                }
            }
        }

        public static class ItemDataDTO {

            private String dict_name;
            private List<DataListDTO> data_list;

            public String getDict_name() {
                return dict_name;
            }

            public void setDict_name(String dict_name) {
                this.dict_name = dict_name;
            }

            public List<DataListDTO> getData_list() {
                return data_list;
            }

            public void setData_list(List<DataListDTO> data_list) {
                this.data_list = data_list;
            }

            /**
             * Separate from ZhuguanJigouDataDTO.DataListDTO: this one holds item_number and
             * item_name instead of the jigou fields.
             */
            public static class DataListDTO {

                /**
                 * Held as text, so sorting these as strings puts "10" before "9"; parse them to
                 * integers first when numeric order matters.
                 */
                private String item_number;
                private String item_name;

                public String getItem_name() {
                    return item_name;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public String getItem_number() {
                    return item_number;
                }

                public void setItem_number(String item_number) {
                    this.item_number = item_number;
                }
            }
        }
    }
}
