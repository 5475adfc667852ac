/*
 * Converts Android Bundles and plain Maps into JSON. toJson passes each Bundle value through
 * wrapValue, which maps collections, arrays and maps to org.json containers, recursing into array
 * elements; it keeps boxed primitives and strings, turns other java.* objects into their text, and
 * yields null otherwise. mapToJson instead builds JSON text by hand, recursing into nested Maps
 * and into Lists through listToJson, then parses it with JSONObject.
 */
package com.calrevia.orangecds.consultant.push.b;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的作用：bundle转json
 */
public class BundleJson
{

    /**
     * 捆绑包转成json字符串
     */
    public static String toJson(Bundle bundle)
    {
        // A null Bundle gives null rather than "{}", while an empty Bundle gives "{}".
        if (bundle == null)
        {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet())
        {
            Object obj = bundle.get(key);
            try
            {
                // A JSONException for one key is printed and skipped, so later keys are still
                // written; a value that wrapValue maps to null is left out, since put with a null
                // value removes the key.
                json.put(key, wrapValue(bundle.get(key)));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        return json.toString();
    }

    private static Object wrapValue(Object o)
    {
        if (o == null)
        {
            return JSONObject.NULL;
        }
        // Values that are already JSON, including the NULL sentinel, are returned unchanged so
        // they are not wrapped again.
        if (o instanceof JSONObject
                || o instanceof JSONArray
                || o.equals(JSONObject.NULL))
        {
            return o;
        }
        try
        {
            if (o instanceof Collection)
            {
                return new JSONArray((Collection) o);
            }
            else if (o.getClass().isArray())
            {
                return wrapArray(o);
            }
            else if (o instanceof Map)
            {
                return new JSONObject((Map) o);
            }
            else if (o instanceof Boolean
                    || o instanceof Byte
                    || o instanceof Character
                    || o instanceof Double
                    || o instanceof Float
                    || o instanceof Integer
                    || o instanceof Long
                    || o instanceof Short
                    || o instanceof String)
            {
                return o;
            }
            else if (o.getClass().getPackage().getName().startsWith("java."))
            {
                return o.toString();
            }
        } catch (Exception ignored)
        {
        }
        return null;
    }

    private static JSONArray wrapArray(Object array) throws JSONException
    {
        JSONArray result = new JSONArray();
        if (!array.getClass().isArray())
        {
            throw new JSONException("Not a primitive array: " + array.getClass());
        }
        final int length = Array.getLength(array);
        for (int i = 0; i < length; ++i)
        {
            // Array.get boxes primitive elements, so an int[] {1, 2} yields Integer 1 and 2, which
            // wrapValue keeps as they are.
            result.put(wrapValue(Array.get(array, i)));
        }
        return result;
    }

    /**
     * An empty map returns null, not an empty JSONObject; values other than Map or List are
     * appended as their unquoted toString text, so the final parse succeeds only if that text is
     * valid JSON, otherwise a JSONException is thrown.
     */
    public static JSONObject mapToJson(Map map) throws Exception
    {
        StringBuffer sb = new StringBuffer();
        JSONObject jsonObject = null;
        if (!map.isEmpty())
        {
            sb.append("{");
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) map.entrySet())
            {
                String key = entry.getKey(); //获取键
                Object valueObject = entry.getValue(); //获取值
                //拼接键值对
                sb.append("\"");
                sb.append(key);
                sb.append("\":");

                if (valueObject instanceof java.util.Map)
                {
                    sb.append(mapToJson((Map<String, Object>) valueObject));
                    sb.append(",");
                }
                else if (valueObject instanceof List)
                {
                    sb.append(listToJson((List<Map<String, Object>>) valueObject));
                    sb.append(",");
                }
                else
                {
                    sb.append(valueObject);
                    sb.append(",");
                }
            }
            // Drops the comma after the last pair, so {"a":1, becomes {"a":1 before the closing
            // brace is added.
            sb = new StringBuffer(sb.length() > 1 ? sb.substring(0, sb.length() - 1) : sb);
            sb.append("}");
            jsonObject = new JSONObject(sb.toString());

        }

        return jsonObject;
    }

    /**
     * Each element is rendered through mapToJson, so every list element must be a Map; results are
     * joined with commas inside brackets.
     */
    private static String listToJson(List<Map<String, Object>> list) throws Exception
    {
        StringBuffer jsonArray = new StringBuffer();
        jsonArray.append("[");
        for (int i = 0; i < list.size(); i++)
        {
            Map<String, Object> map = list.get(i);
            if (i == list.size() - 1)
            {
                jsonArray.append(mapToJson(map));
            }
            else
            {
                jsonArray.append(mapToJson(map));
                jsonArray.append(",");
            }
        }
        if (jsonArray.length() > 1)
        {
            jsonArray = new StringBuffer(jsonArray.substring(0, jsonArray.length()));
        }
        jsonArray.append("]");

        return jsonArray.toString();
    }

}
