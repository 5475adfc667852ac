/*
 * Orders PhoneDto entries by the first character of their index, ignoring case.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import com.calrevia.orangecds.consultant.model.PhoneDto;

import java.util.Comparator;

/**
 * 按索引首字母排序
 */

public class LetterComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        PhoneDto o1 = (PhoneDto) lhs;
        PhoneDto o2 = (PhoneDto) rhs;
        int flag = compareByIndex(o1, o2);
        return flag;
    }

    public int compareByIndex(PhoneDto o1, PhoneDto o2) {
        int value = 0;
        // If either side is null the pair counts as equal. Otherwise only the first character
        // matters, so apple and Avocado both give A and compare as 0.
        if (o1 != null && o2 != null) {
            //o1字母大写
            String str1 = o1.getIndex().substring(0, 1).toUpperCase();
            //o2字母大写
            String str2 = o2.getIndex().substring(0, 1).toUpperCase();
            value = str1.compareTo(str2);
        }
        return value;

    }
}
