// 替身服务器的控制台: 载入插件 jar, 再把标准输入的每一行当作服务器上发生的事
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
    public final Server server = new Server();
    private final CommandSender sender = new CommandSender();
    private ConfigurationSection description;
    private JavaPlugin plugin;

    // 读 plugin.yml, 创建主类, 交给它服务器、jar 文件与名字, 再调用 onLoad 与 onEnable
    public JavaPlugin load(ClassLoader loader, File file) throws Exception {
        description = new ConfigurationSection(new Yaml().<Map<?, ?>>load(loader.getResourceAsStream("plugin.yml")));
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, file, description.getString("name"));
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "op":
                    server.player(w[1]).op = true;
                    break;
                case "as":
                    command(server.player(w[1]), Arrays.copyOfRange(w, 2, w.length));
                    break;
                case "give":
                    ItemStack item = new ItemStack(Integer.parseInt(w[2]));
                    item.setAmount(w.length > 3 ? Integer.parseInt(w[3]) : 1);
                    server.player(w[1]).getInventory().addItem(item);
                    break;
                case "inv":
                    List<ItemStack> items = server.player(w[1]).getInventory().items;
                    for (int i = 0; i < items.size(); i++)
                        System.out.println(i + ": " + items.get(i));
                    break;
                case "break":
                    Player p = server.player(w[1]);
                    Block block = new Block(Material.getMaterial(Integer.parseInt(w[2])), p.getLocation());
                    server.getPluginManager().callEvent(new BlockBreakEvent(block, p));
                    break;
                case "smelt":
                    smelt(server.player(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), w.length > 4);
                    break;
                default:
                    command(sender, w);
            }
        } catch (Exception e) {//与服务器一样, 出错只打印
            e.printStackTrace();
        }
    }

    // 命令返回 false 时, 像服务器一样把 plugin.yml 中的用法发给发送者
    private void command(CommandSender s, String[] w) {
        // The usage is sent as written when onCommand returns false; Bukkit first replaces
        // <command> with the label.
        String usage = description.getString("commands." + w[0] + ".usage");
        if (usage == null)
            System.out.println("未知命令: " + w[0]);
        else if (!plugin.onCommand(s, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length)))
            s.sendMessage(usage);
    }

    // 两格各取一个放进玩家脚下的熔炉; 插件添加的配方接受该物品时才触发燃烧, 燃烧后燃料用尽, 熔炼结果回到物品栏
    // hopper 为真时由漏斗送入, 无人查看熔炉
    private void smelt(Player p, int itemSlot, int fuelSlot, boolean hopper) {
        List<ItemStack> items = p.getInventory().items;
        ItemStack item = one(items.get(itemSlot)), fuel = one(items.get(fuelSlot));
        items.removeIf(s -> s.getAmount() < 1);
        Block block = new Block(Material.FURNACE, p.getLocation());
        Inventory furnace = block.getState().getInventory();
        furnace.items.addAll(Arrays.asList(item, fuel));
        if (!hopper)
            furnace.getViewers().add(p);
        FurnaceRecipe recipe = null;
        for (FurnaceRecipe r : server.recipes)
            if (r.getInput() == item.getType())
                recipe = r;
        FurnaceBurnEvent burn = new FurnaceBurnEvent(block);
        if (recipe != null)
            server.getPluginManager().callEvent(burn);
        if (!burn.isBurning()) {
            p.getInventory().addItem(item);
            p.getInventory().addItem(fuel);
            return;
        }
        FurnaceSmeltEvent smelt = new FurnaceSmeltEvent(block, item, recipe.getResult());
        server.getPluginManager().callEvent(smelt);
        ItemStack result = smelt.getResult();
        if (result != null && result.getType() != Material.AIR)
            p.getInventory().addItem(result);
    }

    private static ItemStack one(ItemStack stack) {
        ItemStack one = stack.clone();
        one.setAmount(1);
        stack.setAmount(stack.getAmount() - 1);
        return one;
    }

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]);
        Console console = new Console();
        console.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Console.class.getClassLoader()), jar);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
            console.run(line);
    }
}
