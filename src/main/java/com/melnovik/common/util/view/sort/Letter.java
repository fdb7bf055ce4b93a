/*
 * Maps a pinyin string to its index letter: the upper-cased first non-blank character if it is A
 * to Z, otherwise "#", which includes null or blank input; for example, " zhang" gives "Z".
 */
package com.melnovik.common.util.view.sort;

/**
 * 拼音首字母：取拼音的第一个字母（大写），不是字母时归入“#”。
 */
public class Letter {

    public static String getFirstLetter(String pinyin) {
        if (pinyin == null || pinyin.trim().length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.trim().charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }
}
