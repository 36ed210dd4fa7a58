/*
 * Checks that InterfaceUrl.getSplicing turns a map of parameters into a query string that starts
 * with "?", and that an empty map gives "?" alone.
 */
package com.callevo.paraffin.config;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class InterfaceUrlTest {

    @Test
    public void splicingTurnsTheFirstPairIntoTheQuery() {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", "1");
        assertEquals("?page=1", InterfaceUrl.getSplicing(param));
        assertEquals("?", InterfaceUrl.getSplicing(new HashMap<>()));
    }
}
