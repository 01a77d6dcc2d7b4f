/*
 * Reads a JSON file bundled in the app's assets and turns one named object in it into customer
 * screening entries appended to a caller's list.
 */
package com.renbetix.stewardguide.customer.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONObject;

public class InitScreenData {
    private Context context;

    public InitScreenData(Context context) {
        this.context = context;
    }

    //读取文件内容
    public String getAssetJson(String strName) {
        // Lines are joined with no separator, so line breaks are dropped; a failed open or read is
        // printed, and whatever was read so far, possibly nothing, is returned.
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager asset = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(asset.open(strName)));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 从 asset 文件 strFile 中读取 strKey 对应的筛选顾客列表
     */
    public void getScreenList(List<CustomerScreenVO> mList, String strFile,String strKey) {
        // strKey must name an object shaped like BaseArrayBean. An empty file or a missing key
        // adds nothing, and any parse or add failure is printed and swallowed.
        String strJson = getAssetJson(strFile);
        try {
            if (Utility.isNotEmpty(strJson)) {
                JSONObject jsonObject = new JSONObject(strJson);
                JSONObject objectData = jsonObject.optJSONObject(strKey);
                if (objectData != null) {
                    BaseArrayBean<CustomerScreenVO> arrayData = (BaseArrayBean<CustomerScreenVO>) JsonUtilComm.jsonToObject(objectData.toString(), new TypeToken<BaseArrayBean<CustomerScreenVO>>() {
                    }.getType());
                    if (arrayData != null) {
                        mList.addAll(arrayData.getList());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
