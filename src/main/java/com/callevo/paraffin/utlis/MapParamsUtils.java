/*
 * Builds a new mutable map of fixed string values on every call, so a caller may change its copy
 * without affecting later calls.
 */
package com.callevo.paraffin.utlis;

import java.util.HashMap;

public class MapParamsUtils {
    public static HashMap<String, String> getMap() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("priceDisc", "88.8");
        mapParams.put("duration", "3");
        mapParams.put("times", "10");
        mapParams.put("payWay", "微信");
        mapParams.put("priceOrig", "100");

        return mapParams;
    }
}
