package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the client as its users do, from the launcher with the built classes, in a temporary game
 * dir, and drives it with typed commands. Rows are 36 pixels high from y 32, so row i is clicked
 * at (400, 50 + 36 i).
 */
class ClientJobsTest {
    private static final String NEW = "click 50 16\n", DELETE = "click 140 16\n", COLOR = "click 230 16\n",
            RENAME = "click 320 16\n", MOVE = "click 800 16\n", PROMPT_SAVE = "click 372 270\n";

    @TempDir Path gameDir;
    private String err;

    private static String row(int i) {
        return "click 400 " + (50 + 36 * i) + "\n";
    }

    private String run(String mainClass, String commands) throws IOException, InterruptedException {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process process = new ProcessBuilder(java, "-cp", "target/classes" + File.pathSeparator + "target/lib/*",
                mainClass, "--gameDir", gameDir.toString()).redirectError(gameDir.resolve("err.txt").toFile()).start();
        process.getOutputStream().write(commands.getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        err = Files.readString(gameDir.resolve("err.txt"));
        return out;
    }

    private String client(String commands) throws IOException, InterruptedException {
        return run("net.fabricmc.loader.launch.Launcher", commands);
    }

    private void setUp(String config) throws IOException {
        Files.writeString(gameDir.resolve("servers.txt"), "mc.alpha.net Alpha\nmc.beta.net Beta\nmc.gamma.net Gamma\n");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/serverfolders.json"), config);
    }

    private String config() throws IOException {
        return Files.readString(gameDir.resolve("config/serverfolders.json")).replaceAll("\\s", "");
    }

    @Test
    void startWritesMissingConfigAndShowsFoldersFirst() throws Exception {
        Files.writeString(gameDir.resolve("servers.txt"), "mc.alpha.net Alpha\nmc.beta.net Beta\nmc.gamma.net Gamma\n");
        client("quit\n");
        assertEquals("{\"folders\":{},\"folderColors\":{}}", config());

        setUp("{\"folders\":{\"Fun\":[\"mc.beta.net\"]},\"folderColors\":{}}");
        String out = client("render\n");
        assertTrue(out.contains("""
                row 0 274 32 305 36 FolderEntry
                text 284 46 #FFFFD700 "📁"
                text 302 46 #FFE0E0FF "Fun"
                text 519 46 #FF707090 "1 Server"
                row 1 274 68 305 36 class_4270
                text 309 70 #FFFFFFFF "Alpha"
                """), out);
        assertTrue(out.contains("row 2 274 104 305 36 class_4270\ntext 309 106 #FFFFFFFF \"Gamma\""), out);
        assertFalse(out.contains("row 3"), out);
        for (String button : List.of("10 6 85 20 on \"New Folder\"", "100 6 85 20 off \"Delete Folder\"",
                "190 6 85 20 off \"Folder Color\"", "759 6 85 20 off \"Move to...\"")) {
            assertTrue(out.contains("button " + button), out);
        }

        setUp("{oops");
        out = client("render\n");
        assertTrue(err.contains("JsonSyntaxException"), err);
        assertTrue(out.startsWith("screen class_500 \"Play Multiplayer\"\nrow 0 274 32 305 36 class_4270"), out);
    }

    @Test
    void buttonsFollowSelection() throws Exception {
        setUp("{\"Fun\":[\"mc.beta.net\"]}");
        String out = client(row(0) + "render\n" + row(1) + "render\nwait 400\n" + row(0) + row(0) + "render\n");
        String[] frames = out.split("screen ");
        assertTrue(frames[1].contains("on \"Delete Folder\"") && frames[1].contains("on \"Folder Color\"")
                && frames[1].contains("off \"Move to...\""), frames[1]);
        assertTrue(frames[2].contains("off \"Delete Folder\"") && frames[2].contains("off \"Folder Color\"")
                && frames[2].contains("on \"Move to...\""), frames[2]);
        assertTrue(frames[3].contains("GoBackEntry") && frames[3].contains("on \"Delete Folder\""), frames[3]);
    }

    @Test
    void newFolderStoresTrimmedNewNamesOnly() throws Exception {
        setUp("{\"Fun\":[]}");
        String out = client(NEW + "render\ntype Fun\nrender\nbackspace\nbackspace\nbackspace\ntype  Work \nrender\n"
                + PROMPT_SAVE + NEW + "type Tmp\nclick 482 270\n");
        String[] frames = out.split("screen ");
        assertTrue(frames[1].startsWith("FolderPromptScreen \"Create New Folder\"") && frames[1].contains("off \"Create\""), out);
        assertTrue(frames[2].contains("off \"Create\""), frames[2]);
        assertTrue(frames[3].contains("editbox 327 230 200 20 \" Work \"") && frames[3].contains("on \"Create\""), frames[3]);
        assertEquals("{\"folders\":{\"Fun\":[],\"Work\":[]},\"folderColors\":{}}", config());
        assertTrue(client("render\n").contains("row 1 274 68 305 36 FolderEntry\ntext 284 82 #FFFFD700 \"📁\"\ntext 302 82 #FFE0E0FF \"Work\""));
    }

    @Test
    void renameKeepsServersAndOpenFolder() throws Exception {
        setUp("{\"Fun\":[\"mc.beta.net\"],\"Work\":[]}");
        String out = client(row(0) + RENAME + "render\nbackspace\nbackspace\nbackspace\ntype Work\nrender\n"
                + "backspace\nbackspace\nbackspace\nbackspace\ntype Games\n" + PROMPT_SAVE + "render\n");
        String[] frames = out.split("screen ");
        assertTrue(frames[1].startsWith("FolderPromptScreen \"Rename Folder\"") && frames[1].contains("editbox 327 230 200 20 \"Fun\"")
                && frames[1].contains("on \"Rename\""), frames[1]);
        assertTrue(frames[2].contains("off \"Rename\""), frames[2]);
        assertTrue(frames[3].contains("\"Games\"\ntext 519 82 #FF707090 \"1 Server\""), frames[3]);
        assertEquals("{\"folders\":{\"Work\":[],\"Games\":[\"mc.beta.net\"]},\"folderColors\":{}}", config());

        out = client(row(1) + row(1) + RENAME + "backspace\ntype X\n" + PROMPT_SAVE + "render\n");
        assertTrue(out.contains("row 0 274 32 305 36 GoBackEntry") && out.contains("\"mc.beta.net\""), out);
        assertTrue(config().contains("\"GameX\":[\"mc.beta.net\"]"), config());
    }

    @Test
    void deleteAsksAndReturnsServersToMainList() throws Exception {
        setUp("{\"Fun\":[\"mc.beta.net\"],\"Work\":[]}");
        String out = client(row(0) + DELETE + "render\nclick 482 260\n" + row(0) + DELETE + "click 372 260\nrender\n");
        assertTrue(out.startsWith("screen FolderDeleteConfirmScreen \"Delete Folder?\"")
                && out.contains("'Fun'?") && out.contains("on \"Yes, Delete\""), out);
        assertTrue(out.contains("row 0 274 32 305 36 FolderEntry\ntext 284 46 #FFFFD700 \"📁\"\ntext 302 46 #FFE0E0FF \"Work\""), out);
        assertTrue(out.contains("\"Beta\""), out);
        assertEquals("{\"folders\":{\"Work\":[]},\"folderColors\":{}}", config());

        out = client(row(0) + row(0) + DELETE + "click 372 260\nrender\n");
        assertFalse(out.contains("GoBackEntry"), out);
        assertEquals("{\"folders\":{},\"folderColors\":{}}", config());
    }

    @Test
    void colorSlidersPresetsAndSave() throws Exception {
        setUp("{\"Fun\":[]}");
        String out = client(row(0) + COLOR + "render\nclick 372 320\nrender\nclick 372 320\nrender\nclick 482 307\n");
        String[] frames = out.split("screen ");
        assertTrue(frames[1].contains("slider 317 195 130 20 \"Red: 255\"\nslider 317 220 130 20 \"Green: 215\"\nslider 317 245 130 20 \"Blue: 0\""), frames[1]);
        assertTrue(frames[2].contains("\"Preset: Gold\""), frames[2]);
        assertTrue(frames[3].contains("\"Preset: Pink\"") && frames[3].contains("\"Green: 51\"\nslider 317 245 130 20 \"Blue: 204\""), frames[3]);
        assertEquals("{\"Fun\":[]}", config());

        out = client(row(0) + COLOR + "click 317 200\nrender\nclick 372 295\nrender\n");
        assertTrue(out.contains("slider 317 195 130 20 \"Red: 0\""), out);
        assertEquals("{\"folders\":{\"Fun\":[]},\"folderColors\":{\"Fun\":" + (0xFF000000 | 215 << 8) + "}}", config());
        assertTrue(out.contains("text 284 46 #FF00D700 \"📁\""), out);
    }

    @Test
    void moveToFolderScrollsAndMoves() throws Exception {
        setUp("{\"F1\":[],\"F2\":[\"mc.alpha.net\"],\"F3\":[],\"F4\":[],\"F5\":[],\"F6\":[],\"F7\":[]}");
        String out = client(row(7) + MOVE + "render\nclick 542 178\nclick 542 178\nrender\nclick 427 455\n");
        String[] frames = out.split("screen ");
        assertTrue(frames[1].contains("Target: Beta (mc.beta.net)") && frames[1].contains("\"• [No Folder / Main List]\"")
                && frames[1].contains("off \"▲\"") && frames[1].contains("on \"▼\"") && frames[1].contains("80 200 20 on \"📁 F1\""), frames[1]);
        assertTrue(frames[2].contains("80 200 20 on \"📁 F3\"") && frames[2].contains("168 200 20 on \"📁 F7\"")
                && frames[2].contains("on \"▲\"") && frames[2].contains("off \"▼\""), frames[2]);
        assertTrue(config().contains("\"F2\":[\"mc.alpha.net\"]") && !config().contains("beta"), config());

        client(row(7) + MOVE + "click 427 90\n");
        assertTrue(config().contains("\"F1\":[\"mc.beta.net\"]"), config());
        out = client(row(0) + row(0) + row(1) + MOVE + "render\nclick 427 65\nrender\n");
        assertTrue(out.contains("\"[No Folder / Main List]\"") && out.contains("\"📁 • F1\""), out);
        assertTrue(config().contains("\"F1\":[]") && !config().contains("beta"), config());
    }

    @Test
    void doubleClickOpensAndLeavesFolder() throws Exception {
        setUp("{\"Fun\":[\"mc.beta.net\"]}");
        String out = client(row(0) + "wait 400\n" + row(0) + "render\n" + row(0) + "render\nwait 400\n" + row(0) + row(0) + "render\n");
        String[] frames = out.split("screen ");
        assertTrue(frames[1].contains("row 0 274 32 305 36 FolderEntry selected") && frames[1].contains("\"Alpha\""), frames[1]);
        assertTrue(frames[2].contains("row 0 274 32 305 36 GoBackEntry") && frames[2].contains("\"Go Back to Main Menu\"")
                && frames[2].contains("row 1 274 68 305 36 class_4270\ntext 309 70 #FFFFFFFF \"Beta\"") && !frames[2].contains("row 2"), frames[2]);
        assertTrue(frames[3].contains("row 0 274 32 305 36 FolderEntry") && frames[3].contains("\"Gamma\""), frames[3]);
    }

    @Test
    void dragAndDropInTheList() throws Exception {
        setUp("{\"Fun\":[\"mc.beta.net\"],\"Work\":[]}");
        String out = client("press 400 122\nmove 400 50\nrelease 400 50\nrender\n");
        assertTrue(out.startsWith("sound ui.button.click\n") && out.contains("\"2 Servers\""), out);
        assertTrue(config().contains("\"Fun\":[\"mc.beta.net\",\"mc.alpha.net\"]"), config());

        out = client(row(0) + row(0) + "press 400 86\nrelease 400 50\nrender\n");
        assertEquals(2, out.split("sound ui.button.click").length - 1, out);
        assertTrue(config().contains("\"Fun\":[\"mc.beta.net\"]"), config());

        out = client("press 400 50\nrelease 400 50\nwait 400\npress 400 50\nrelease 400 86\nrender\n");
        assertTrue(out.startsWith("sound ui.button.click\nscreen") && out.contains("text 302 46 #FFE0E0FF \"Work\""), out);
        assertTrue(config().startsWith("{\"folders\":{\"Work\":[],\"Fun\""), config());
    }

    @Test
    void probeMethodsPrintsTheListHierarchy() throws Exception {
        String out = run("com.example.client.ProbeMethods", "");
        assertTrue(out.contains("Class: net.minecraft.class_350\n  Declared in class class_350: public boolean "
                + "net.minecraft.class_350.mouseReleased(double,double,int)"), out);
        assertTrue(out.contains("Class: java.lang.Object"), out);
    }
}
