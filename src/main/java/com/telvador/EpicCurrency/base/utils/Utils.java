/*
 * Static helpers that turn identifiers into readable words, compare item stacks while ignoring
 * lore, and dress a menu button as a translated back button.
 */
package com.telvador.EpicCurrency.base.utils;

import com.telvador.EpicCurrency.ColourPalette;
import com.telvador.EpicCurrency.base.gui.ActionType;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

    /**
     * The words of an enum constant's or a constant name's name, e.g. "Ender Chest" for
     * ENDER_CHEST. Takes its own result too.
     */
    public static String getEnumName(Object object) {
        // Objects that are not enums go through toString, e.g. an XMaterial gives its material
        // name.
        String name = object instanceof Enum ? ((Enum<?>) object).name() : object.toString();
        List<String> words = new ArrayList<>();
        // Splits on runs of underscores or spaces and skips empty pieces, so "_ENDER__CHEST" gives
        // "Ender Chest".
        for (String word : name.split("[_ ]+")) {
            if (!word.isEmpty()) {
                words.add(word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase());
            }
        }
        return String.join(" ", words);
    }

    /**
     * "EpicCurrency" gives ["Epic", "Currency"].
     */
    public static String[] splitCamelCase(String text) {
        // Splits at a lower-case letter followed by an upper-case one, and before the last capital
        // of a run of capitals, e.g. "XMLFile" gives ["XML", "File"].
        return text.split("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])");
    }

    public static boolean isEmpty(ItemStack item) {
        // An amount of zero or less counts as empty, just like null or air.
        return item == null || item.getType().isAir() || item.getAmount() <= 0;
    }

    public static boolean isSimilarIgnoreLore(ItemStack first, ItemStack second) {
        // A null on either side gives false rather than an exception.
        return first != null && second != null && withoutLore(first).isSimilar(withoutLore(second));
    }

    private static ItemStack withoutLore(ItemStack item) {
        // Works on a clone so the caller's stacks keep their lore.
        ItemStack copy = item.clone();
        if (copy.hasItemMeta()) {
            ItemMeta meta = copy.getItemMeta();
            // With lore removed, isSimilar still compares the type and the rest of the meta, such
            // as the name, and ignores the amount.
            meta.setLore(null);
            copy.setItemMeta(meta);
        }
        return copy;
    }

    private static final Term BACK = Term.create("Utils.back.name", "Back");
    private static final Term BACK_LORE = Term.create("Utils.back.lore", "**Click** to go back", Colours.GRAY, Colours.AQUA);

    public static void BackButton(Button button, BiConsumer<ActionType, Player> action) {
        button.material(XMaterial.ARROW)
                .name(Animation.wave(BACK.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(BACK_LORE.get());
        // The action is set after the look, and it receives the click type and the clicking
        // player.
        button.action(action);
    }
}
