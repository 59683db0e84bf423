/*
 * Converts amounts in fen to yuan text by exact decimal division.
 */
package com.galrenia.utils;

import java.math.BigDecimal;

public class TextUtils {

    public final static String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

    /**
     * 分->元
     *
     * @param fen
     * @return
     */
    public static String fen2yuan(String fen) {
        // Blank or non-integer text gives an empty string.
        if (!android.text.TextUtils.isEmpty(fen) && fen.matches(CURRENCY_FEN_REGEX)) {
            return fen2yuan(Long.parseLong(fen));
        }
        return "";

    }

    /**
     * 分->元
     *
     * @param fen
     * @return
     */
    public static String fen2yuan(Long fen) {
        // Exact division keeps only the digits needed, so 12345 gives 123.45, 150 gives 1.5 and
        // 100 gives 1.
        return BigDecimal.valueOf(fen).divide(new BigDecimal(100)).toString();
    }

}
