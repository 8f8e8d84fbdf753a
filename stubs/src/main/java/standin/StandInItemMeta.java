// Stand-in: the item meta of every material: display name, lore and enchantments.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null || name.isEmpty() ? null : name;
    }

    @Override
    public boolean hasLore() {
        return lore != null;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // The ignoreLevelRestriction flag is ignored here, whereas Bukkit refuses a level outside
        // the enchantment's range and returns false unless the flag is set.
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override
    public StandInItemMeta clone() {
        try {
            StandInItemMeta meta = (StandInItemMeta) super.clone();
            meta.lore = lore == null ? null : new ArrayList<>(lore);
            meta.enchants = new LinkedHashMap<>(enchants);
            return meta;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StandInItemMeta))
            return false;
        StandInItemMeta meta = (StandInItemMeta) obj;
        return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore) && enchants.equals(meta.enchants);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        // Always UNSPECIFIC here, whereas Bukkit writes the meta type of the material's own meta
        // class, such as a skull or book meta.
        result.put("meta-type", "UNSPECIFIC");
        if (displayName != null)
            result.put("display-name", displayName);
        if (lore != null)
            result.put("lore", new ArrayList<>(lore));
        if (!enchants.isEmpty()) {
            Map<String, Object> names = new LinkedHashMap<>();
            for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet())
                names.put(entry.getKey().getName(), entry.getValue());
            result.put("enchants", names);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static StandInItemMeta deserialize(Map<String, Object> args) {
        StandInItemMeta meta = new StandInItemMeta();
        meta.setDisplayName((String) args.get("display-name"));
        meta.setLore((List<String>) args.get("lore"));
        if (args.get("enchants") instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) args.get("enchants")).entrySet())
                meta.addEnchant(Enchantment.getByName(entry.getKey()), ((Number) entry.getValue()).intValue(), true);
        }
        return meta;
    }
}
