// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package standin;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player who has joined, holding the permissions they joined with. */
public class StandInPlayer implements Player {

    private final StandInServer server;
    private final String name;
    private final Set<String> permissions;
    private final StandInInventory.Own inventory = new StandInInventory.Own();
    private final Location location = new Location();
    private StandInView view = new StandInView("Crafting", inventory, null);
    private ItemStack cursor;

    public StandInPlayer(StandInServer server, String name, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    public StandInView getOpenView() {
        return view;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        StandInInventory top = (StandInInventory) inventory;
        view = new StandInView(top.getTitle(), top, this.inventory);
        showView();
        return view;
    }

    @Override
    public void closeInventory() {
        view = new StandInView("Crafting", inventory, null);
        server.print(name + " sees Crafting");
    }

    /** Prints the open view, the inventory, the cursor and the items on the ground where the player stands. */
    public void look() {
        showView();
        server.print("inventory:");
        inventory.list(server::print);
        server.print("cursor: " + (cursor == null ? "empty" : cursor));
        server.print("ground:");
        server.itemsAt(location).forEach(item -> server.print("  " + item));
    }

    /** Prints the open view's title and, where a menu is open, its filled slots. */
    private void showView() {
        server.print(name + " sees " + view.getTitle() + ":");
        if (view.bottom() != null) view.top().list(server::print);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    @Override
    public World getWorld() {
        return server.getWorld();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void sendMessage(String message) {
        server.print("to " + name + ": " + message);
    }

    @Override
    public Server getServer() {
        return server;
    }
}
