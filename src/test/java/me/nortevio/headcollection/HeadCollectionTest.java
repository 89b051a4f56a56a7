package me.nortevio.headcollection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test loads the built plug-in into the stand-in server with a fresh data folder and plays
 * console actions against it.
 */
class HeadCollectionTest {

    /**
     * JUnit gives each test a new empty directory, used as the plug-in's data folder.
     */
    @TempDir
    Path folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    private void start(boolean placeholderApi) throws Exception {
        // A second call in one test reloads the plug-in on the same folder, acting as a restart;
        // the flag sets whether PlaceholderAPI counts as enabled.
        server = new Server(new File("target/classes"), folder.toFile(), placeholderApi, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    private String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Reads the file from disk, so it checks what the plug-in saved; a path that is not set gives
     * 0.
     */
    private int stored(String path) throws Exception {
        YamlConfiguration database = new YamlConfiguration();
        database.load(folder.resolve("database.yml").toFile());
        return database.getInt(path);
    }

    private InventoryView view(String player) {
        // The cast holds only for a player who has joined; the view is null once closed.
        return ((Player) Bukkit.getOfflinePlayer(player)).getOpenInventory();
    }

    private void assertHead(Inventory inventory, int slot, String owner, int amount) {
        ItemStack head = inventory.getItem(slot);
        assertEquals(owner, ((SkullMeta) head.getItemMeta()).getOwningPlayer().getName());
        assertEquals("§e" + owner, head.getItemMeta().getDisplayName());
        assertEquals(amount, head.getAmount());
    }

    @Test
    void enableCopiesDefaultFilesAndSetsTrophyExecutor() throws Exception {
        start(true);
        assertTrue(Files.exists(folder.resolve("config.yml")));
        assertTrue(Files.exists(folder.resolve("database.yml")));
        assertTrue(run("cmd Alice trophy").contains("You have no trophies yet."));
    }

    @Test
    void killStoresVictimUnderKillerAndCountsOnAfterRestartButNotOverUnreadableFile() throws Exception {
        start(true);
        assertTrue(run("kill Alice Bob").contains("[Alice] §6[HeadCollection]§r §aYou collected the head of Bob."));
        assertEquals(1, stored("players.Alice.Bob"));
        start(true);
        run("kill Alice Bob");
        assertEquals(2, stored("players.Alice.Bob"));
        // Broken YAML must stop enable with an IllegalStateException and leave the file untouched
        // rather than overwritten.
        Files.writeString(folder.resolve("database.yml"), "players: [");
        assertThrows(IllegalStateException.class, () -> start(true));
        assertEquals("players: [", Files.readString(folder.resolve("database.yml")));
    }

    @Test
    void trophyShowsOwnOrNamedPlayersHeads() throws Exception {
        start(true);
        // Alice kills Bob twice and Carol once; Alice opens her own trophies and Bob opens Alice's
        // by name.
        run("kill Alice Bob", "kill Alice Bob", "kill Alice Carol", "cmd Alice trophy", "cmd Bob trophy Alice");
        for (String viewer : new String[] {"Alice", "Bob"}) {
            Inventory inventory = view(viewer).getTopInventory();
            assertEquals("§8Trophies", view(viewer).getTitle());
            assertEquals("§eAlice", inventory.getItem(4).getItemMeta().getDisplayName());
            // The lore counts distinct victims, Bob and Carol giving 2, while the placeholder test
            // sums the same kills to 3.
            assertEquals("§7Trophies: 2", inventory.getItem(4).getItemMeta().getLore().get(0));
            // Heads start at slot 10, one per victim, each stack as large as that victim's kill
            // count.
            assertHead(inventory, 10, "Bob", 2);
            assertHead(inventory, 11, "Carol", 1);
            assertNull(inventory.getItem(12));
        }
    }

    @Test
    void clicksInTrophyInventoryAreCancelledAndExitCloses() throws Exception {
        start(true);
        run("kill Alice Bob", "cmd Alice trophy");
        assertTrue(run("click Alice 10").contains("[Alice] click 10 cancelled"));
        // A fourth word makes the click hit Alice's own inventory, which stays usable.
        assertTrue(run("click Alice 10 bottom").contains("[Alice] click 10 allowed"));
        assertTrue(run("click Alice 22").contains("[Alice] closes the inventory"));
        assertNull(view("Alice"));
    }

    @Test
    void placeholderSumsTrophiesAndGivesZeroWithoutAny() throws Exception {
        start(true);
        run("kill Alice Bob", "kill Alice Bob", "kill Alice Carol");
        assertEquals("3", run("papi Alice %headcollection_trophies%").trim());
        assertEquals("0", run("papi Dave %headcollection_trophies%").trim());
    }

    @Test
    void deathWithoutPlayerKillerStoresNothing() throws Exception {
        start(true);
        run("die Dave");
        assertFalse(Files.readString(folder.resolve("database.yml")).contains("Dave"));
    }

    @Test
    void samePlayerLimitStopsTrophiesAtIt() throws Exception {
        // Written before start, so the plug-in finds config.yml already there and reads a limit of
        // 1.
        Files.writeString(folder.resolve("config.yml"), Files.readString(Path.of("src/main/resources/config.yml"))
                .replace("same-player-limit: -1", "same-player-limit: 1"));
        start(true);
        run("kill Alice Bob");
        // The message still appears, yet the stored count stays at the limit of 1.
        assertTrue(run("kill Alice Bob").contains("You collected the head of Bob."));
        assertEquals(1, stored("players.Alice.Bob"));
    }

    @Test
    void trophyCommandMisuseGetsItsMessage() throws Exception {
        start(true);
        run("kill Alice Bob");
        assertTrue(run("cmd Bob trophy Nobody").contains("[Bob] §6[HeadCollection]§r §cThat player has no trophies."));
        assertTrue(run("cmd Alice trophy a b").contains("[Alice] §6[HeadCollection]§r §cUsage: /trophy [player]"));
        assertTrue(run("cmd console trophy").contains("[WARNING] Only players can open trophies."));
    }

    @Test
    void nextAndBackPageRedrawOnlyTheClickersTrophySlots() throws Exception {
        start(true);
        // Fifteen victims V1 to V15 fill three pages of seven: V1 to V7, V8 to V14, and V15 alone.
        for (int victim = 1; victim <= 15; victim++) {
            run("kill Alice V" + victim);
        }
        // Bob opens Alice's trophies too, then Alice clicks next at slot 26 twice to reach page
        // three.
        run("cmd Alice trophy", "cmd Bob trophy Alice", "click Alice 26", "click Alice 26");
        Inventory inventory = view("Alice").getTopInventory();
        assertHead(inventory, 10, "V15", 1);
        // Empty slots on a later page hold AIR, not null.
        assertEquals(Material.AIR, inventory.getItem(11).getType());
        // Bob's view stays on page one, so each viewer keeps their own page.
        assertHead(view("Bob").getTopInventory(), 10, "V1", 1);
        run("click Alice 18");
        // The same Inventory object shows page two after back at slot 18, so pages are redrawn in
        // place.
        assertHead(inventory, 10, "V8", 1);
        // The second of these back clicks comes on page one and leaves it there.
        run("click Alice 18", "click Alice 18");
        assertHead(inventory, 10, "V1", 1);
        assertHead(inventory, 16, "V7", 1);
    }

    @Test
    void withoutPlaceholderApiNoExpansionIsRegisteredAndTrophiesStillWork() throws Exception {
        start(false);
        run("kill Alice Bob", "cmd Alice trophy");
        assertHead(view("Alice").getTopInventory(), 10, "Bob", 1);
        assertEquals("%headcollection_trophies%", run("papi Alice %headcollection_trophies%").trim());
    }
}
