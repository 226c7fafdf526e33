/*
 * Declares two public int constants that other code shares by name.
 */
package com.obrilor.mybasecommon.constants;

public class ResultCodes {

    public static final int FIRST_CODE = 2018001;

    public static final int SECOND_CODE = 2018002;

}
