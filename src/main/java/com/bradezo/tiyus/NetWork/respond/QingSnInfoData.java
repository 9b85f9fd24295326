/*
 * Maps the grading sign-up detail onto nested types. getData().getKaodian_data() lists one
 * KaodianDataDTO per exam place, each with its times, sign type and address as strings.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Grading sign-up detail answer: data.kaodian_data, the exam places.
 */
public class QingSnInfoData {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when kaodian_data is missing, so check it before iterating.
         */
        private ArrayList<KaodianDataDTO> kaodian_data;

        public ArrayList<KaodianDataDTO> getKaodian_data() {
            return kaodian_data;
        }

        public static class KaodianDataDTO {
            /**
             * All the time fields hold text as received; nothing here parses or compares them, so
             * any ordering by time has to parse them first.
             */
            private String baoming_time;
            private String exam_time;
            private String sign_in_time;
            private String sign_type;
            private String address;

            public String getBaoming_time() {
                return baoming_time;
            }

            public String getExam_time() {
                return exam_time;
            }

            public String getSign_in_time() {
                return sign_in_time;
            }

            public String getSign_type() {
                return sign_type;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
