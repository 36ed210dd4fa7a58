/*
 * Pulls the src value of every img tag out of an HTML string with one case-insensitive regular
 * expression.
 */
package com.elvaza.framelibrary.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本工具
 */
public final class RichUtils {

    /**
     * Group 1 is the src value between matching quotes: for <IMG alt="a" SRC='x.png'> it yields
     * x.png. A src value without quotes is not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']",
            Pattern.CASE_INSENSITIVE);

    private RichUtils() {
    }

    /**
     * 截取html中所有图片的地址, in document order.
     */
    public static ArrayList<String> returnImageUrlsFromHtml(String html) {
        ArrayList<String> urls = new ArrayList<>();
        // Null input yields an empty list, never null.
        if (html == null) {
            return urls;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }
}
