/*
 * Reads and writes the app's entry lists in its private files directory. The downloaded list B.enc
 * holds Base64 of UTF-8 JSON and is decoded into AppConfig.coins. Favourites and custom links are
 * stored as plain Gson JSON in favoritesB and customsB. Each save/load pair uses the same
 * LinkedList<SavedEntry> type, so files round-trip. AppConfig.context must be set first, and file
 * and parse errors inside the try blocks are caught rather than thrown.
 */
package com.GalvoTia.defaults.browser;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.Scanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import config.AppConfig;

public final class FileStore {
    /**
     * Flag 0 is Base64.DEFAULT; for example "aGk=" gives "hi". Malformed or null input returns an
     * empty string instead of throwing.
     */
    public static String decodeBase64(String payload) {
        try {
            byte[] decoded = Base64.decode(payload, 0);
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static void loadDownloaded() {
        // A missing B.enc returns at once and leaves coins as it was.
        File file = new File(AppConfig.context.getFilesDir() + "/B.enc");
        if (!file.exists()) {
            return;
        }
        try {
            FileInputStream is = new FileInputStream(file);
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty file has no token and yields an empty string.
            Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            String encoded = s.hasNext() ? s.next() : "";
            s.close();
            byte[] decoded = Base64.decode(encoded, 0);
            String json = new String(decoded, "UTF-8");
            // Gson returns null for empty JSON, so an empty file also leaves coins null.
            AppConfig.coins = new Gson().fromJson(json, SavedEntry[].class);
        } catch (Exception originalError) {
            // Any read, Base64 or parse failure sets coins to null.
            AppConfig.coins = null;
        }
    }

    /**
     * Overwrites customsB with the whole list as a JSON array. Any write error is caught and
     * ignored.
     */
    public static void saveCustoms(LinkedList<SavedEntry> items) {
        Gson converter = new Gson();
        Type t = new TypeToken<LinkedList<SavedEntry>>() {
        }.getType();
        String s = converter.toJson(items, t);
        File file = new File(AppConfig.context.getFilesDir() + "/customsB");
        FileWriter fos;
        try {
            fos = new FileWriter(file);
            fos.write(s);
            fos.close();
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites favoritesB with the whole list as a JSON array. Any write error is caught and
     * ignored.
     */
    public static void saveFavorites(LinkedList<SavedEntry> items) {
        Gson converter = new Gson();
        Type t = new TypeToken<LinkedList<SavedEntry>>() {
        }.getType();
        String s = converter.toJson(items, t);
        File file = new File(AppConfig.context.getFilesDir() + "/favoritesB");
        FileWriter fos;
        try {
            fos = new FileWriter(file);
            fos.write(s);
            fos.close();
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the file's text line by line, rejoined with newlines. A missing or unreadable file
     * returns an empty list. An empty file parses to null, which is returned as is, unlike
     * loadCustoms.
     */
    public static LinkedList<SavedEntry> loadFavorites() {
        Gson converter = new Gson();
        File file = new File(AppConfig.context.getFilesDir() + "/favoritesB");
        try {
            FileReader fis = new FileReader(file);
            BufferedReader bis = new BufferedReader(fis);
            StringBuilder sb = new StringBuilder();
            String line = bis.readLine();
            while (line != null) {
                sb.append(line).append("\n");
                line = bis.readLine();
            }
            bis.close();
            String s = sb.toString();
            Type t = new TypeToken<LinkedList<SavedEntry>>() {
            }.getType();
            return converter.fromJson(s, t);
        } catch (Exception e) {
            return new LinkedList<>();
        }
    }

    /** The user's own links from customsB; a missing or unreadable file yields an empty list. */
    public static LinkedList<SavedEntry> loadCustoms() {
        try {
            String s = new String(Files.readAllBytes(new File(AppConfig.context.getFilesDir() + "/customsB").toPath()), "UTF-8");
            LinkedList<SavedEntry> items = new Gson().fromJson(s, new TypeToken<LinkedList<SavedEntry>>() {
            }.getType());
            // Gson yields null for an empty file; that null is mapped to an empty list.
            return items != null ? items : new LinkedList<SavedEntry>();
        } catch (Exception e) {
            return new LinkedList<>();
        }
    }
}
