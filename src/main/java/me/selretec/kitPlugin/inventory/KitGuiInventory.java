/*
 * Builds a chest-style menu of six kits and hands out fixed sets of gear when a kit icon in it is
 * clicked. The command handler creates a 27-slot inventory titled with invName. It tags each
 * icon's item meta with a kits_name string under a plugin-scoped key, fills leftover slots with
 * glass panes and opens the menu for the player. The click listener recognises that menu by its
 * title, cancels every click in it, reads the kits_name tag from the clicked item and switches on
 * it. Each kit branch checks a kits.<name> permission, builds and enchants its items, gives them
 * through addItem, closes the menu and reports in chat.
 */
package me.selretec.kitPlugin.inventory;

import java.util.HashMap;
import java.util.List;

import me.selretec.kitPlugin.KitPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * One instance acts as the command executor that opens the menu and as the listener that reacts to
 * clicks in it. The click handler only runs once this object is registered as a listener, and the
 * menu only opens once it is set as the executor for the kits command. The two halves share
 * invName and the kits_name key, and nothing else.
 */
public class KitGuiInventory implements Listener, CommandExecutor {

    /**
     * This is the menu title passed to createInventory and also the string the click handler
     * compares against the view title, so changing it changes both. The comparison is an exact
     * equals that includes the colour code, so a window titled plain "Kits" without the dark
     * purple prefix is not treated as this menu.
     */
    private final String invName = ChatColor.DARK_PURPLE + "Kits";

    /**
     * Gives one stack to the player and drops whatever does not fit at the player's feet, so a
     * full inventory does not swallow kit items. In this class the inv argument is always the
     * clicking player's own inventory.
     */
    private void addItem(ItemStack item, Player player, Inventory inv) {
        // Bukkit's addItem returns a map from argument index to the part of each stack it could
        // not place, and an empty map means everything fit. With one item passed, the map holds at
        // most one entry, keyed 0.
        HashMap<Integer, ItemStack> leftItems = inv.addItem(item);

        // Iterating an empty map would already do nothing, so this test only skips setting up the
        // loop.
        if (!leftItems.isEmpty()) {
            for (ItemStack leftOver : leftItems.values()) {
                // dropItemNaturally spawns each leftover as an item entity at the player's
                // location in their current world. Example: if only ten slots are free and no
                // partial stacks match, the first ten stacks a branch hands over fit. Each later
                // one comes back here and is dropped.
                player.getWorld().dropItemNaturally(player.getLocation(), leftOver);
            }
        }
    }

    /**
     * Bukkit calls this for every inventory click on the server, not only for clicks in the kit
     * menu, so the first step filters by the view title.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // The title belongs to the whole open view, so clicks in the player's own inventory rows
        // below the menu also pass this test and are cancelled as well.
        if (e.getView().getTitle().equals(invName)) {
            // This must be built from the same plugin and the same kits_name string as in
            // onCommand. A NamespacedKey matches only when both namespace and key agree, so any
            // mismatch would make every tag lookup below return null.
            NamespacedKey key = new NamespacedKey(KitPlugin.getInstance(), "kits_name");

            // Cancelling before any early return keeps the menu read-only. Icons and panes cannot
            // be taken or moved, even when the click lands on an empty slot or an untagged item.
            e.setCancelled(true);

            // getCurrentItem is null for clicks on empty slots or outside the window, and meta can
            // be null for air. Both are tested before getPersistentDataContainer is reached.
            if (e.getCurrentItem() == null) return;
            else if (e.getCurrentItem().getItemMeta() == null) return;

            ItemMeta currentItemMeta = e.getCurrentItem().getItemMeta();
            PersistentDataContainer container = currentItemMeta.getPersistentDataContainer();

            // Only the six icons built in onCommand carry this tag. The filler panes carry none,
            // so clicking a pane yields null here.
            String kitName = container.get(key, PersistentDataType.STRING);

            // An untagged item ends the handler with the click still cancelled, which leaves panes
            // and ordinary items inert while the menu is open.
            if (kitName == null) return;

            Player player = (Player) e.getWhoClicked();

            if (player == null) return;


            // Matching a String in a switch is case-sensitive, so the cases must use exactly the
            // tag values set in onCommand: noob, gold, copper, iron, diamond, god. A tag value
            // with no case falls through, giving no items and no message.
            switch(kitName) {
                // The noob kit is the only one with no enchanted gear. It gives 13 stacks: four
                // leather armour pieces, five wooden tools, then food, fuel, logs and torches.
                case "noob":
                    // Each branch tests its own kits.<name> node before creating anything. The
                    // check is per kit, and nothing here compares one tier with another.
                    if (player.hasPermission("kits.noob")) {
                        // The one-argument constructor gives a stack of one, which is how every
                        // armour piece and tool in this class is created.
                        ItemStack item01 = new ItemStack(Material.LEATHER_HELMET);

                        addItem(item01, player, player.getInventory());

                        ItemStack item02 = new ItemStack(Material.LEATHER_CHESTPLATE);

                        addItem(item02, player, player.getInventory());

                        ItemStack item03 = new ItemStack(Material.LEATHER_LEGGINGS);

                        addItem(item03, player, player.getInventory());

                        ItemStack item04 = new ItemStack(Material.LEATHER_BOOTS);

                        addItem(item04, player, player.getInventory());

                        ItemStack item05 = new ItemStack(Material.WOODEN_SWORD);

                        addItem(item05, player, player.getInventory());

                        ItemStack item06 = new ItemStack(Material.WOODEN_PICKAXE);

                        addItem(item06, player, player.getInventory());

                        ItemStack item07 = new ItemStack(Material.WOODEN_AXE);

                        addItem(item07, player, player.getInventory());

                        ItemStack item08 = new ItemStack(Material.WOODEN_SHOVEL);

                        addItem(item08, player, player.getInventory());

                        ItemStack item09 = new ItemStack(Material.WOODEN_HOE);

                        addItem(item09, player, player.getInventory());

                        // The second constructor argument is the stack amount, so these 16 cooked
                        // beef go to addItem as a single stack.
                        ItemStack item10 = new ItemStack(Material.COOKED_BEEF, 16);

                        addItem(item10, player, player.getInventory());

                        ItemStack item11 = new ItemStack(Material.COAL, 16);

                        addItem(item11, player, player.getInventory());

                        ItemStack item12 = new ItemStack(Material.OAK_LOG, 64);

                        addItem(item12, player, player.getInventory());

                        ItemStack item13 = new ItemStack(Material.TORCH, 32);

                        addItem(item13, player, player.getInventory());

                        // The menu closes only on this success path. A denied permission reaches
                        // the else branch, which never closes it.
                        player.closeInventory();

                        // The kit name is shown in the same colour as the matching icon's display
                        // name in onCommand, gray here.
                        player.sendMessage(ChatColor.GREEN + "You have successfully received the " + ChatColor.GRAY + "Noob" + ChatColor.GREEN + " Kit!");
                    } else {
                        // A denial only sends a message, and the menu stays open so the player can
                        // pick another kit.
                        player.sendMessage(ChatColor.RED + "You do not have permission to use this kit! To get permission you require the permission kits.noob");
                    }
                    // Without this break, control would fall into the gold case and, if the player
                    // held kits.gold, hand over the gold kit too.
                    break;
                // Gold is the first tier with enchanted gear. Armour gets Protection 1 and
                // Unbreaking 1, and tools get level 2 of their main enchantment plus Unbreaking 1.
                case "gold":
                    if (player.hasPermission("kits.gold")) {
                        ItemStack item01 = new ItemStack(Material.GOLDEN_HELMET);
                        // getItemMeta hands back a copy, so enchantments added to it reach the
                        // helmet only through the setItemMeta call that follows.
                        ItemMeta item01Meta = item01.getItemMeta();

                        // The false third argument keeps each enchantment's normal level cap.
                        // Every level used in this class stays within the vanilla maxima
                        // (Protection 4, Sharpness 5, Looting 3, Efficiency 5, Unbreaking 3,
                        // Mending 1), so none is refused.
                        item01Meta.addEnchant(Enchantment.PROTECTION, 1, false);
                        item01Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        // Without this line the player would get a plain golden helmet, because
                        // the enchanted meta copy would be discarded.
                        item01.setItemMeta(item01Meta);

                        addItem(item01, player, player.getInventory());

                        ItemStack item02 = new ItemStack(Material.GOLDEN_CHESTPLATE);
                        ItemMeta item02Meta = item02.getItemMeta();

                        item02Meta.addEnchant(Enchantment.PROTECTION, 1, false);
                        item02Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        item02.setItemMeta(item02Meta);

                        addItem(item02, player, player.getInventory());

                        ItemStack item03 = new ItemStack(Material.GOLDEN_LEGGINGS);
                        ItemMeta item03Meta = item03.getItemMeta();

                        item03Meta.addEnchant(Enchantment.PROTECTION, 1, false);
                        item03Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        item03.setItemMeta(item03Meta);

                        addItem(item03, player, player.getInventory());

                        ItemStack item04 = new ItemStack(Material.GOLDEN_BOOTS);
                        ItemMeta item04Meta = item04.getItemMeta();

                        item04Meta.addEnchant(Enchantment.PROTECTION, 1, false);
                        item04Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        item04.setItemMeta(item04Meta);

                        addItem(item04, player, player.getInventory());

                        // Gold gives stone tools rather than golden ones. The sword alone adds
                        // Looting 1 next to Sharpness 2.
                        ItemStack item05 = new ItemStack(Material.STONE_SWORD);
                        ItemMeta item05Meta = item05.getItemMeta();

                        // Sharpness goes on swords and Efficiency on the four digging tools, a
                        // split every enchanted tier below repeats.
                        item05Meta.addEnchant(Enchantment.SHARPNESS, 2, false);
                        item05Meta.addEnchant(Enchantment.LOOTING, 1, false);
                        item05Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        item05.setItemMeta(item05Meta);

                        addItem(item05, player, player.getInventory());

                        ItemStack item06 = new ItemStack(Material.STONE_PICKAXE);
                        ItemMeta item06Meta = item06.getItemMeta();

                        item06Meta.addEnchant(Enchantment.EFFICIENCY, 2, false);
                        item06Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        item06.setItemMeta(item06Meta);

                        addItem(item06, player, player.getInventory());

                        ItemStack item07 = new ItemStack(Material.STONE_AXE);
                        ItemMeta item07Meta = item07.getItemMeta();

                        item07Meta.addEnchant(Enchantment.EFFICIENCY, 2, false);
                        item07Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        item07.setItemMeta(item07Meta);

                        addItem(item07, player, player.getInventory());

                        ItemStack item08 = new ItemStack(Material.STONE_SHOVEL);
                        ItemMeta item08Meta = item08.getItemMeta();

                        item08Meta.addEnchant(Enchantment.EFFICIENCY, 2, false);
                        item08Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        item08.setItemMeta(item08Meta);

                        addItem(item08, player, player.getInventory());

                        ItemStack item09 = new ItemStack(Material.STONE_HOE);
                        ItemMeta item09Meta = item09.getItemMeta();

                        item09Meta.addEnchant(Enchantment.EFFICIENCY, 2, false);
                        item09Meta.addEnchant(Enchantment.UNBREAKING, 1, false);

                        item09.setItemMeta(item09Meta);

                        addItem(item09, player, player.getInventory());

                        // Six material stacks follow the nine enchanted pieces: coal, iron, gold,
                        // logs, beef and torches. That makes 15 addItem calls in the gold branch.
                        ItemStack item10 = new ItemStack(Material.COAL, 16);

                        addItem(item10, player, player.getInventory());

                        ItemStack item11 = new ItemStack(Material.IRON_INGOT, 16);

                        addItem(item11, player, player.getInventory());

                        ItemStack item12 = new ItemStack(Material.GOLD_INGOT, 16);

                        addItem(item12, player, player.getInventory());

                        ItemStack item13 = new ItemStack(Material.OAK_LOG, 64);

                        addItem(item13, player, player.getInventory());

                        ItemStack item14 = new ItemStack(Material.COOKED_BEEF, 32);

                        addItem(item14, player, player.getInventory());

                        ItemStack item15 = new ItemStack(Material.TORCH, 64);

                        addItem(item15, player, player.getInventory());

                        // As in every branch, the menu closes only after the last item has been
                        // given.
                        player.closeInventory();

                        player.sendMessage(ChatColor.GREEN + "You have successfully received the " + ChatColor.GOLD + "Gold" + ChatColor.GREEN + " Kit!");
                    } else {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use this kit! To get permission you require the permission kits.gold");
                    }
                    break;
                // Copper adds Mending to every armour piece and tool. It raises Protection and
                // Unbreaking to 2 and tool enchantments to 3, the same levels the iron tier uses.
                case "copper":
                    if (player.hasPermission("kits.copper")) {
                        ItemStack item01 = new ItemStack(Material.COPPER_HELMET);
                        ItemMeta item01Meta = item01.getItemMeta();

                        item01Meta.addEnchant(Enchantment.PROTECTION, 2, false);
                        item01Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        // Mending goes on at level 1, its only level, in every tier from copper
                        // upward.
                        item01Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item01.setItemMeta(item01Meta);

                        addItem(item01, player, player.getInventory());

                        ItemStack item02 = new ItemStack(Material.COPPER_CHESTPLATE);
                        ItemMeta item02Meta = item02.getItemMeta();

                        item02Meta.addEnchant(Enchantment.PROTECTION, 2, false);
                        item02Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item02Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item02.setItemMeta(item02Meta);

                        addItem(item02, player, player.getInventory());

                        ItemStack item03 = new ItemStack(Material.COPPER_LEGGINGS);
                        ItemMeta item03Meta = item03.getItemMeta();

                        item03Meta.addEnchant(Enchantment.PROTECTION, 2, false);
                        item03Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item03Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item03.setItemMeta(item03Meta);

                        addItem(item03, player, player.getInventory());

                        ItemStack item04 = new ItemStack(Material.COPPER_BOOTS);
                        ItemMeta item04Meta = item04.getItemMeta();

                        item04Meta.addEnchant(Enchantment.PROTECTION, 2, false);
                        item04Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item04Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item04.setItemMeta(item04Meta);

                        addItem(item04, player, player.getInventory());

                        // The sword carries four enchantments: Sharpness 3, Looting 1, Unbreaking
                        // 2 and Mending 1.
                        ItemStack item05 = new ItemStack(Material.COPPER_SWORD);
                        ItemMeta item05Meta = item05.getItemMeta();

                        item05Meta.addEnchant(Enchantment.SHARPNESS, 3, false);
                        item05Meta.addEnchant(Enchantment.LOOTING, 1, false);
                        item05Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item05Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item05.setItemMeta(item05Meta);

                        addItem(item05, player, player.getInventory());

                        ItemStack item06 = new ItemStack(Material.COPPER_PICKAXE);
                        ItemMeta item06Meta = item06.getItemMeta();

                        item06Meta.addEnchant(Enchantment.EFFICIENCY, 3, false);
                        item06Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item06Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item06.setItemMeta(item06Meta);

                        addItem(item06, player, player.getInventory());

                        ItemStack item07 = new ItemStack(Material.COPPER_AXE);
                        ItemMeta item07Meta = item07.getItemMeta();

                        item07Meta.addEnchant(Enchantment.EFFICIENCY, 3, false);
                        item07Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item07Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item07.setItemMeta(item07Meta);

                        addItem(item07, player, player.getInventory());

                        ItemStack item08 = new ItemStack(Material.COPPER_SHOVEL);
                        ItemMeta item08Meta = item08.getItemMeta();

                        item08Meta.addEnchant(Enchantment.EFFICIENCY, 3, false);
                        item08Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item08Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item08.setItemMeta(item08Meta);

                        addItem(item08, player, player.getInventory());

                        ItemStack item09 = new ItemStack(Material.COPPER_HOE);
                        ItemMeta item09Meta = item09.getItemMeta();

                        item09Meta.addEnchant(Enchantment.EFFICIENCY, 3, false);
                        item09Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item09Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item09.setItemMeta(item09Meta);

                        addItem(item09, player, player.getInventory());

                        // Copper ends with seven stacks, including 16 golden apples, for 16
                        // addItem calls in total, one more than iron.
                        ItemStack item10 = new ItemStack(Material.COAL, 64);

                        addItem(item10, player, player.getInventory());

                        ItemStack item11 = new ItemStack(Material.IRON_INGOT, 16);

                        addItem(item11, player, player.getInventory());

                        ItemStack item12 = new ItemStack(Material.COPPER_INGOT, 64);

                        addItem(item12, player, player.getInventory());

                        ItemStack item13 = new ItemStack(Material.COOKED_BEEF, 64);

                        addItem(item13, player, player.getInventory());

                        ItemStack item14 = new ItemStack(Material.GOLDEN_APPLE, 16);

                        addItem(item14, player, player.getInventory());

                        ItemStack item15 = new ItemStack(Material.OAK_LOG, 64);

                        addItem(item15, player, player.getInventory());

                        // The 128 torches are requested as a single ItemStack. Whatever part
                        // addItem cannot place takes the same drop path as any other leftover.
                        ItemStack item16 = new ItemStack(Material.TORCH, 128);

                        addItem(item16, player, player.getInventory());

                        player.closeInventory();

                        player.sendMessage(ChatColor.GREEN + "You have successfully received the " + ChatColor.DARK_RED + "Copper" + ChatColor.GREEN + " Kit!");
                    } else {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use this kit! To get permission you require the permission kits.copper");
                    }
                    break;
                // Iron repeats the copper enchantment levels exactly. It differs in materials and
                // in the raw stacks: 64 iron ingots and no copper ingots.
                case "iron":
                    if (player.hasPermission("kits.iron")) {
                        ItemStack item01 = new ItemStack(Material.IRON_HELMET);
                        ItemMeta item01Meta = item01.getItemMeta();

                        item01Meta.addEnchant(Enchantment.PROTECTION, 2, false);
                        item01Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item01Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item01.setItemMeta(item01Meta);

                        addItem(item01, player, player.getInventory());

                        ItemStack item02 = new ItemStack(Material.IRON_CHESTPLATE);
                        ItemMeta item02Meta = item02.getItemMeta();

                        item02Meta.addEnchant(Enchantment.PROTECTION, 2, false);
                        item02Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item02Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item02.setItemMeta(item02Meta);

                        addItem(item02, player, player.getInventory());

                        ItemStack item03 = new ItemStack(Material.IRON_LEGGINGS);
                        ItemMeta item03Meta = item03.getItemMeta();

                        item03Meta.addEnchant(Enchantment.PROTECTION, 2, false);
                        item03Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item03Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item03.setItemMeta(item03Meta);

                        addItem(item03, player, player.getInventory());

                        ItemStack item04 = new ItemStack(Material.IRON_BOOTS);
                        ItemMeta item04Meta = item04.getItemMeta();

                        item04Meta.addEnchant(Enchantment.PROTECTION, 2, false);
                        item04Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item04Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item04.setItemMeta(item04Meta);

                        addItem(item04, player, player.getInventory());

                        ItemStack item05 = new ItemStack(Material.IRON_SWORD);
                        ItemMeta item05Meta = item05.getItemMeta();

                        // Looting stays at 1 here, as in copper, and first rises to 2 in the
                        // diamond kit.
                        item05Meta.addEnchant(Enchantment.SHARPNESS, 3, false);
                        item05Meta.addEnchant(Enchantment.LOOTING, 1, false);
                        item05Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item05Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item05.setItemMeta(item05Meta);

                        addItem(item05, player, player.getInventory());

                        ItemStack item06 = new ItemStack(Material.IRON_PICKAXE);
                        ItemMeta item06Meta = item06.getItemMeta();

                        item06Meta.addEnchant(Enchantment.EFFICIENCY, 3, false);
                        item06Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item06Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item06.setItemMeta(item06Meta);

                        addItem(item06, player, player.getInventory());

                        ItemStack item07 = new ItemStack(Material.IRON_AXE);
                        ItemMeta item07Meta = item07.getItemMeta();

                        item07Meta.addEnchant(Enchantment.EFFICIENCY, 3, false);
                        item07Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item07Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item07.setItemMeta(item07Meta);

                        addItem(item07, player, player.getInventory());

                        ItemStack item08 = new ItemStack(Material.IRON_SHOVEL);
                        ItemMeta item08Meta = item08.getItemMeta();

                        item08Meta.addEnchant(Enchantment.EFFICIENCY, 3, false);
                        item08Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item08Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item08.setItemMeta(item08Meta);

                        addItem(item08, player, player.getInventory());

                        ItemStack item09 = new ItemStack(Material.IRON_HOE);
                        ItemMeta item09Meta = item09.getItemMeta();

                        item09Meta.addEnchant(Enchantment.EFFICIENCY, 3, false);
                        item09Meta.addEnchant(Enchantment.UNBREAKING, 2, false);
                        item09Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item09.setItemMeta(item09Meta);

                        addItem(item09, player, player.getInventory());

                        ItemStack item10 = new ItemStack(Material.COAL, 64);

                        addItem(item10, player, player.getInventory());

                        // 64 iron ingots replace copper's 16, and the copper ingot stack is gone,
                        // so this branch makes 15 addItem calls.
                        ItemStack item11 = new ItemStack(Material.IRON_INGOT, 64);

                        addItem(item11, player, player.getInventory());

                        ItemStack item12 = new ItemStack(Material.COOKED_BEEF, 64);

                        addItem(item12, player, player.getInventory());

                        ItemStack item13 = new ItemStack(Material.GOLDEN_APPLE, 16);

                        addItem(item13, player, player.getInventory());

                        ItemStack item14 = new ItemStack(Material.OAK_LOG, 64);

                        addItem(item14, player, player.getInventory());

                        ItemStack item15 = new ItemStack(Material.TORCH, 128);

                        addItem(item15, player, player.getInventory());

                        player.closeInventory();

                        player.sendMessage(ChatColor.GREEN + "You have successfully received the " + ChatColor.WHITE + "Iron" + ChatColor.GREEN + " Kit!");
                    } else {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use this kit! To get permission you require the permission kits.iron");
                    }
                    break;
                // Diamond raises armour to Protection 3 and Unbreaking 3, tools to level 4 of
                // their main enchantment, and the sword's Looting to 2.
                case "diamond":
                    if (player.hasPermission("kits.diamond")) {
                        ItemStack item01 = new ItemStack(Material.DIAMOND_HELMET);
                        ItemMeta item01Meta = item01.getItemMeta();

                        item01Meta.addEnchant(Enchantment.PROTECTION, 3, false);
                        item01Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item01Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item01.setItemMeta(item01Meta);

                        addItem(item01, player, player.getInventory());

                        ItemStack item02 = new ItemStack(Material.DIAMOND_CHESTPLATE);
                        ItemMeta item02Meta = item02.getItemMeta();

                        item02Meta.addEnchant(Enchantment.PROTECTION, 3, false);
                        item02Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item02Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item02.setItemMeta(item02Meta);

                        addItem(item02, player, player.getInventory());

                        ItemStack item03 = new ItemStack(Material.DIAMOND_LEGGINGS);
                        ItemMeta item03Meta = item03.getItemMeta();

                        item03Meta.addEnchant(Enchantment.PROTECTION, 3, false);
                        item03Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item03Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item03.setItemMeta(item03Meta);

                        addItem(item03, player, player.getInventory());

                        ItemStack item04 = new ItemStack(Material.DIAMOND_BOOTS);
                        ItemMeta item04Meta = item04.getItemMeta();

                        item04Meta.addEnchant(Enchantment.PROTECTION, 3, false);
                        item04Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item04Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item04.setItemMeta(item04Meta);

                        addItem(item04, player, player.getInventory());

                        ItemStack item05 = new ItemStack(Material.DIAMOND_SWORD);
                        ItemMeta item05Meta = item05.getItemMeta();

                        // Across the tiers the sword's Sharpness goes gold 2, copper 3, iron 3,
                        // diamond 4, god 5.
                        item05Meta.addEnchant(Enchantment.SHARPNESS, 4, false);
                        item05Meta.addEnchant(Enchantment.LOOTING, 2, false);
                        item05Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item05Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item05.setItemMeta(item05Meta);

                        addItem(item05, player, player.getInventory());

                        ItemStack item06 = new ItemStack(Material.DIAMOND_PICKAXE);
                        ItemMeta item06Meta = item06.getItemMeta();

                        item06Meta.addEnchant(Enchantment.EFFICIENCY, 4, false);
                        item06Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item06Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item06.setItemMeta(item06Meta);

                        addItem(item06, player, player.getInventory());

                        ItemStack item07 = new ItemStack(Material.DIAMOND_AXE);
                        ItemMeta item07Meta = item07.getItemMeta();

                        item07Meta.addEnchant(Enchantment.EFFICIENCY, 4, false);
                        item07Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item07Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item07.setItemMeta(item07Meta);

                        addItem(item07, player, player.getInventory());

                        ItemStack item08 = new ItemStack(Material.DIAMOND_SHOVEL);
                        ItemMeta item08Meta = item08.getItemMeta();

                        item08Meta.addEnchant(Enchantment.EFFICIENCY, 4, false);
                        item08Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item08Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item08.setItemMeta(item08Meta);

                        addItem(item08, player, player.getInventory());

                        ItemStack item09 = new ItemStack(Material.DIAMOND_HOE);
                        ItemMeta item09Meta = item09.getItemMeta();

                        item09Meta.addEnchant(Enchantment.EFFICIENCY, 4, false);
                        item09Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item09Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item09.setItemMeta(item09Meta);

                        addItem(item09, player, player.getInventory());

                        // Diamond is the first kit with enchanted golden apples, 4 of them, and
                        // god raises that to 8.
                        ItemStack item10 = new ItemStack(Material.ENCHANTED_GOLDEN_APPLE, 4);

                        addItem(item10, player, player.getInventory());

                        ItemStack item11 = new ItemStack(Material.DIAMOND, 32);

                        addItem(item11, player, player.getInventory());

                        ItemStack item12 = new ItemStack(Material.COAL, 64);

                        addItem(item12, player, player.getInventory());

                        // The 192 torches are one ItemStack. Any part addItem cannot place is
                        // dropped by the helper like any other leftover.
                        ItemStack item13 = new ItemStack(Material.TORCH, 192);

                        addItem(item13, player, player.getInventory());

                        ItemStack item14 = new ItemStack(Material.COOKED_BEEF, 64);

                        addItem(item14, player, player.getInventory());

                        ItemStack item15 = new ItemStack(Material.GOLDEN_APPLE, 32);

                        addItem(item15, player, player.getInventory());

                        ItemStack item16 = new ItemStack(Material.OAK_LOG, 64);

                        addItem(item16, player, player.getInventory());

                        player.closeInventory();

                        player.sendMessage(ChatColor.GREEN + "You have successfully received the " + ChatColor.AQUA + "Diamond" + ChatColor.GREEN + " Kit!");
                    } else {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use this kit! To get permission you require the permission kits.diamond");
                    }
                    break;
                // God uses netherite gear at the highest levels in this class: Protection 4,
                // Unbreaking 3 and Mending on everything, level 5 Sharpness and Efficiency, and
                // Looting 3 on the sword.
                case "god":
                    // This branch makes 20 addItem calls, the most of any kit, so it is the most
                    // likely to push items onto the ground from a crowded inventory.
                    if (player.hasPermission("kits.god")) {
                        ItemStack item01 = new ItemStack(Material.NETHERITE_HELMET);
                        ItemMeta item01Meta = item01.getItemMeta();

                        item01Meta.addEnchant(Enchantment.PROTECTION, 4, false);
                        item01Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item01Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item01.setItemMeta(item01Meta);

                        addItem(item01, player, player.getInventory());

                        ItemStack item02 = new ItemStack(Material.NETHERITE_CHESTPLATE);
                        ItemMeta item02Meta = item02.getItemMeta();

                        item02Meta.addEnchant(Enchantment.PROTECTION, 4, false);
                        item02Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item02Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item02.setItemMeta(item02Meta);

                        addItem(item02, player, player.getInventory());

                        ItemStack item03 = new ItemStack(Material.NETHERITE_LEGGINGS);
                        ItemMeta item03Meta = item03.getItemMeta();

                        item03Meta.addEnchant(Enchantment.PROTECTION, 4, false);
                        item03Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item03Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item03.setItemMeta(item03Meta);

                        addItem(item03, player, player.getInventory());

                        ItemStack item04 = new ItemStack(Material.NETHERITE_BOOTS);
                        ItemMeta item04Meta = item04.getItemMeta();

                        item04Meta.addEnchant(Enchantment.PROTECTION, 4, false);
                        item04Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item04Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item04.setItemMeta(item04Meta);

                        addItem(item04, player, player.getInventory());

                        ItemStack item05 = new ItemStack(Material.NETHERITE_SWORD);
                        ItemMeta item05Meta = item05.getItemMeta();

                        // Sharpness 5 and Looting 3 are the highest levels these enchantments
                        // allow, so the false third argument still lets them apply.
                        item05Meta.addEnchant(Enchantment.SHARPNESS, 5, false);
                        item05Meta.addEnchant(Enchantment.LOOTING, 3, false);
                        item05Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item05Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item05.setItemMeta(item05Meta);

                        addItem(item05, player, player.getInventory());

                        ItemStack item06 = new ItemStack(Material.NETHERITE_PICKAXE);
                        ItemMeta item06Meta = item06.getItemMeta();

                        item06Meta.addEnchant(Enchantment.EFFICIENCY, 5, false);
                        item06Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item06Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item06.setItemMeta(item06Meta);

                        addItem(item06, player, player.getInventory());

                        ItemStack item07 = new ItemStack(Material.NETHERITE_AXE);
                        ItemMeta item07Meta = item07.getItemMeta();

                        item07Meta.addEnchant(Enchantment.EFFICIENCY, 5, false);
                        item07Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item07Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item07.setItemMeta(item07Meta);

                        addItem(item07, player, player.getInventory());

                        ItemStack item08 = new ItemStack(Material.NETHERITE_SHOVEL);
                        ItemMeta item08Meta = item08.getItemMeta();

                        item08Meta.addEnchant(Enchantment.EFFICIENCY, 5, false);
                        item08Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item08Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item08.setItemMeta(item08Meta);

                        addItem(item08, player, player.getInventory());

                        ItemStack item09 = new ItemStack(Material.NETHERITE_HOE);
                        ItemMeta item09Meta = item09.getItemMeta();

                        item09Meta.addEnchant(Enchantment.EFFICIENCY, 5, false);
                        item09Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item09Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item09.setItemMeta(item09Meta);

                        addItem(item09, player, player.getInventory());

                        // The shield gets only Unbreaking and Mending. In any kit it is the only
                        // item other than armour and tools that receives enchantments directly.
                        ItemStack item10 = new ItemStack(Material.SHIELD);
                        ItemMeta item10Meta = item10.getItemMeta();

                        item10Meta.addEnchant(Enchantment.UNBREAKING, 3, false);
                        item10Meta.addEnchant(Enchantment.MENDING, 1, false);

                        item10.setItemMeta(item10Meta);

                        addItem(item10, player, player.getInventory());

                        // A book gives only its stored enchantments, so each goes on through
                        // EnchantmentStorageMeta.addStoredEnchant, not the tools' addEnchant.
                        ItemStack item11 = new ItemStack(Material.ENCHANTED_BOOK, 1);
                        // The cast depends on an enchanted book's meta being
                        // EnchantmentStorageMeta, which holds for ENCHANTED_BOOK stacks.
                        EnchantmentStorageMeta item11Meta = (EnchantmentStorageMeta) item11.getItemMeta();

                        // Each book stores one enchantment: Sharpness 5 here and Efficiency 5 on
                        // the second book, matching the levels on the god sword and tools.
                        item11Meta.addStoredEnchant(Enchantment.SHARPNESS, 5, false);

                        item11.setItemMeta(item11Meta);

                        addItem(item11, player, player.getInventory());

                        ItemStack item12 = new ItemStack(Material.ENCHANTED_BOOK, 1);
                        EnchantmentStorageMeta item12Meta = (EnchantmentStorageMeta) item12.getItemMeta();

                        item12Meta.addStoredEnchant(Enchantment.EFFICIENCY, 5, false);

                        item12.setItemMeta(item12Meta);

                        addItem(item12, player, player.getInventory());

                        ItemStack item13 = new ItemStack(Material.ENCHANTED_GOLDEN_APPLE, 8);

                        addItem(item13, player, player.getInventory());

                        ItemStack item14 = new ItemStack(Material.DIAMOND, 64);

                        addItem(item14, player, player.getInventory());

                        ItemStack item15 = new ItemStack(Material.COAL, 64);

                        addItem(item15, player, player.getInventory());

                        ItemStack item16 = new ItemStack(Material.TORCH, 256);

                        addItem(item16, player, player.getInventory());

                        ItemStack item17 = new ItemStack(Material.COOKED_BEEF, 64);

                        addItem(item17, player, player.getInventory());

                        ItemStack item18 = new ItemStack(Material.GOLDEN_APPLE, 32);

                        addItem(item18, player, player.getInventory());

                        ItemStack item19 = new ItemStack(Material.OAK_LOG, 64);

                        addItem(item19, player, player.getInventory());

                        // A single netherite ingot is the last item added. If the inventory has
                        // filled by this point, it ends up among the dropped items.
                        ItemStack item20 = new ItemStack(Material.NETHERITE_INGOT, 1);

                        addItem(item20, player, player.getInventory());

                        // As elsewhere, success closes the menu, while the denial path below
                        // leaves it open.
                        player.closeInventory();

                        player.sendMessage(ChatColor.GREEN + "You have successfully received the " + ChatColor.YELLOW + "God" + ChatColor.GREEN + " Kit!");
                    } else {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use this kit! To get permission you require the permission kits.god");
                    }
                    break;
            }
        }
    }

    /**
     * For the kits command this returns true whether or not the sender is a player, so Bukkit
     * never shows that command's usage text. Any other command routed here returns false.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The name check makes this executor ignore any other command it is attached to, and
        // equalsIgnoreCase accepts any casing of kits.
        if (command.getName().equalsIgnoreCase("kits")) {

            // Only a player has an inventory view to open, so every other sender goes to the else
            // branch.
            if (sender instanceof Player) {

            // This uses the same plugin and string as onInventoryClick, so the tags written here
            // are the ones read back there.
            NamespacedKey key = new NamespacedKey(KitPlugin.getInstance(), "kits_name");

            Player player = (Player) sender;

            // The player is the holder and invName the title, and 27 slots make three rows of
            // nine. A fresh inventory is built on each call, so no menu state is shared between
            // players or uses.
            Inventory inv = Bukkit.createInventory(player, 27, invName);

            // The material is only for display. The kit chosen on click depends solely on the tag,
            // not on CRAFTING_TABLE.
            ItemStack noobKitItem = new ItemStack(Material.CRAFTING_TABLE);
            ItemMeta noobKitMeta = noobKitItem.getItemMeta();

            noobKitMeta.setDisplayName(ChatColor.GRAY + "Noob Kit");
            // The empty first entry puts a blank line between the name and the click hint in the
            // tooltip.
            noobKitMeta.setLore(List.of("", ChatColor.RED + "Click here to get the kit!"));
            // The glint override makes the icon shimmer without giving it any enchantments.
            noobKitMeta.setEnchantmentGlintOverride(true);

            // The tag is written into this meta copy, so setItemMeta must run after it. Otherwise
            // the icon would reach the menu untagged and clicking it would do nothing.
            PersistentDataContainer noobKitPDC = noobKitMeta.getPersistentDataContainer();
            noobKitPDC.set(key, PersistentDataType.STRING, "noob");

            noobKitItem.setItemMeta(noobKitMeta);

            // Slots 10 to 14 and 16 sit in the middle row. Slot 10 is row 10/9 = 1, column 10%9 =
            // 1, and slot 16 is column 7.
            inv.setItem(10, noobKitItem);

            ItemStack goldKitItem = new ItemStack(Material.GOLD_BLOCK);
            ItemMeta goldKitMeta = goldKitItem.getItemMeta();

            goldKitMeta.setDisplayName(ChatColor.GOLD + "Gold Kit");
            goldKitMeta.setLore(List.of("", ChatColor.RED + "Click here to get the kit!"));
            goldKitMeta.setEnchantmentGlintOverride(true);

            PersistentDataContainer goldKitPDC = goldKitMeta.getPersistentDataContainer();
            goldKitPDC.set(key, PersistentDataType.STRING, "gold");

            goldKitItem.setItemMeta(goldKitMeta);

            // The gold icon sits right after noob's. The value written to its tag, gold, must
            // match the case label in the click handler.
            inv.setItem(11, goldKitItem);

            ItemStack copperKitItem = new ItemStack(Material.COPPER_BLOCK);
            ItemMeta copperKitMeta = copperKitItem.getItemMeta();

            copperKitMeta.setDisplayName(ChatColor.DARK_RED + "Copper Kit");
            copperKitMeta.setLore(List.of("", ChatColor.RED + "Click here to get the kit!"));
            copperKitMeta.setEnchantmentGlintOverride(true);

            PersistentDataContainer copperKitPDC = copperKitMeta.getPersistentDataContainer();
            copperKitPDC.set(key, PersistentDataType.STRING, "copper");

            copperKitItem.setItemMeta(copperKitMeta);

            // Copper takes slot 12, column 3 of the middle row, tagged copper for the matching
            // case.
            inv.setItem(12, copperKitItem);

            ItemStack ironKitItem = new ItemStack(Material.IRON_BLOCK);
            ItemMeta ironKitMeta = ironKitItem.getItemMeta();

            ironKitMeta.setDisplayName(ChatColor.WHITE + "Iron Kit");
            ironKitMeta.setLore(List.of("", ChatColor.RED + "Click here to get the kit!"));
            ironKitMeta.setEnchantmentGlintOverride(true);

            PersistentDataContainer ironKitPDC = ironKitMeta.getPersistentDataContainer();
            ironKitPDC.set(key, PersistentDataType.STRING, "iron");

            ironKitItem.setItemMeta(ironKitMeta);

            // Iron takes slot 13, column 4, the centre of the 9-wide row.
            inv.setItem(13, ironKitItem);

            ItemStack diamondKitItem = new ItemStack(Material.DIAMOND_BLOCK);
            ItemMeta diamondKitMeta = diamondKitItem.getItemMeta();

            diamondKitMeta.setDisplayName(ChatColor.AQUA + "Diamond Kit");
            diamondKitMeta.setLore(List.of("", ChatColor.RED + "Click here to get the kit!"));
            diamondKitMeta.setEnchantmentGlintOverride(true);

            PersistentDataContainer diamondKitPDC = diamondKitMeta.getPersistentDataContainer();
            diamondKitPDC.set(key, PersistentDataType.STRING, "diamond");

            diamondKitItem.setItemMeta(diamondKitMeta);

            // Diamond fills slot 14, column 5. Slot 15 is left for a filler pane, which puts a gap
            // between it and the god icon.
            inv.setItem(14, diamondKitItem);

            ItemStack godKitItem = new ItemStack(Material.ENCHANTED_GOLDEN_APPLE);
            ItemMeta godKitMeta = godKitItem.getItemMeta();

            godKitMeta.setDisplayName(ChatColor.YELLOW + "God Kit");
            godKitMeta.setLore(List.of("", ChatColor.RED + "Click here to get the kit!"));
            godKitMeta.setEnchantmentGlintOverride(true);

            PersistentDataContainer godKitPDC = godKitMeta.getPersistentDataContainer();
            godKitPDC.set(key, PersistentDataType.STRING, "god");

            godKitItem.setItemMeta(godKitMeta);

            // The god icon at slot 16 is column 7, which leaves slot 17 at the row's end for a
            // pane.
            inv.setItem(16, godKitItem);

            // This runs after all six icons are placed and fills only slots that are still empty.
            // That adds 27 - 6 = 21 panes: rows one and three entirely, plus slots 9, 15 and 17.
            for (int i = 0; i < 27; i++) {
                // The null test keeps the loop from overwriting the kit icons with panes.
                if (inv.getItem(i) == null) {
                    ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
                    ItemMeta fillerMeta = filler.getItemMeta();

                    // A hidden tooltip means hovering a pane shows nothing, and with no kits_name
                    // tag the click handler ignores it.
                    fillerMeta.setHideTooltip(true);
                    filler.setItemMeta(fillerMeta);

                    inv.setItem(i, filler);
                }
            }

            // The menu opens last, so every icon and pane is already in place. From here on,
            // clicks in it go to onInventoryClick.
            player.openInventory(inv);
            } else
                sender.getServer().getConsoleSender().sendMessage(ChatColor.RED + "The console cannot use this command.");
            // The else branch's text goes to the server's console sender rather than to sender, so
            // a non-player sender other than the console does not see it. Either way, this return
            // reports kits as handled.
            return true;
        }
        // Returning false tells Bukkit this executor did not handle the command.
        return false;
    }
}
