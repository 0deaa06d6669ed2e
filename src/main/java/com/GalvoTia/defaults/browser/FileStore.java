package com.GalvoTia.defaults.browser;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.Scanner;

import config.AppConfig;

public final class FileStore {
    /**
     * Returns an empty string on any decode or charset failure, never null.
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
        // A missing B.enc returns at once and leaves savedEntries as it was.
        File file = new File(AppConfig.context.getFilesDir() + "/B.enc");
        if (!file.exists()) {
            return;
        }
        try {
            FileInputStream is = new FileInputStream(file);
            // The \A delimiter makes next() return the whole file; an empty file gives an empty
            // string.
            Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            String encoded = s.hasNext() ? s.next() : "";
            byte[] decoded = Base64.decode(encoded, 0);
            String json = new String(decoded, "UTF-8");
            AppConfig.coins = new qc.j_2().b(json, new vc.a_2<>(SavedEntry[].class));
        } catch (Exception originalError) {
            // Any read, Base64 or parse failure sets savedEntries to null.
            AppConfig.coins = null;
        }
    }

    /**
     * Overwrites customsB with the list as JSON; write failures are ignored.
     */
    public static void saveCustoms(LinkedList<SavedEntry> items) {
        qc.j_2 converter = new qc.j_2();
        Type t = new vc.a_2<LinkedList<SavedEntry>>() {
        }.b;
        String s = converter.g(items, t);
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
     * Overwrites favoritesB with the list as JSON; write failures are ignored.
     */
    public static void saveFavorites(LinkedList<SavedEntry> items) {
        qc.j_2 converter = new qc.j_2();
        Type t = new vc.a_2<LinkedList<SavedEntry>>() {
        }.b;
        String s = converter.g(items, t);
        File file = new File(AppConfig.context.getFilesDir() + "/favoritesB");
        FileWriter fos;
        try {
            fos = new FileWriter(file);
            fos.write(s);
            fos.close();
        } catch (Exception e) {
        }
    }

    public static LinkedList<SavedEntry> loadFavorites() {
        qc.j_2 converter = new qc.j_2();
        File file = new File(AppConfig.context.getFilesDir() + "/favoritesB");
        try {
            FileReader fis = new FileReader(file);
            BufferedReader bis = new BufferedReader(fis);
            StringBuilder sb = new StringBuilder();
            String line = bis.readLine();
            while (line != null) {
                // Each line gets a newline back, so the text can differ from the file only in line
                // endings.
                sb.append(line).append("\n");
                line = bis.readLine();
            }
            bis.close();
            String s = sb.toString();
            Type t = new vc.a_2<LinkedList<SavedEntry>>() {
            }.b;
            return converter.b(s, new vc.a_2<>(t));
        } catch (Exception e) {
            // A missing or unreadable file yields an empty list, never null.
            return new LinkedList<>();
        }
    }
}
