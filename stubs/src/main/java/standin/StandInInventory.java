// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package standin;

import java.util.HashMap;
import java.util.function.Consumer;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A row of slots, each empty (null) or holding one stack. */
public class StandInInventory implements Inventory {

    private final ItemStack[] slots;
    private final String title;

    public StandInInventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /**
     * Tops up the stacks that are similar to each item first, then fills empty slots in order, never past the
     * material's max stack size. What did not fit comes back, keyed by the item's index among the arguments.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            int rest = item.getAmount();
            int max = item.getType().getMaxStackSize();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < slots.length && rest > 0; slot++) {
                    ItemStack here = slots[slot];
                    if (pass == 0 ? here == null || !here.isSimilar(item) : here != null) continue;
                    if (here == null) {
                        here = slots[slot] = item.clone();
                        here.setAmount(0);
                    }
                    int put = Math.min(rest, max - here.getAmount());
                    here.setAmount(here.getAmount() + put);
                    rest -= put;
                }
            }
            if (rest > 0) {
                ItemStack notFitted = item.clone();
                notFitted.setAmount(rest);
                left.put(i, notFitted);
            }
        }
        return left;
    }

    /** Hands each filled slot, as "  SLOT: ITEM", to the given printer. */
    public void list(Consumer<String> printer) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) printer.accept("  " + slot + ": " + slots[slot]);
        }
    }

    /** A player's own 36 slots. */
    public static class Own extends StandInInventory implements PlayerInventory {

        public Own() {
            super(36, null);
        }
    }
}
