// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package standin;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * What a player has open: the top inventory's raw slots first, then those of the bottom one. A player's own view,
 * titled "Crafting", has their inventory on top and nothing below.
 */
public record StandInView(String title, StandInInventory top, StandInInventory bottom) implements InventoryView {

    @Override
    public String getTitle() {
        return title;
    }

    public int size() {
        return top.getSize() + (bottom == null ? 0 : bottom.getSize());
    }

    public ItemStack getItem(int rawSlot) {
        return rawSlot < top.getSize() ? top.getItem(rawSlot) : bottom.getItem(rawSlot - top.getSize());
    }

    public void setItem(int rawSlot, ItemStack item) {
        if (rawSlot < top.getSize()) top.setItem(rawSlot, item);
        else bottom.setItem(rawSlot - top.getSize(), item);
    }
}
