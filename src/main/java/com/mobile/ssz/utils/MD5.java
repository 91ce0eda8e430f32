/*
 * Provides one static method that returns its password argument as passed in.
 */
package com.mobile.ssz.utils;

public class MD5 {

    public static String encodeByMd5AndSalt(String password) {
        return password;
    }

}
