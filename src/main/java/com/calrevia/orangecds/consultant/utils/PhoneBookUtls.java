/*
 * Queries the contacts provider for every phone number with its display name and turns each row
 * into a PhoneDto carrying the name, a digits-only number and a letter for alphabetic grouping.
 * The letter comes from the name's first Latin character or, when the first character is Chinese,
 * from its GB2312 code looked up in a table of range starts; anything else is grouped under "#".
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.calrevia.orangecds.consultant.model.PhoneDto;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone book's numbers with their contact names and index letters.
 */
public final class PhoneBookUtls {

    /** First GB2312 code (area * 100 + position) of the hanzi of each pinyin initial. */
    private static final int[] GB_BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * GB_LETTERS[i] covers codes from GB_BOUNDS[i] up to, but not including, GB_BOUNDS[i + 1]; the
     * bounds array has one more entry so the last letter has an upper end. There are no letters I,
     * U or V because no pinyin initial uses them.
     */
    private static final char[] GB_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private PhoneBookUtls() {
    }

    /**
     * One entry per phone number in the contacts (needs READ_CONTACTS); empty when none can be read.
     */
    public static List<PhoneDto> getPhoneList() {
        List<PhoneDto> list = new ArrayList<>();
        ContentResolver resolver = Utils.getApp().getContentResolver();
        Cursor cursor = null;
        try {
            // Only the name (column 0) and the number (column 1) are read, with no selection or
            // sort order, so rows come in the provider's order and a contact with several numbers
            // yields several entries.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Rows without a number are skipped.
                if (StringUtils.isBlank(number)) {
                    continue;
                }
                PhoneDto dto = new PhoneDto();
                String name = StringUtils.nullToEmpty(cursor.getString(0)).trim();
                dto.setName(name);
                dto.setTelPhone(normalize(number));
                dto.setIndex(indexLetter(name));
                list.add(dto);
            }
        } catch (SecurityException e) {
            LogUtils.e("PhoneBook", "no contacts permission");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Digits only, without the +86 / 86 country prefix: "+86 138-0000-0000" gives "13800000000".
     */
    private static String normalize(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        // Only a 13-digit result starting with 86 loses the prefix; an 11-digit number beginning
        // with 86 is kept as is.
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /**
     * The upper-case first letter of the name, or of the pinyin of its first hanzi; "#" otherwise.
     */
    static String indexLetter(String name) {
        if (StringUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        // Characters outside GB2312, as well as digits and symbols, encode to one byte and fall
        // through to "#".
        byte[] gb = String.valueOf(first).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            // Each byte minus 160 gives area and position: bytes 0xB0 0xA1 give (176 − 160) × 100
            // + (161 − 160) = 1601, the first bound, so the letter is 'A'. Codes below 1601 or
            // from 5590 up match no range and give "#".
            int code = ((gb[0] & 0xff) - 160) * 100 + ((gb[1] & 0xff) - 160);
            for (int i = 0; i < GB_LETTERS.length; i++) {
                if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                    return String.valueOf(GB_LETTERS[i]);
                }
            }
        }
        return "#";
    }
}
