/*
 * Holds a response with three top-level status fields and a DataDTO payload made of a title and a
 * list of BaomingDataDTO records. Each record keeps fourteen string fields plus one list of
 * strings, rank, reached through plain getters and setters. Getters hand back the stored
 * references and setters keep whatever they are given, so a list is shared between the caller and
 * this object rather than copied.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;
import java.util.List;

public class QingSnData {

    /**
     * Defaults to 0 when never set, which is indistinguishable from an explicit 0.
     */
    private int response;
    private int error;
    private String message;
    /**
     * Null until setData runs, so getData().getBaoming_data() throws NullPointerException on a
     * freshly built object.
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

        private String title;
        /**
         * Declared as ArrayList rather than List, so setBaoming_data accepts only an ArrayList; a
         * list from Arrays.asList must first be wrapped as new ArrayList<>(list).
         */
        private ArrayList<BaomingDataDTO> baoming_data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<BaomingDataDTO> getBaoming_data() {
            return baoming_data;
        }

        public void setBaoming_data(ArrayList<BaomingDataDTO> baoming_data) {
            this.baoming_data = baoming_data;
        }

        public static class BaomingDataDTO {

            private String apply_id;
            private String jigou_uid;
            private String item;
            /**
             * Times are kept as raw strings with no parsing or validation here, so callers must
             * parse them before comparing or formatting.
             */
            private String baoming_start_time;
            private String group_a;
            private String exam_start_time;
            /**
             * The only list field in the record; it is null until setRank is called, and setRank
             * keeps the caller's list instead of copying it.
             */
            private List<String> rank;
            private String address;
            private String kaodian;
            private String realname;
            private String touxiang;
            /**
             * Numeric-looking values are strings: Integer.parseInt("4") yields 4, while a
             * non-numeric value such as "x" throws NumberFormatException, so callers must guard
             * the parse.
             */
            private String stars;
            private String kao_num;
            /**
             * Flag-like fields are plain strings too, so a check has to compare text with equals
             * instead of reading a boolean.
             */
            private String is_renzheng;
            private String is_kao;

            public String getApply_id() {
                return apply_id;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }


            public String getJigou_uid() {
                return jigou_uid;
            }

            public void setJigou_uid(String jigou_uid) {
                this.jigou_uid = jigou_uid;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getBaoming_start_time() {
                return baoming_start_time;
            }

            public void setBaoming_start_time(String baoming_start_time) {
                this.baoming_start_time = baoming_start_time;
            }

            public String getGroup_a() {
                return group_a;
            }

            public void setGroup_a(String group_a) {
                this.group_a = group_a;
            }

            public String getExam_start_time() {
                return exam_start_time;
            }

            public void setExam_start_time(String exam_start_time) {
                this.exam_start_time = exam_start_time;
            }

            public List<String> getRank() {
                return rank;
            }

            public void setRank(List<String> rank) {
                this.rank = rank;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getKaodian() {
                return kaodian;
            }

            public void setKaodian(String kaodian) {
                this.kaodian = kaodian;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getTouxiang() {
                return touxiang;
            }

            public void setTouxiang(String touxiang) {
                this.touxiang = touxiang;
            }

            public String getStars() {
                return stars;
            }

            public void setStars(String stars) {
                this.stars = stars;
            }

            public String getKao_num() {
                return kao_num;
            }

            public void setKao_num(String kao_num) {
                this.kao_num = kao_num;
            }

            public String getIs_renzheng() {
                return is_renzheng;
            }

            public void setIs_renzheng(String is_renzheng) {
                this.is_renzheng = is_renzheng;
            }

            public String getIs_kao() {
                return is_kao;
            }

            public void setIs_kao(String is_kao) {
                this.is_kao = is_kao;
            }
        }
    }
}
