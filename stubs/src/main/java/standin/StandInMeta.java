// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/** The meta of an item: its name, lore, enchantments, tooltip and tags. */
public class StandInMeta implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Boolean glint;
    private boolean hideTooltip;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    /** Only an enchanted book's meta stores enchantments, apart from its own. */
    protected final Map<Enchantment, Integer> stored = new LinkedHashMap<>();
    private final Map<NamespacedKey, Object> tags = new LinkedHashMap<>();

    public static StandInMeta of(Material type) {
        return type == Material.ENCHANTED_BOOK ? new Book() : new StandInMeta();
    }

    public StandInMeta copy() {
        StandInMeta copy = this instanceof Book ? new Book() : new StandInMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.glint = glint;
        copy.hideTooltip = hideTooltip;
        copy.enchants.putAll(enchants);
        copy.stored.putAll(stored);
        copy.tags.putAll(tags);
        return copy;
    }

    /** Adds the enchantment where its level is a normal one, or where the restriction is ignored. */
    protected static boolean put(Map<Enchantment, Integer> to, Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < 1 || level > ench.getMaxLevel())) return false;
        to.put(ench, level);
        // This returns true even when the same level was already set, whereas CraftBukkit returns
        // false when the meta did not change.
        return true;
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        return put(enchants, ench, level, ignoreLevelRestriction);
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : List.copyOf(lore);
    }

    @Override
    public void setEnchantmentGlintOverride(Boolean override) {
        glint = override;
    }

    @Override
    public void setHideTooltip(boolean hideTooltip) {
        this.hideTooltip = hideTooltip;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        // The type argument is ignored: values are stored and returned exactly as given, unlike
        // Bukkit, which converts them through the type and rejects a mismatched one.
        return new PersistentDataContainer() {
            @Override
            public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
                tags.put(key, value);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
                return (C) tags.get(key);
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StandInMeta that && getClass() == that.getClass()
                && Objects.equals(displayName, that.displayName) && Objects.equals(lore, that.lore)
                && Objects.equals(glint, that.glint) && hideTooltip == that.hideTooltip
                && enchants.equals(that.enchants) && stored.equals(that.stored) && tags.equals(that.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, stored, tags);
    }

    /** Whatever the meta holds, as look shows it; empty where it holds nothing. */
    @Override
    public String toString() {
        return (displayName == null ? "" : " name=\"" + displayName + "\"")
                + (lore == null ? "" : " lore=" + lore)
                + (enchants.isEmpty() ? "" : " enchants=" + enchants)
                + (stored.isEmpty() ? "" : " stored=" + stored)
                + (glint == null ? "" : " glint=" + glint)
                + (hideTooltip ? " hidden-tooltip" : "")
                + (tags.isEmpty() ? "" : " tags=" + tags);
    }

    /** The meta of an enchanted book. */
    public static class Book extends StandInMeta implements EnchantmentStorageMeta {

        @Override
        public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
            return put(stored, ench, level, ignoreLevelRestriction);
        }
    }
}
