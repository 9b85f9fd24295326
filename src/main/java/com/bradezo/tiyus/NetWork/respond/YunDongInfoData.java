package com.bradezo.tiyus.NetWork.respond;

/**
 * Team sport detail answer: res.
 */
public class YunDongInfoData {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String teamleadername;
        private String address;
        private String createtime;
        private String sporttime;
        private String usernum;
        private String descs;
        /**
         * Kept as sent, with no formatting or check; like the other fields it is null when the
         * reply omits it.
         */
        private String phone;

        public String getTeamleadername() {
            return teamleadername;
        }

        public String getAddress() {
            return address;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getSporttime() {
            return sporttime;
        }

        public String getUsernum() {
            return usernum;
        }

        public String getDescs() {
            return descs;
        }

        public String getPhone() {
            return phone;
        }
    }
}
