// Stand-in for Minecraft's saved server list (Minecraft is not served here): read from
// <gameDir>/servers.txt, one "address name" a line.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class class_641 {
    private final class_310 client;
    private final List<class_642> servers = new ArrayList<>();

    public class_641(class_310 client) {
        this.client = client;
    }

    void load() {
        // Minecraft reads NBT from servers.dat, not this text file.
        Path file = client.gameDir.resolve("servers.txt");
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                String[] parts = line.trim().split("\\s+", 2);
                if (!parts[0].isEmpty()) servers.add(new class_642(parts.length > 1 ? parts[1] : parts[0], parts[0]));
            }
        } catch (IOException e) {
            // Minecraft logs a failed load rather than throwing.
            throw new UncheckedIOException(e);
        }
    }

    public int method_2984() {
        return servers.size();
    }

    public class_642 method_2982(int index) {
        return servers.get(index);
    }
}
