/*
 * Builds a new output format on every call and walks the text one char at a time; null and empty
 * input both give "". For a character with several readings, the first one pinyin4j returns is
 * used whatever the surrounding characters are.
 */
package com.calrevia.orangecds.consultant.view.widget.wavesidebar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Hanzi to pinyin: each Chinese character becomes its (first) lowercase, toneless reading; other
 * characters are kept as they are. For example "工商银行" gives "gongshangyinhang".
 */
public class Trans2PinYinUtil {

    public static String toPinYin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a non-Chinese char, which then goes to the else branch
                // and is appended as is; a format exception is handled the same way.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
