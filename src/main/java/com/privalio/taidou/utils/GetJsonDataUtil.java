/*
 * Reads an asset file as UTF-8 text, joining its lines without line breaks.
 */
package com.privalio.taidou.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 中的 json
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line ends, so a string value spanning lines loses its line break.
                sb.append(line);
            }
        } catch (IOException e) {
            // On failure the text read so far is returned, possibly empty.
            LogUtils.e("GetJsonDataUtil " + fileName + ": " + e.getMessage());
        }
        return sb.toString();
    }
}
