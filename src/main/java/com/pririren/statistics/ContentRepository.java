/*
 * Holds the parsed "data" object from the menus asset as one shared instance, and turns its
 * "files" and "menus" arrays into asset URLs and a list of titles. Both readers catch any JSON
 * error, print it, and fall back to an empty URL or an empty list, so calls made before data is
 * set return those defaults.
 */
package com.pririren.statistics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ContentRepository {

    private static final ContentRepository instance = new ContentRepository();

    public String assetBaseUrl = "file:///android_asset/";

    public JSONObject data = new JSONObject();

    private ContentRepository(){
    }

    static ContentRepository getInstance(){
        return instance;
    }

    public String getFileUrl(int index){
        String fileUrl = "";
        try {
            fileUrl = assetBaseUrl + data.getJSONArray("files").getString(index);
        }catch (Exception e){
            e.printStackTrace();
        }
        return fileUrl;
    }

    public ArrayList<String> getMenus(){
        ArrayList<String> menus = new ArrayList<String>();
        JSONArray jsonMenus = new JSONArray();
        try {
            jsonMenus = data.getJSONArray("menus");
            for(int i=0;i<jsonMenus.length();i++){
                menus.add(jsonMenus.getString(i));
            }
        }catch (Exception e){
           e.printStackTrace();
        }
        return menus;

    }
}
