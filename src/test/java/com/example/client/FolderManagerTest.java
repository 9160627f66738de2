package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FolderManagerTest {
    @TempDir static Path gameDir;
    private static Path file;

    @BeforeAll
    static void useTempGameDir() {
        FabricLoader.getInstance().setGameDir(gameDir);
        file = gameDir.resolve("config/serverfolders.json");
    }

    @BeforeEach
    void reset() throws Exception {
        FolderManager.folders = new LinkedHashMap<>();
        FolderManager.folderColors = new LinkedHashMap<>();
        FolderManager.currentFolder = "";
        Files.deleteIfExists(file);
    }

    private static String stored() throws Exception {
        return Files.readString(file).replaceAll("\\s", "");
    }

    @Test
    void readsBothLayoutsAndRewritesBlankOnes() throws Exception {
        FolderManager.load();
        assertEquals("{\"folders\":{},\"folderColors\":{}}", stored());

        Files.writeString(file, "{\"folders\":{\"A\":[\"a.net\"]},\"folderColors\":{\"A\":-1}}");
        FolderManager.load();
        assertEquals(Map.of("A", List.of("a.net")), FolderManager.folders);
        assertEquals(-1, FolderManager.getFolderColor("A"));

        Files.writeString(file, "{\"B\":[\"b.net\"]}");
        FolderManager.load();
        assertEquals(Map.of("B", List.of("b.net")), FolderManager.folders);

        Files.writeString(file, "[1,");
        FolderManager.load();
        assertEquals(Map.of("B", List.of("b.net")), FolderManager.folders);

        Files.writeString(file, "  \n");
        FolderManager.load();
        assertEquals("{\"folders\":{\"B\":[\"b.net\"]},\"folderColors\":{\"A\":-1}}", stored());
    }

    @Test
    void aServerIsInAtMostOneFolder() throws Exception {
        FolderManager.createFolder(" A ");
        FolderManager.createFolder("B");
        FolderManager.addServerToFolder("A", "x.net");
        FolderManager.addServerToFolder("B", "x.net");
        assertEquals("B", FolderManager.getServerFolder("x.net"));
        assertEquals(List.of(), FolderManager.folders.get("A"));

        FolderManager.addServerToFolder("Nope", "x.net");
        assertNull(FolderManager.getServerFolder("x.net"));
        assertEquals("{\"folders\":{\"A\":[],\"B\":[]},\"folderColors\":{}}", stored());
    }

    @Test
    void reorderSwapsPlacesAndKeepsColors() throws Exception {
        for (String name : List.of("A", "B", "C")) FolderManager.createFolder(name);
        FolderManager.setFolderColor("A", 7);
        FolderManager.reorderFolders("A", "C");
        assertEquals(List.of("C", "B", "A"), new ArrayList<>(FolderManager.folders.keySet()));
        assertEquals(7, FolderManager.getFolderColor("A"));
        FolderManager.reorderFolders("B", "B");
        assertEquals("{\"folders\":{\"C\":[],\"B\":[],\"A\":[]},\"folderColors\":{\"A\":7}}", stored());
    }

    @Test
    void deletingTheOpenFolderLeavesIt() {
        FolderManager.createFolder("A");
        FolderManager.setFolderColor("A", 7);
        FolderManager.addServerToFolder("A", "x.net");
        FolderManager.currentFolder = "A";
        FolderManager.deleteFolder("A");
        assertEquals("", FolderManager.currentFolder);
        assertEquals(0xFFFFD700, FolderManager.getFolderColor("A"));
        assertNull(FolderManager.getServerFolder("x.net"));
    }
}
