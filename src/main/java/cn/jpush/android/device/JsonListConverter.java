package cn.jpush.android.device;

import android.text.TextUtils;

import org.json.f;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonListConverter {

    public static f listToJson(ArrayList<String> arrayList) {
        f array = new f();

        if (arrayList != null && arrayList.size() > 0) {
            Iterator<String> iter = arrayList.iterator();
            while (iter.hasNext()) {
                array.a((Object) iter.next());
            }
        }

        return array;
    }

    public static ArrayList<String> jsonToList(f array) {
        ArrayList<String> result = new ArrayList<>();

        if (array != null && array.a() != 0) {
            for (int i = 0; i < array.a(); i++) {
                String item = array.q(i);
                if (!TextUtils.isEmpty(item)) {
                    result.add(item);
                }
            }
        }

        return result;
    }
}
