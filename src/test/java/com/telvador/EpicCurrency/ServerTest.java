/*
 * Base of the plug-in tests: each test gets a fresh JUnit temp folder, may seed files into the
 * plug-in's data folder with write, and then calls start, which enables the plug-in through the
 * console and returns the startup output. After that, run feeds console lines and joins their
 * output, read and data reach the files under plugins/EpicCurrency, and stop shuts the console
 * down after each test.
 */
package com.telvador.EpicCurrency;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the stand-in server in a fresh folder with the plug-in enabled through its main class, and acts
 * through console lines as players do.
 */
abstract class ServerTest {
    /**
     * The item is in Bukkit's == serialized form so it loads as an ItemStack, and StartTest checks
     * that maxStack 30 comes back.
     */
    static final String GOLD = """
            currency:
              name: Gold
              prefix: '$ '
              suffix: ' Dollars'
              item:
                ==: org.bukkit.inventory.ItemStack
                type: GOLD_INGOT
              maxStack: 30.0
              vaultValue: 2.0
            """;

    @TempDir
    File folder;
    Console console;

    String start(boolean vault) {
        console = new Console(folder, vault, false);
        // Returns the output of enabling, where StartTest looks for the load and Vault messages.
        return console.enable(getClass().getClassLoader());
    }

    /** Gold (worth 2, stacks up to 30) as the default currency, and Alice, an admin, holding 100. */
    void startWithGold() {
        write("currency/Gold.yml", GOLD);
        write("config.yml", "default-currency: Gold\n");
        start(true);
        run("join Alice op", "balance Alice 100");
    }

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(console.run(line));
        }
        return out.toString();
    }

    void assertOutput(String expected, String... lines) {
        String out = run(lines);
        assertTrue(out.contains(expected), () -> "expected \"" + expected + "\" in:\n" + out);
    }

    File data(String path) {
        return new File(folder, "plugins/EpicCurrency/" + path);
    }

    String read(String path) throws IOException {
        return Files.readString(data(path).toPath());
    }

    void write(String path, String text) {
        try {
            // Creates currency/ or bank/ itself, since seeding happens before the plug-in makes
            // them.
            data(path).getParentFile().mkdirs();
            Files.writeString(data(path).toPath(), text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterEach
    void stop() {
        if (console != null) {
            console.stop();
        }
    }
}
