/*
 * Keeps named folders of server keys, plus a colour per folder, in static maps that are saved as
 * pretty-printed JSON in serverfolders.json in the Fabric config directory. load fills the maps at
 * client start. Each method that changes a folder or its servers then writes the whole config back
 * through save. currentFolder is shared with the mixins, which read it to decide whether the list
 * shows the top level or one folder. The maps are LinkedHashMaps, so insertion order is display
 * order, and reorderFolders rebuilds them to change that order.
 */
package com.example.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class FolderManager {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("serverfolders.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Folder name to the field_3761 strings of its servers. addServerToFolder strips a key from
     * every folder before adding it, so that path leaves each key in at most one folder.
     */
    public static Map<String, List<String>> folders = new LinkedHashMap<>();
    public static Map<String, Integer> folderColors = new LinkedHashMap<>();
    /**
     * An empty string means the top-level view. Callers test it with isEmpty(), so it must not be
     * null.
     */
    public static String currentFolder = "";

    @Environment(EnvType.CLIENT)
    private static class FolderConfig {
        Map<String, List<String>> folders;
        Map<String, Integer> folderColors;
    }

    public static void load() {
        // With no file yet, save writes the current maps, which start empty, so the file exists
        // from then on.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }
        try {
            String content = Files.readString(CONFIG_PATH).trim();
            if (content.isEmpty()) {
                save();
                return;
            }
            // Text containing a "folders" key, such as
            // {"folders":{"PvP":["a"]},"folderColors":{}}, is read as a FolderConfig. Anything
            // else, such as {"PvP":["a"]}, is read as a plain name-to-list map, and the colours
            // are left as they were.
            if (content.contains("\"folders\"")) {
                FolderConfig config = GSON.fromJson(content, FolderConfig.class);
                if (config != null) {
                    // A null field keeps the current map, so a file holding only one of the two
                    // keys leaves the other map empty rather than null.
                    if (config.folders != null) folders = config.folders;
                    if (config.folderColors != null) folderColors = config.folderColors;
                }
            } else {
                Map<String, List<String>> loaded = GSON.fromJson(content, new TypeToken<LinkedHashMap<String, List<String>>>() {}.getType());
                if (loaded != null) folders = loaded;
            }
        } catch (Exception e) {
            // After a failure the maps keep whatever they held before, which is normally empty at
            // startup.
            e.printStackTrace();
            // The unreadable file is kept beside the config, as the next save writes over it.
            try {
                Files.copy(CONFIG_PATH, CONFIG_PATH.resolveSibling(CONFIG_PATH.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException copyError) {
                copyError.printStackTrace();
            }
        }
    }

    public static void save() {
        try {
            // Creates the config directory if it is absent. The call does nothing when the
            // directory already exists.
            Files.createDirectories(CONFIG_PATH.getParent());
            // newBufferedWriter truncates the file, and try-with-resources flushes and closes it,
            // so the file holds exactly this one write.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                FolderConfig config = new FolderConfig();
                config.folders = folders;
                config.folderColors = folderColors;
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getFolderColor(String folderName) {
        // Folders with no stored colour get this default, and the default is not written into the
        // map.
        return folderColors.getOrDefault(folderName, 0xFFFFD700);
    }

    public static void setFolderColor(String folderName, int color) {
        folderColors.put(folderName, color);
        save();
    }

    public static boolean isServerInAnyFolder(String ip) {
        if (ip == null) return false;
        for (List<String> ips : folders.values()) {
            if (ips.contains(ip)) return true;
        }
        return false;
    }

    /**
     * Returns the first folder, in map order, whose list holds ip, or null when no folder holds
     * it.
     */
    public static String getServerFolder(String ip) {
        if (ip == null) return null;
        for (Map.Entry<String, List<String>> entry : folders.entrySet()) {
            if (entry.getValue().contains(ip)) return entry.getKey();
        }
        return null;
    }

    public static void createFolder(String name) {
        // Blank names are ignored and the name is trimmed, so " A " creates "A". putIfAbsent keeps
        // an existing folder and its servers, but save still runs.
        if (name == null || name.trim().isEmpty()) return;
        folders.putIfAbsent(name.trim(), new ArrayList<>());
        save();
    }

    /**
     * The folder's servers become uncategorized, because their keys no longer appear in any list
     * and the top-level view shows servers found in no folder.
     */
    public static void deleteFolder(String name) {
        if (name == null) return;
        folders.remove(name);
        folderColors.remove(name);
        // Closing a deleted folder that is currently open sends the next list rebuild back to the
        // top level.
        if (currentFolder.equals(name)) {
            currentFolder = "";
        }
        save();
    }

    public static void addServerToFolder(String folderName, String ip) {
        if (ip == null) return;
        // The key leaves every folder first. A null or unknown folderName therefore only
        // uncategorizes the server.
        removeServerFromFolder(ip);
        if (folderName != null && folders.containsKey(folderName)) {
            folders.get(folderName).add(ip);
        }
        save();
    }

    public static void removeServerFromFolder(String ip) {
        if (ip == null) return;
        for (List<String> ips : folders.values()) {
            // List.remove(Object) drops only the first matching key in each list.
            ips.remove(ip);
        }
        save();
    }

    /**
     * Swaps the two folders' positions rather than inserting one before the other. With the order
     * A, B, C, reorderFolders("A", "C") gives C, B, A.
     */
    public static void reorderFolders(String folderToMove, String targetFolder) {
        if (folderToMove == null || targetFolder == null || folderToMove.equals(targetFolder)) return;
        if (!folders.containsKey(folderToMove) || !folders.containsKey(targetFolder)) return;

        List<String> keys = new ArrayList<>(folders.keySet());
        int moveIndex = keys.indexOf(folderToMove);
        int targetIndex = keys.indexOf(targetFolder);
        if (moveIndex == -1 || targetIndex == -1) return;

        Collections.swap(keys, moveIndex, targetIndex);

        Map<String, List<String>> newFolders = new LinkedHashMap<>();
        Map<String, Integer> newFolderColors = new LinkedHashMap<>();
        for (String key : keys) {
            newFolders.put(key, folders.get(key));
            // A colour is copied only for folders that have one, so folders without a colour still
            // fall back to the default.
            if (folderColors.containsKey(key)) {
                newFolderColors.put(key, folderColors.get(key));
            }
        }
        folders = newFolders;
        folderColors = newFolderColors;
        save();
    }
}
