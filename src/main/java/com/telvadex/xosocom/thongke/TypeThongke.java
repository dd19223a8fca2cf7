/*
 * Twelve distinct, consecutive int constants from 0 to 11 that identify input types; as static
 * final primitives set from literals, they are compile-time constants and can serve as switch case
 * labels.
 */
package com.telvadex.xosocom.thongke;

public class TypeThongke {

    public static final int QUANTRONG = 0;

    public static final int TK09 = 1;
    
    public static final int TK0099 = 2;
    
    public static final int NHANH = 3;

    /**
     * lô gan
     */
    public static final int LO_GAN = 4;

    /**
     * Đầu-Đuôi
     */
    public static final int DAU_CUOI = 5;

    /**
     * Giải mong
     */
    public static final int GIAI_MONG = 6;
    
    public static final int DO_VE_SO = 7;
    
    public static final int QUAY_SO = 8;
    
    public static final int LOTO = 9;
    
    public static final int BACH_THU = 10;
    
    public static final int GIAI_DAC_BIET = 11;
}
