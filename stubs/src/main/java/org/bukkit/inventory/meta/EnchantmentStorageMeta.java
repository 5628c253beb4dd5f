// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

/** The meta of an enchanted book: the enchantments it stores are the ones it gives. */
public interface EnchantmentStorageMeta extends ItemMeta {

    boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
