/*
 * Stores a list as one JSON array string under a single key in a private SharedPreferences file,
 * both named by the constructor. Updates are read-modify-write: getListWallPaper loads the whole
 * list, the caller changes it in memory, and saveDataBase writes the entire string back with
 * apply. The generic saveData and getListData use the same key, with ListOfJson giving Gson the
 * element type at runtime. The static removeAllFavorites needs no instance and works on a fixed
 * file and key.
 */
package com.obralix.wallpaper.data.models.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataCacheHelper {

    private final String PREFS_NAME;
    /**
     * Every method writes this one key, so wallpaper and generic data kept by the same instance
     * overwrite each other.
     */
    private final String WALLPAPER_LIST;
    private final Context mContext;


    public DataCacheHelper(Context context, String prefsName, String wallpaperList) {
        mContext = context;
        PREFS_NAME = prefsName;
        WALLPAPER_LIST = wallpaperList;
    }

    public void clearDataFavorite() {
        // Stores "[]" rather than removing the key, so later reads parse an empty list.
        saveDataBase(new ArrayList<>());
    }

    private void saveDataBase(List<WallPaper> listWall) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        String json = new Gson().toJson(listWall);
        editor.putString(WALLPAPER_LIST, json);
        editor.apply();
    }

    public void addDataBase(WallPaper wallPaper) {
        List<WallPaper> listWall = getListWallPaper();
        if (listWall == null) {
            listWall = new ArrayList<>();
        }
        // New entries go first, so the list runs newest to oldest. One already kept is not added
        // again.
        if (listWall.contains(wallPaper)) return;
        listWall.add(0, wallPaper);
        saveDataBase(listWall);
    }

    public void addListWallPaper(List<WallPaper> listWall) {
        saveDataBase(listWall);
    }

    /**
     * Matches on id alone, unlike equals, and removes only the first hit; the list is written back
     * even when nothing matched.
     */
    public void removeDataBase(WallPaper wallPaper) {
        List<WallPaper> listWall = getListWallPaper();
        if (listWall == null) return;
        for (int i = 0; i < listWall.size(); i++) {
            if (listWall.get(i).id.equals(wallPaper.id)) {
                listWall.remove(i);
                break;
            }
        }
        saveDataBase(listWall);
    }

    /**
     * Uses fixed file and key names, not this instance's, and writes "[]"; any exception is
     * printed and swallowed.
     */
    public static void removeAllFavorites(Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("WALLPAPER_FAVORITES", Context.MODE_PRIVATE).edit();
            editor.putString("LIST_FAVORITES", "[]");
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<WallPaper> getListWallPaper() {
        List<WallPaper> listWall = new ArrayList<>();
        try {
            SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // A missing key or a null or empty string gives an empty list; malformed JSON is
            // printed and also gives an empty list.
            if (!settings.contains(WALLPAPER_LIST)) return new ArrayList<>();
            String json = settings.getString(WALLPAPER_LIST, null);
            if (json == null || json.isEmpty()) return listWall;
            WallPaper[] wallPapers = new Gson().fromJson(json, WallPaper[].class);
            listWall = Arrays.asList(wallPapers);
            // Arrays.asList is fixed-size; copying into an ArrayList lets addDataBase insert and
            // removeDataBase delete without UnsupportedOperationException.
            listWall = new ArrayList<>(listWall);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return listWall;
    }

    public <T> void saveData(List<T> listData) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        String json = new Gson().toJson(listData);
        editor.putString(WALLPAPER_LIST, json);
        editor.apply();
    }

    public <T> List<T> getListData(Class<T> cls) {
        List<T> listWall = new ArrayList<>();
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        try {
            if (!settings.contains(WALLPAPER_LIST)) return listWall;
            // Without ListOfJson, Gson would see only the erased List type and build maps instead
            // of cls instances.
            listWall = gson.fromJson(settings.getString(WALLPAPER_LIST, null), new ListOfJson(cls));
            // Gson returns null for a JSON null value, so an empty list stands in.
            if (listWall == null) listWall = new ArrayList<>();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return listWall;
    }

    /**
     * Describes ArrayList<wrapped> to Gson; the owner type is null because ArrayList is not a
     * nested class.
     */
    public static class ListOfJson<T> implements ParameterizedType {
        private Class<?> wrapped;

        public ListOfJson(Class<T> wrapper) {
            this.wrapped = wrapper;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{wrapped};
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
