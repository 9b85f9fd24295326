/*
 * Maps the province answer onto nested types that have only getters. Callers reach the provinces
 * through getData().getProvince_data(), and every getter returns null where that key was absent.
 */
package com.bradezo.tiyus.NetWork.respond;

import java.util.ArrayList;

/**
 * Province list answer: data.province_data.
 */
public class AddressData {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null, not empty, when province_data is missing, so check it before iterating.
         */
        private ArrayList<ProvinceDataDTO> province_data;

        public ArrayList<ProvinceDataDTO> getProvince_data() {
            return province_data;
        }

        public static class ProvinceDataDTO {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
