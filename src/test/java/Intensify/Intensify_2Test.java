/*
 * Runs the Intensify_2 plugin on the stub server and checks its printed replies and the
 * inventories it changes. Before each test the plugin loads as if from plugins/Intensify.jar in a
 * fresh temporary folder, and op is made operator. All printing goes to one buffer that said()
 * reads and clears, so a check sees only its own step. roll() fixes nextInt on plugin.rm, and
 * upgrade() smelts a sword of a chosen level with a stone. Expected lines are built from the
 * plugin's get and style methods.
 */
package Intensify;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.Console;

class Intensify_2Test {
    /**
     * Items key their levels by Enchantment, which has no equals in the stub, so lookups work only
     * because getById returns one shared object per id.
     */
    private static final Enchantment SWORD = Enchantment.getById(16);
    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Console console = new Console();
    private Intensify_2 plugin;

    // 像控制台一样载入插件: plugins/Intensify.jar 的数据文件夹在临时目录中
    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        System.setErr(System.out);//监听器出错的堆栈也算说出的话
        // The jar need not exist: plugin.yml, the classes and config.yml come from the test class
        // loader, and the path only places the data folder.
        plugin = (Intensify_2) console.load(getClass().getClassLoader(), new File(dir, "plugins/Intensify.jar"));
        console.run("op op");
    }

    private String said() {
        String s = new String(out.toByteArray(), UTF_8);
        out.reset();
        return s;
    }

    /**
     * Only nextInt is replaced, and it answers value for any bound, so every draw through it is
     * fixed until the next roll.
     */
    private void roll(int value) {
        plugin.rm = new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    /**
     * Replaces every occurrence of from, then reloads as op, leaving the reload reply in the
     * buffer.
     */
    private void edit(String from, String to) throws Exception {
        Path file = dir.toPath().resolve("plugins/Intensify/config.yml");
        Files.write(file, new String(Files.readAllBytes(file), UTF_8).replace(from, to).getBytes(UTF_8));
        console.run("as op qh reload");
    }

    // 玩家拿一把给定等级的铁剑与一块强化石进熔炉; how 为 hopper 时由漏斗送入
    private List<ItemStack> upgrade(String name, int level, String stone, int value, String... how) {
        console.run("op " + name);
        console.run("give " + name + " 267");
        List<ItemStack> items = console.server.player(name).getInventory().items;
        items.get(0).addUnsafeEnchantment(SWORD, level);
        console.run("as " + name + " qh get " + stone);
        roll(value);
        said();
        // Slot 1 holds the stone. With no how the joined text is empty and Console.run trims the
        // trailing space, so there are four words and the hopper flag is false.
        console.run("smelt " + name + " 0 1 " + String.join(" ", how));
        return items;
    }

    @Test
    void startWritesConfigAndAddsOneRecipePerItem() {
        assertTrue(new File(dir, "plugins/Intensify/config.yml").isFile());
        Set<String> inputs = new HashSet<>();
        for (FurnaceRecipe r : console.server.recipes)
            inputs.add(String.valueOf(r.getInput().getId()));
        // Config keys come back as strings, so each recipe's numeric input id is made a string
        // before the sets are compared.
        assertEquals(plugin.config.getConfigurationSection("id.items").getKeys(false), inputs);
    }

    @Test
    void helpShowsAdminLinesOnlyWithPermission() {
        console.run("as bob qh");
        assertEquals("[bob] " + plugin.get(2) + "\n", said());
        console.run("as op qh");
        assertEquals("[op] " + plugin.get(2) + "\n[op] " + plugin.get(3) + "\n[op] " + plugin.get(4) + "\n[op] "
                + plugin.get(5) + "\n", said());
    }

    @Test
    void consoleIsRefused() {
        console.run("qh");
        assertEquals(plugin.get(1) + "\n", said());
    }

    @Test
    void getGivesStonesToAdminsOnly() {
        console.run("as op qh get");
        console.run("as op qh get normal");
        console.run("as op qh get luck 5");
        // Three commands give two replies, so the bare qh get prints nothing.
        assertEquals("[op] " + plugin.get(6) + "\n[op] " + plugin.get(6) + "\n", said());
        List<ItemStack> items = console.server.player("op").getInventory().items;
        assertEquals(plugin.normalItem.toString(), items.get(0).toString());
        assertEquals(5, items.get(1).getAmount());
        assertEquals(plugin.luckItem.getItemMeta(), items.get(1).getItemMeta());
        // Called directly because through the console a false return shows only as the usage line.
        assertFalse(plugin.onCommand(console.server.player("bob"), new Command("qh"), "qh", new String[] {"get", "normal"}));
    }

    @Test
    void reloadAppliesEditedConfig() throws Exception {
        edit("强化石已放入背包", "新消息");
        assertEquals("[op] " + plugin.get(7) + "\n", said());
        console.run("as op qh get normal");
        assertEquals("[op] §a新消息\n", said());
    }

    @Test
    void configuredBlockDropsItsStone() {
        // With nextInt at 9, block 16 drops the normal stone; the last test shows that 10 drops
        // nothing.
        roll(9);
        console.run("break op 16");
        assertEquals("[op] " + plugin.get(8).replace("{0}", plugin.normalItem.getItemMeta().getDisplayName())
                + "\ndrop " + plugin.normalItem + "\n", said());
    }

    @Test
    void furnaceUpgradesItemOneLevel() {
        // A roll of 0 succeeds: the stone is used up and the sword returns one level higher with
        // three lore lines.
        List<ItemStack> items = upgrade("op", 0, "normal", 0);
        assertEquals("[op] " + plugin.get(9) + "\n[op] sound ANVIL_USE\n", said());
        assertEquals(1, items.size());
        assertEquals(1, items.get(0).getEnchantmentLevel(SWORD));
        assertEquals(Arrays.asList(plugin.get(13), plugin.get(14).replace("{0}", "1"), "§e" + plugin.style(1)),
                items.get(0).getItemMeta().getLore());
    }

    @Test
    void hopperFedFurnaceUpgradesWithoutMessages() {
        assertEquals(7, upgrade("hopper", 6, "vip", 0, "hopper").get(0).getEnchantmentLevel(SWORD));
        assertEquals("", said());
    }

    @Test
    void failedUpgradeLosesOneLevelAndDestroysHighItemsUnlessSafe() {
        // A roll of 99 fails: level 1 falls to 0, level 0 stays 0 with fresh lore, level 8 with a
        // normal stone is destroyed, and a safe stone leaves level 7.
        assertEquals(0, upgrade("low", 1, "normal", 99).get(0).getEnchantmentLevel(SWORD));
        assertEquals(Arrays.asList(plugin.get(13), plugin.get(14).replace("{0}", "0"), "§e" + plugin.style(0)),
                upgrade("new", 0, "normal", 99).get(0).getItemMeta().getLore());
        assertTrue(upgrade("plain", 8, "normal", 99).isEmpty());
        assertEquals(7, upgrade("safe", 8, "safe", 99).get(0).getEnchantmentLevel(SWORD));
        // upgrade cleared the buffer, so only the safe run is read; startsWith allows the lines
        // that follow, such as the broadcast copies sent to each online player.
        assertTrue(said().startsWith("[safe] " + plugin.get(10) + "\n[broadcast] "
                + plugin.get(12).replace("{0}", "safe").replace("{1}", "7") + "\n"));
    }

    @Test
    void furnaceDoesNotBurnForTopItemPlainFuelOrUnlistedItem() {
        // Level 10 is refused with get(11), so the sword and the stone both come back.
        assertEquals(2, upgrade("top", 10, "normal", 0).size());
        assertEquals("[top] " + plugin.get(11) + "\n", said());
        assertEquals(2, upgrade("hopper", 10, "normal", 0, "hopper").size());
        assertEquals("", said());
        console.run("give op 267");
        console.run("give op 388");
        // An emerald as fuel does not burn, and both stacks return in slot order.
        console.run("smelt op 0 1");
        assertEquals("[IRON_SWORD x1, EMERALD x1]", console.server.player("op").getInventory().items.toString());
        Block furnace = new Block(Material.FURNACE, null);
        furnace.getState().getInventory().items.addAll(Arrays.asList(new ItemStack(Material.EMERALD), plugin.normalItem));
        FurnaceBurnEvent burn = new FurnaceBurnEvent(furnace);
        console.server.getPluginManager().callEvent(burn);
        assertFalse(burn.isBurning());
    }

    @Test
    void styleAndLoreAtMiddleLevelAndTop() {
        // Five filled and five empty stars, ten in all.
        assertEquals("★★★★★☆☆☆☆☆", plugin.style(5));
        ItemStack item = new ItemStack(Material.BOW);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList("a", "b", "c"));
        item.setItemMeta(meta);
        assertEquals(plugin.get(14).replace("{0}", "5"), plugin.setLore(item, 5).get(1));
        // At 11 the level line gives way to get(15), and the stars are eleven, none empty.
        assertEquals(Arrays.asList(plugin.get(13), plugin.get(15), "§e★★★★★★★★★★★"), plugin.setLore(item, 11));
    }

    @Test
    void noDropWhenRollMissesBlockUnlistedOrDropOff() throws Exception {
        roll(10);
        console.run("break op 16");
        // Block 61 is FURNACE in the stub enum; it drops nothing even with a roll of 0.
        roll(0);
        console.run("break op 61");
        assertEquals("", said());
        edit("enable: true", "enable: false");
        said();
        console.run("break op 16");
        assertEquals("", said());
    }
}
