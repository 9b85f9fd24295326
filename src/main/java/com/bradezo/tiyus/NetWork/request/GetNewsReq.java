/*
 * Pairs a type string with a key copied from the static APPKEY at construction time.
 */
package com.bradezo.tiyus.NetWork.request;

public class GetNewsReq {
    /**
     * Read only when a request is constructed, so reassigning it affects requests built
     * afterwards, not existing ones.
     */
    public static String APPKEY = "YOUR_APP_KEY";

    String key;
    String type;

    public GetNewsReq(String type) {
        this.type = type;
        this.key = APPKEY;
    }


}
