package com.bradezo.tiyus.NetWork.respond;

/**
 * Camp detail answer: data.
 */
public class XiaLyInfoData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All eight fields are plain strings as sent, so day counts and times arrive unparsed, and any
     * key missing from the reply leaves its field null.
     */
    public static class DataBean {
        private String title;
        private String suitable;
        private String courseDays;
        private String activityCamp;
        private String activityFeat;
        private String activityTime;
        private String coursePlan;
        private String courseDetails;

        public String getTitle() {
            return title;
        }

        public String getSuitable() {
            return suitable;
        }

        public String getCourseDays() {
            return courseDays;
        }

        public String getActivityCamp() {
            return activityCamp;
        }

        public String getActivityFeat() {
            return activityFeat;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public String getCoursePlan() {
            return coursePlan;
        }

        public String getCourseDetails() {
            return courseDetails;
        }
    }
}
