/*
 * Reads JSON files from the app's assets and parses them with Gson. country_code.json becomes a
 * list of country-to-code pairs, and country.json becomes a list of Country trees. stringFromFile
 * is the shared reader for both files. getHotCountry and getNotHotCountryList split a country list
 * into its first three entries and the rest.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopeer.android.apps.bangtuike4android.model.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    private static String TAG = GsonUtils.class.getName();

    /**
     * Lines are joined with their line breaks dropped. On an IOException the stack trace is
     * printed and whatever was read so far is returned, which is an empty string if the file could
     * not be opened.
     */
    public static String stringFromFile(Context context, String filename) {
        BufferedReader in;
        StringBuffer results = new StringBuffer();

        try {
            InputStream inputStream = context.getResources().getAssets().open(filename);

            in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String buf;
            while ((buf = in.readLine()) != null) {
                results.append(buf);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return results.toString();
    }

    /**
     * 获取所有国家列表code
     *
     * @return
     */
    public static List<Map<String, String>> getCountryCodeAll(Context context) {
        return getCountryCodeAll(stringFromFile(context, "country_code.json"));
    }

    /**
     * 国家列表code
     *
     * @return
     */
    public static List<Map<String, String>> getCountryCodeAll(String fileString) {
        List<Map<String, String>> mCountryList = new ArrayList<>();
        Gson gson = new Gson();
        CountryCode list = gson.fromJson(fileString, new TypeToken<CountryCode>() {
        }.getType());
        List<String> countryList = list.country;
        List<String> codeList = list.code;
        for (int i = 0; i < countryList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put(countryList.get(i), codeList.get(i));
            mCountryList.add(map);
        }
        return mCountryList;
    }

    /**
     * Gson target for country_code.json, made of two parallel arrays.
     */
    public class CountryCode {
        List<String> country;
        List<String> code;
    }

    /**
     * 所有区域列表
     *
     * @param context
     * @return
     */
    public static List<Country> getAllCountry(Context context) {
        String fileString = stringFromFile(context, "country.json");
        return new Gson().fromJson(fileString, new TypeToken<List<Country>>() {
        }.getType());
    }

    /**
     * 获取热门国家前3
     *
     * @param allCountryList
     * @return
     */
    public static List<Country> getHotCountry(List<Country> allCountryList) {
        List<Country> hotCountryList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            hotCountryList.add(allCountryList.get(i));
        }
        return hotCountryList;
    }

    /**
     * 获取 不是热门的所有国家
     *
     * @param allCountryList
     * @return
     */
    public static List<Country> getNotHotCountryList(List<Country> allCountryList) {
        List<Country> notHotCountryList = new ArrayList<>();
        // Starts at index 3, so together with getHotCountry every entry appears exactly once. A
        // list of three or fewer entries yields an empty list.
        for (int i = 3; i < allCountryList.size(); i++) {
            notHotCountryList.add(allCountryList.get(i));
        }
        return notHotCountryList;
    }

}
