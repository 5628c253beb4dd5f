// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataHolder;

public interface ItemMeta extends PersistentDataHolder {

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    void setDisplayName(String name);

    void setLore(List<String> lore);

    void setEnchantmentGlintOverride(Boolean override);

    void setHideTooltip(boolean hideTooltip);
}
