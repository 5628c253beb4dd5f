// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in as a server does and drives it from console lines: players joining, typing commands,
 * clicking slots and looking around. Everything sent to a player or to the console is printed without colours.
 */
public class StandInServer implements Server, PluginManager {

    private record Handler(Listener listener, Method method) {
    }

    private final PrintStream out;
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<Location, List<ItemStack>> ground = new HashMap<>();
    private final World world = (location, item) -> {
        // The item is kept at the exact location object passed in, whereas a real server scatters
        // a dropped item around that point.
        ground.computeIfAbsent(location, place -> new ArrayList<>()).add(item);
        return new Item() {
        };
    };
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public Server getServer() {
            return StandInServer.this;
        }
    };
    private JavaPlugin plugin;

    public StandInServer(PrintStream out) {
        this.out = out;
    }

    /** Usage: java -jar stand-in-server.jar PLUGIN_JAR_OR_CLASSES_FOLDER, then console lines on standard input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.load(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!server.handle(line)) return;
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
        server.handle("stop");
    }

    /** Reads the plug-in's plugin.yml, creates its main class, hands it its description and commands, enables it. */
    public void load(Path jarOrFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toUri().toURL()}, getClass().getClassLoader());
        Map<String, Object> yaml;
        try (InputStream in = Objects.requireNonNull(loader.findResource("plugin.yml"), "no plugin.yml").openStream()) {
            yaml = new Yaml().load(in);
        }
        PluginDescriptionFile description = new PluginDescriptionFile(yaml);
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugin.onEnable();
    }

    /** Carries out one console line; false once the server has stopped. */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        StandInPlayer player = players.get(words[0]);
        if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], new StandInPlayer(this, words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length))));
            print(words[1] + " joined");
        } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
            dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else if (player != null && words.length == 3 && words[1].equals("click")) {
            click(player, Integer.parseInt(words[2]));
        } else if (player != null && words.length == 2 && words[1].equals("look")) {
            player.look();
        } else if (!words[0].isEmpty()) {
            dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        return true;
    }

    private void dispatch(CommandSender sender, String label, String[] args) {
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else if (command.getExecutor() == null || !command.getExecutor().onCommand(sender, command, label, args)) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    /** A left click on a raw slot: unless a listener cancels it, the item goes from the slot onto the cursor. */
    private void click(StandInPlayer player, int rawSlot) {
        StandInView view = player.getOpenView();
        if (rawSlot < 0 || rawSlot >= view.size()) {
            print("No slot " + rawSlot + " in " + view.getTitle());
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, player, view.getItem(rawSlot));
        for (Handler handler : handlers) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                // A handler's exception stops this click and reaches the caller, whereas a real
                // server logs it and goes on with the next handler.
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!event.isCancelled()) {
            ItemStack taken = view.getItem(rawSlot);
            view.setItem(rawSlot, player.getCursor());
            player.setCursor(taken);
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // getMethods finds only public methods, and the parameter type is not checked, whereas
        // Bukkit also registers handlers that are declared private in the listener class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    public World getWorld() {
        return world;
    }

    public List<ItemStack> itemsAt(Location location) {
        return ground.getOrDefault(location, List.of());
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    void print(String message) {
        out.println(message.replaceAll("\u00a7.", ""));
    }
}
