// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void setItem(int index, ItemStack item);

    ItemStack getItem(int index);
}
