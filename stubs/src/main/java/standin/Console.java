// Stand-in: the console that plays the server: it enables Vault and a plug-in, then runs one line at a time.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Console {
    private static final String USAGE = "* verbs: join <player> [op], quit <player>, perm|unperm <player> <permission>, balance <player> [amount],"
            + " cmd <player> <command line>, console <command line>, tab <player> <partial line>, chat <player> <text>,"
            + " click|click-own <player> <slot> [LEFT|RIGHT|SHIFT_LEFT|SHIFT_RIGHT|DROP], close <player>, leftclick <player>,"
            + " give <player> <material> [amount] [name...], drop <player> <own slot>, pickup <player> <item id>,"
            + " place <player> <own slot>, merge <item id> <item id>, view <player>, inv <player>, stop";

    private static final List<String> PLAYER_VERBS = Arrays.asList("quit", "perm", "unperm", "cmd", "tab", "chat", "click", "click-own",
            "close", "leftclick", "give", "drop", "pickup", "place", "view", "inv");

    private final StandInServer server;
    private final boolean raw;
    private final StringBuilder output = new StringBuilder();
    private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
    private final PrintStream capture;
    private boolean stopped;

    /** A server in serverFolder (data folders plugins/<name>), with the Vault stand-in enabled if vault. */
    public Console(File serverFolder, boolean vault, boolean raw) {
        this.raw = raw;
        try {
            capture = new PrintStream(captured, true, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
        server = new StandInServer(serverFolder, this::print);
        if (vault) {
            output.append(act(() -> enable(new PluginDescriptionFile("Vault", "1.7.3", VaultPlugin.class.getName()), Console.class.getClassLoader())));
        }
    }

    public StandInServer getServer() {
        return server;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Loads and enables the plug-in that the loader's plugin.yml names; returns what was printed. */
    public String enable(ClassLoader loader) {
        return act(() -> {
            try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
                enable(new PluginDescriptionFile(in), loader);
            }
        });
    }

    /** Runs one console line and then one server tick; returns what was printed. */
    public String run(String line) {
        return act(() -> {
            String text = line.replaceFirst("^\\s+", "");
            if (text.trim().isEmpty() || text.startsWith("#") || stopped) {
                return;
            }
            try {
                execute(text, text.trim().split("\\s+"));
            } catch (ArrayIndexOutOfBoundsException ex) {
                print("* too few words: " + text.trim());
                print(USAGE);
            } catch (IllegalArgumentException ex) {
                print("* cannot run \"" + text.trim() + "\" (" + ex.getMessage() + ")");
            }
            if (!stopped) {
                // A Bukkit server ticks on its own clock about twenty times a second, but here the
                // server advances by one tick only after each line that is not skipped, and not at
                // all once it has stopped.
                server.tick();
            }
        });
    }

    /** Disables the plug-ins; returns what was printed. */
    public String stop() {
        return act(this::halt);
    }

    private void halt() {
        if (!stopped) {
            stopped = true;
            server.stop();
        }
    }

    private void enable(PluginDescriptionFile description, ClassLoader loader) throws Exception {
        server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(description, loader));
    }

    private void execute(String text, String[] w) {
        String verb = w[0].toLowerCase(Locale.ENGLISH);
        if (verb.equals("join")) {
            if (server.getPlayerExact(w[1]) != null) {
                print("* " + w[1] + " is already online");
            } else {
                server.join(w[1], w.length > 2 && w[2].equalsIgnoreCase("op"));
            }
            return;
        }
        if (verb.equals("stop")) {
            halt();
            return;
        }
        if (verb.equals("console")) {
            server.dispatchCommand(server.getConsoleSender(), rest(text, 1).replaceFirst("^/", ""));
            return;
        }
        if (verb.equals("merge")) {
            StandInItem source = item(w[1]);
            StandInItem target = item(w[2]);
            ItemMergeEvent event = new ItemMergeEvent(source, target);
            server.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                print("[world] merge of item " + source.getId() + " into item " + target.getId() + " cancelled");
            } else if (source.getItemStack().isSimilar(target.getItemStack())) {
                ItemStack merged = target.getItemStack().clone();
                merged.setAmount(merged.getAmount() + source.getItemStack().getAmount());
                target.setItemStack(merged);
                source.remove();
                print("[world] item " + source.getId() + " merged into item " + target.getId());
            } else {
                print("[world] items " + source.getId() + " and " + target.getId() + " do not stack");
            }
            return;
        }
        if (verb.equals("balance")) {
            balance(w);
            return;
        }
        if (!PLAYER_VERBS.contains(verb)) {
            print("* no verb " + w[0]);
            print(USAGE);
            return;
        }
        StandInPlayer player = (StandInPlayer) server.getPlayerExact(w[1]);
        if (player == null) {
            print("* " + w[1] + " is not online");
            return;
        }
        Inventory own = player.getInventory();
        switch (verb) {
            case "quit":
                server.quit(player);
                break;
            case "perm":
                server.getOfflinePlayer(player.getName()).getPermissions().add(w[2]);
                break;
            case "unperm":
                server.getOfflinePlayer(player.getName()).getPermissions().remove(w[2]);
                break;
            case "cmd":
                String line = rest(text, 2).replaceFirst("^/", "");
                server.getLogger().info(player.getName() + " issued server command: /" + line);
                server.dispatchCommand(player, line);
                break;
            case "tab":
                List<String> completions = server.getCommandMap().tabComplete(player, rest(text, 2).replaceFirst("^/", ""));
                print("[" + player.getName() + " tab] " + (completions == null ? "" : String.join(", ", completions)));
                break;
            case "chat":
                // The event is flagged async but fired here on the console's own thread, whereas a
                // Bukkit server normally raises this event from a thread other than the main
                // server thread.
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(true, player, rest(text, 2), new LinkedHashSet<Player>(server.getOnlinePlayers()));
                server.getPluginManager().callEvent(chat);
                if (!chat.isCancelled()) {
                    server.getLogger().info(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
                }
                break;
            case "click":
            case "click-own":
                InventoryView view = player.getOpenView();
                if (view == null) {
                    print("* " + player.getName() + " has no inventory open");
                    break;
                }
                int slot = Integer.parseInt(w[2]) - 1;
                int rawSlot = verb.equals("click") ? slot : view.getTopInventory().getSize() + (slot >= 9 ? slot - 9 : slot + 27);
                ClickType type = w.length > 3 ? ClickType.valueOf(w[3].toUpperCase(Locale.ENGLISH)) : ClickType.LEFT;
                server.getPluginManager().callEvent(new InventoryClickEvent(view, rawSlot, type));
                break;
            case "close":
                player.closeInventory();
                break;
            case "leftclick":
                server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
                break;
            case "give":
                Material material = Material.matchMaterial(w[2]);
                if (material == null) {
                    print("* no material " + w[2]);
                    break;
                }
                ItemStack given = new ItemStack(material, w.length > 3 ? Integer.parseInt(w[3]) : 1);
                if (w.length > 4) {
                    ItemMeta meta = given.getItemMeta();
                    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', rest(text, 4)));
                    given.setItemMeta(meta);
                }
                print("* " + player.getName() + " got " + StandInServer.describe(given) + (own.addItem(given).isEmpty() ? "" : " (inventory full)"));
                break;
            case "drop":
                ItemStack dropped = ownItem(own, w[2]);
                own.setItem(Integer.parseInt(w[2]) - 1, null);
                server.getWorld().dropItem(player.getLocation(), dropped);
                break;
            case "pickup":
                StandInItem item = item(w[2]);
                // Bukkit passes how many items will stay on the ground after the pickup, but here
                // it is always 0, even when the addItem call below returns leftovers.
                EntityPickupItemEvent pickup = new EntityPickupItemEvent(player, item, 0);
                server.getPluginManager().callEvent(pickup);
                if (pickup.isCancelled()) {
                    print("[world] pickup of item " + item.getId() + " cancelled");
                    break;
                }
                Map<Integer, ItemStack> left = own.addItem(item.getItemStack().clone());
                if (left.isEmpty()) {
                    item.remove();
                } else {
                    item.setItemStack(left.get(0));
                }
                print("[world] " + player.getName() + " picked up item " + item.getId());
                break;
            case "place":
                ItemStack hand = ownItem(own, w[2]);
                BlockPlaceEvent place = new BlockPlaceEvent(hand);
                server.getPluginManager().callEvent(place);
                if (place.isCancelled()) {
                    print("[world] placing " + hand.getType().name() + " cancelled");
                    break;
                }
                hand.setAmount(hand.getAmount() - 1);
                own.setItem(Integer.parseInt(w[2]) - 1, hand.getAmount() > 0 ? hand : null);
                print("[world] " + player.getName() + " placed " + hand.getType().name());
                break;
            case "view":
                if (player.getOpenView() == null) {
                    print("* " + player.getName() + " has no inventory open");
                } else {
                    show(player.getOpenView().getTitle(), player.getOpenView().getTopInventory());
                }
                break;
            case "inv":
                show("Inventory", own);
                break;
        }
    }

    private void balance(String[] w) {
        RegisteredServiceProvider<Economy> registration = server.getServicesManager().getRegistration(Economy.class);
        if (registration == null) {
            print("* no economy (Vault is not enabled)");
            return;
        }
        Economy economy = registration.getProvider();
        OfflinePlayer player = server.getPlayerExact(w[1]) != null ? server.getPlayerExact(w[1]) : server.getOfflinePlayer(w[1]);
        if (w.length > 2) {
            double amount = Double.parseDouble(w[2]);
            double balance = economy.getBalance(player);
            if (amount > balance) {
                economy.depositPlayer(player, amount - balance);
            } else {
                economy.withdrawPlayer(player, balance - amount);
            }
        }
        print("* " + w[1] + " balance: " + economy.getBalance(player));
    }

    private StandInItem item(String id) {
        StandInItem item = server.getWorld().getItem(Integer.parseInt(id));
        if (item == null) {
            throw new IllegalArgumentException("no item " + id + " on the ground");
        }
        return item;
    }

    private static ItemStack ownItem(Inventory own, String slot) {
        ItemStack item = own.getItem(Integer.parseInt(slot) - 1);
        if (item == null) {
            throw new IllegalArgumentException("own slot " + slot + " is empty");
        }
        return item;
    }

    private void show(String title, Inventory inventory) {
        print(title);
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && !item.getType().isAir()) {
                print((slot + 1) + " " + StandInServer.describe(item));
            }
        }
    }

    /** The text after the first n words, spaces kept. */
    private static String rest(String text, int n) {
        int i = 0;
        for (int k = 0; k < n; k++) {
            while (i < text.length() && text.charAt(i) == ' ') {
                i++;
            }
            while (i < text.length() && text.charAt(i) != ' ') {
                i++;
            }
        }
        return i < text.length() ? text.substring(i + 1) : "";
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs the step with System.out and System.err captured into the output, and returns the output. */
    private String act(Step step) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setOut(capture);
        System.setErr(capture);
        try {
            step.run();
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, ex.toString(), ex);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        drain();
        String result = output.toString();
        output.setLength(0);
        return result;
    }

    private void print(String line) {
        drain();
        output.append(raw ? line : ChatColor.stripColor(line)).append('\n');
    }

    private void drain() {
        capture.flush();
        if (captured.size() > 0) {
            String text = new String(captured.toByteArray(), StandardCharsets.UTF_8);
            captured.reset();
            output.append(raw ? text : ChatColor.stripColor(text));
        }
    }

    public static void main(String[] args) throws Exception {
        boolean vault = true;
        boolean raw = false;
        String jar = null;
        for (String arg : args) {
            if (arg.equals("--no-vault")) {
                vault = false;
            } else if (arg.equals("--raw")) {
                raw = true;
            } else {
                jar = arg;
            }
        }
        if (jar == null) {
            System.err.println("usage: java -jar server-standin.jar [--no-vault] [--raw] <plugin jar>");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Console console = new Console(new File("."), vault, raw);
        out.print(console.enable(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Console.class.getClassLoader())));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!console.isStopped() && (line = in.readLine()) != null) {
            out.print(console.run(line));
        }
        out.print(console.stop());
        System.exit(0);
    }
}
