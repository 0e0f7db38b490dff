/*
 * Builds a fixed map from numeric ids to the server's Enchantment objects once, so the plugin can
 * turn a configured number into an enchantment with a plain map lookup. Only the ids put in the
 * constructor are present, and getEnchan returns null for any other id.
 */
package Intensify;

import java.util.HashMap;

import org.bukkit.enchantments.Enchantment;

public class Enchan {
    private HashMap<Integer, Enchantment> enchan;

    public Enchan() {//武器种类对应附魔种类避免反复判断
        enchan = new HashMap<>();

        // Each key equals the id passed to getById, so the map is a cache of exactly these
        // lookups.
        enchan.put(0, Enchantment.getById(0));//数字，附魔

        enchan.put(1, Enchantment.getById(1));
        enchan.put(2, Enchantment.getById(2));
        enchan.put(3, Enchantment.getById(3));
        enchan.put(4, Enchantment.getById(4));
        enchan.put(5, Enchantment.getById(5));
        enchan.put(6, Enchantment.getById(6));
        enchan.put(7, Enchantment.getById(7));
        enchan.put(16, Enchantment.getById(16));
        enchan.put(17, Enchantment.getById(17));
        enchan.put(18, Enchantment.getById(18));
        enchan.put(19, Enchantment.getById(19));
        enchan.put(20, Enchantment.getById(20));
        enchan.put(21, Enchantment.getById(21));
        enchan.put(32, Enchantment.getById(32));
        enchan.put(33, Enchantment.getById(33));
        enchan.put(34, Enchantment.getById(34));
        enchan.put(35, Enchantment.getById(35));
        enchan.put(48, Enchantment.getById(48));
        enchan.put(49, Enchantment.getById(49));
        enchan.put(50, Enchantment.getById(50));
        enchan.put(51, Enchantment.getById(51));
    }

    public Enchantment getEnchan(int id) {//获取武器id对应附魔
        return enchan.get(id);
    }
}
