// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import standin.StandInMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private StandInMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = StandInMeta.of(type);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy: an edit reaches this stack only when it is set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((StandInMeta) itemMeta).copy();
        return true;
    }

    /** Same material and equal meta, whatever the amount: such stacks can be merged. */
    public boolean isSimilar(ItemStack other) {
        return type == other.type && Objects.equals(meta, other.meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta; // never changed in place: setItemMeta replaces it with a copy
        return copy;
    }

    @Override
    public String toString() {
        return type + " x" + amount + meta;
    }
}
