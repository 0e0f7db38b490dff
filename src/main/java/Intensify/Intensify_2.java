/*
 * Upgrades configured equipment in furnaces, using four stone items as fuel. onLoad reads the
 * config, and Initialize turns it into the stone items, a per-level chance table and the drop
 * list; onEnable registers the listeners and one furnace recipe per configured item id. When a
 * furnace starts burning, furnCheck accepts one such item with a stone as fuel and stores the
 * stone and viewing player under the furnace location. onFurnaceSmelt reads those maps, lets qh
 * raise or lower the item's enchantment level, sets the result and clears the entries. The qh
 * command hands out stones and reloads the config.
 */
package Intensify;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Furnace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Intensify_2 extends JavaPlugin implements Listener {

    public FileConfiguration config;//插件配置文件对象
    /**
     * Shared with BlockDrop for its drop rolls and used by Rdom for upgrade rolls.
     */
    public  Random rm = new Random();
    private String FilePath;//插件配置文件路径
    private String cg;//物品强化后样式
    private String sb;//物品强化后样式
    private int normalchance;//强化石爆率
    private int luckchance;//强化石爆率
    private int safechance;//强化石爆率
    private int vipchance;//强化石爆率
    public ItemStack normalItem;//强化石物品实例
    public ItemStack luckItem;//强化石物品实例
    public ItemStack safeItem;//强化石物品实例
    public ItemStack vipItem;//强化石物品实例
    /**
     * Entries stay as raw "id type chance" strings; BlockDrop splits them again on every break.
     */
    public List<String> BlockId = new ArrayList<>();//加载配置文件中可破坏掉落方块
    /**
     * Holds keys 0 to 10, filled by Initialize from the comma-separated chance.default value.
     */
    public HashMap<Integer, Integer> levelChance = new HashMap<>();//装备等级对应爆率
    /**
     * This map and the one below are written by furnCheck and read and cleared by onFurnaceSmelt,
     * both keyed by the furnace block location; the player value is null when nobody was viewing
     * the furnace.
     */
    public HashMap<Location, ItemStack> fuelItem = new HashMap<>();//加载使用强化石坐标
    public HashMap<Location, Player> player = new HashMap<>();//加载使用强化石player对象
    public Enchan enchan;

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);//注册Bukkit事件
        getServer().getPluginManager().registerEvents(new BlockDrop(this), this);//注册Bukkit事件
        for (String i : config.getConfigurationSection("id.items").getKeys(false)) {
            // The Material given to the constructor is replaced by setInput, so each recipe smelts
            // the item's material into the same material, which lets configured equipment be
            // smelted at all.
            FurnaceRecipe recipe = new FurnaceRecipe(new ItemStack(Material.getMaterial(Integer.parseInt(i))), Material.EMERALD);
            recipe.setInput(Material.getMaterial(Integer.parseInt(i)));
            getServer().addRecipe(recipe);
        }
        // furnCheck and qh look enchantments up through this object, so it has to be built before
        // any furnace event arrives.
        enchan = new Enchan();
    }

    @Override
    public void onLoad() {
        // Writes the bundled config.yml only if none exists, so the load below has a file to read.
        saveDefaultConfig();//保存默认配置文件
        config = getConfig();//加载配置文件对象
        // Points to a folder beside the plugin jar named after the plugin.
        FilePath = getFile().getParentFile().getAbsolutePath() + File.separator + this.getName() + File.separator;//获取配置文件夹地址
        // A load failure is only printed; Initialize then runs on whatever the config object
        // already holds.
        try {
            config.load(FilePath + "config.yml");//从插件目录加载配置文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
        Initialize();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get message 1 and nothing else.
        if (!(sender instanceof Player)) {// 判断对象是否为玩家
            sender.sendMessage(get(1));// 返回并发送玩家对话
            return true;
        }
        String cmd = command.getName();
        Player p = (Player) sender;
        if (cmd.equalsIgnoreCase("qh")) {
            // With no arguments everyone sees message 2, and holders of the Admin permission also
            // see messages 3 to 5.
            if (args.length == 0) {
                show(p, get(2));
                if (p.hasPermission(config.getString("Admin"))) {
                    show(p, get(3));
                    show(p, get(4));
                    show(p, get(5));
                }
                return true;
            } else if (p.hasPermission(config.getString("Admin"))) {
                if (args[0].equalsIgnoreCase("get")) {
                    // get needs a stone type, so one argument gives nothing. A third
                    // argument sets the amount; one that is not a number shows the usage.
                    if (args.length == 1) {
                        return true;
                    }
                    // The pattern allows one to nine digits, at most 999999999, so
                    // Integer.parseInt below cannot overflow.
                    if (args.length == 3 && !args[2].matches("\\d{1,9}")) {
                        return false;
                    }
                    if (args[1].equalsIgnoreCase("normal")) {
                        // A clone is handed out so that setting the amount leaves the template
                        // stone unchanged.
                        ItemStack is = normalItem.clone();
                        if (args.length == 3) {
                            is.setAmount(Integer.parseInt(args[2]));
                        }
                        p.getInventory().addItem(is);
                        show(p, get(6));
                        return true;
                    }
                    if (args[1].equalsIgnoreCase("luck")) {
                        ItemStack is = luckItem.clone();
                        if (args.length == 3) {
                            is.setAmount(Integer.parseInt(args[2]));
                        }
                        p.getInventory().addItem(is);
                        show(p, get(6));
                        return true;
                    }
                    if (args[1].equalsIgnoreCase("safe")) {
                        ItemStack is = safeItem.clone();
                        if (args.length == 3) {
                            is.setAmount(Integer.parseInt(args[2]));
                        }
                        p.getInventory().addItem(is);
                        show(p, get(6));
                        return true;
                    }
                    if (args[1].equalsIgnoreCase("vip")) {
                        ItemStack is = vipItem.clone();
                        if (args.length == 3) {
                            is.setAmount(Integer.parseInt(args[2]));
                        }
                        p.getInventory().addItem(is);
                        show(p, get(6));
                        return true;
                    }
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    reload();
                    show(p, get(7));
                    return true;
                }
            }
        }
        // Non-admins with arguments, unknown stone types and unknown subcommands all end here.
        return false;
    }

    public String get(int id) {
        // Reads the lang_<id> text and turns & colour codes into the section sign used for chat
        // colours.
        return config.getString("lang_" + id).replace("&", "§");
    }

    public void show(Player p, String msg) {
        if (p != null) {//漏斗送入的熔炉无人查看, 没有玩家可通知
            p.sendMessage(msg);//发送消息
        }
    }

    public boolean Rdom(int level, int chance) {//判断强化是否成功(计算爆率)
        // For example, a table value of 30 for the target level plus a stone chance of 10 succeeds
        // on 40 of the 100 possible rolls.
        int get = levelChance.get(level);//从爆率表中获取天生爆率
        get += chance;//设置计算后爆率
        if (rm.nextInt(100) < get)//0-99内随机数判断是否小于爆率，小于则成功否则失败，天生爆率越大数字越大触发几率越大
            return true;
        else
            return false;
    }

    public void reload() {
        reloadConfig();
        config = getConfig();//reloadConfig 读入的是新的配置对象
        // Both collections are cleared first because Initialize only adds to them.
        BlockId.clear();
        levelChance.clear();
        Initialize();
    }

    public void Initialize() {//处理配置文件原始数据使其更适合程序直接调用
        normalItem = config.getItemStack("items.main_normal");//在配置文件中读取强化石配置生成ItemStack对象
        luckItem = config.getItemStack("items.main_luck");//在配置文件中读取强化石配置生成ItemStack对象
        safeItem = config.getItemStack("items.main_safe");//在配置文件中读取强化石配置生成ItemStack对象
        vipItem = config.getItemStack("items.main_vip");//在配置文件中读取强化石配置生成ItemStack对象
        // Requires at least 11 comma-separated numbers in chance.default, one per level 0 to 10;
        // any beyond those are ignored.
        for (int i = 0; i < 11; i++) {// 加载配置文件中爆率数据
            int a = Integer.valueOf(config.getString("chance.default").split(",")[i]);
            levelChance.put(i, a);
        }
        for (String i : config.getStringList("drop.block")) {
            BlockId.add(i);
        }
        cg = config.getString("style.a");
        sb = config.getString("style.b");
        normalchance = config.getInt("chance.normal");
        luckchance = config.getInt("chance.luck");
        safechance = config.getInt("chance.safe");
        vipchance = config.getInt("chance.vip");
    }

    public List<String> getLore(ItemStack item) {//获取物品Lore
        return item.getItemMeta().getLore();
    }

    /**
     * The lore always has three lines: a header, the level text and the bar from style. An
     * existing lore has its first three lines overwritten, so it needs at least three lines.
     */
    public List<String> setLore(ItemStack item, int level) {//设置ItemStack新Lore
        List<String> lore = getLore(item);
        if (lore == null) {//判断是否为新成品
            lore = new ArrayList<>();
            lore.add(get(13));
            lore.add(get(14).replace("{0}", String.valueOf(level)));
            lore.add(config.getString("style.color").replace("&", "§") + style(level));
            return lore;
        } else {
            // Level 11 shows message 15 in place of the numbered level text.
            if (level != 11) {
                lore.set(0, get(13));
                lore.set(1, get(14).replace("{0}", String.valueOf(level)));
                lore.set(2, config.getString("style.color").replace("&", "§") + style(level));
            } else {
                lore.set(0, get(13));
                lore.set(1, get(15));
                lore.set(2, config.getString("style.color").replace("&", "§") + style(level));
            }
            return lore;
        }
    }

    /**
     * Builds a ten-mark bar of level copies of style.a followed by 10 - level copies of style.b,
     * so level 3 gives 3 and 7; level 11 gives eleven style.a marks and no style.b.
     */
    public String style(int level) {
        String str = "";
        int i;
        if (level != 11) {
            for (i = 0; i < level; i++) {
                str += cg;
            }
            for (i = 0; i < (10 - level); i++) {
                str += sb;
            }
        } else {
            for (i = 0; i < level; i++) {
                str += cg;
            }
        }
        return str;
    }

    /**
     * Receives the smelted item, whether the stone protects it, its material id and the stone's
     * bonus chance. It changes and returns the same item, except when it returns air;
     * onFurnaceSmelt uses the result as the furnace output.
     */
    public ItemStack qh(Location loc, ItemStack item, boolean safe, int id, int chance) {//进行强化等级计算并返回处理后ItemStack
        Player p = player.get(loc);//根据坐标获取到对应player对象
        // id.items maps the material id to an enchantment id, and that enchantment's level serves
        // as the upgrade level.
        Enchantment enchan = this.enchan.getEnchan(config.getInt("id.items." + id));
        // An absent enchantment reads as level 0, so a fresh item aims for level 1.
        int level = item.getEnchantmentLevel(enchan) + 1;//获取物品强化等级并+1
        //判断最高等级上限
        if (level == 11) {
            // Reached when the item is already at enchantment level 10; only the lore changes, to
            // the top-level text.
            setLore(item, level);
            ItemMeta im = item.getItemMeta();
            im.setLore(setLore(item, level));
            item.setItemMeta(im);//返回已达最高等级的物品
            return item;
        } else if (Rdom(level, chance)) {
            // On success the enchantment takes the new level, and control falls through to the
            // broadcast and lore update below.
            item.addUnsafeEnchantment(enchan, level);
            show(p, get(9));
        } else if (level == 0) {
            item.addUnsafeEnchantment(enchan, level);
            show(p, get(9));
            ItemMeta im = item.getItemMeta();
            im.setLore(setLore(item, level));
            item.setItemMeta(im);//返回强化成功了的物品
            return item;
        } else {
            show(p, get(10));//判断强化失败消息
            // A failure leaves one level below the current one, but not below 0. For example, an
            // item at 8 failing toward 9 ends at 7.
            level -= 2;//设置强化失败后扣除等级
            // 满足以下条件则强化失败物品消失
            if (level > 6 && !safe) {
                // A level above 6 after subtracting 2 means the item stood at 8 or higher; normal
                // and luck stones pass safe as false and lose it here.
                return new ItemStack(Material.AIR);
            }
            // Below 1 the level is 0, the enchantment is removed and the meta reset. The lore
            // below is then rebuilt on fresh meta.
            if (level < 1)//判断强化失败值
            {
                level = 0;
                item.removeEnchantment(enchan);
                item.setItemMeta(null);
            }else{
                item.addUnsafeEnchantment(enchan, level);//否则设置成强化失败后数值
            }
        }
        // This also broadcasts when a failed upgrade still leaves the item above 5, but only with a
        // player to name.
        if(level > 5 && p != null){//高等级事件 需要广播
            getServer().broadcastMessage(get(12).replace("{0}", p.getName()).replace("{1}", String.valueOf(level)));//消息进行切换并广播
        }
        ItemMeta im = item.getItemMeta();
        im.setLore(setLore(item, level));
        item.setItemMeta(im);//设置物品lore
        return item;//返回处理后的物品
    }

    public boolean furnCheck(Furnace furn) {
        boolean flag = false;
        Player p = null;
        if (furn.getInventory().getViewers().size() != 0) {
            // Only the first viewer is taken; with no viewer p stays null and show skips every
            // message.
            p = (Player) furn.getInventory().getViewers().get(0);
        }
        ItemStack smelt = furn.getInventory().getSmelting();
        ItemStack fuel = furn.getInventory().getFuel();
        // Items at level 10 are refused here, so they are not smelted as an upgrade.
        if (smelt.getEnchantmentLevel(enchan.getEnchan(config.getInt("id.items." + smelt.getTypeId()))) == 10){
            show(p, get(11));
            return false;
        } else if (fuel.hasItemMeta() && ((fuel.getItemMeta().equals(normalItem.getItemMeta())) ||
                (fuel.getItemMeta().equals(luckItem.getItemMeta())) ||
                (fuel.getItemMeta().equals(safeItem.getItemMeta())) ||
                (fuel.getItemMeta().equals(vipItem.getItemMeta())))) {
            for (String i : config.getConfigurationSection("id.items").getKeys(false)) {
                int a = Integer.parseInt(i);
                // Only a single configured item is accepted, so one stone upgrades one item.
                if (a == smelt.getTypeId() && smelt.getAmount() == 1){
                    flag = true;
                    break;
                }
            }
            if (flag) {
                // These entries let onFurnaceSmelt find the stone and the player later, because
                // the smelt event only gives the block location.
                player.put(furn.getBlock().getLocation(), p);
                fuelItem.put(furn.getBlock().getLocation(), fuel);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @EventHandler
    public void onFurnaceBurn(FurnaceBurnEvent e){
        if (furnCheck((Furnace) e.getBlock().getState())){
            e.setBurning(true);
            // Burn time is in ticks at 20 per second, so 3 * 20 * 4 = 240 ticks is 12 seconds.
            e.setBurnTime(3 * 20 * 4);
        }
    }

    @EventHandler
    public void onFurnaceSmelt(FurnaceSmeltEvent e) {
        Location loc = e.getBlock().getLocation();
        ItemStack source = e.getSource();
        ItemStack qh = null;
        // Only furnaces recorded by furnCheck have an entry; every other smelt keeps its normal
        // result.
        ItemStack fuel = fuelItem.get(loc);
        if (fuel != null && fuel.hasItemMeta()) {
            if (fuel.getItemMeta().equals(normalItem.getItemMeta())) {
                // Normal and luck stones call qh with safe as false and safe and vip stones with
                // true, each with its own configured bonus chance.
                qh = qh(loc, source, false, source.getTypeId(), normalchance);
            }
            if (fuel.getItemMeta().equals(luckItem.getItemMeta())) {
                qh = qh(loc, source, false, source.getTypeId(), luckchance);
            }
            if (fuel.getItemMeta().equals(safeItem.getItemMeta())) {
                qh = qh(loc, source, true, source.getTypeId(), safechance);
            }
            if (fuel.getItemMeta().equals(vipItem.getItemMeta())) {
                qh = qh(loc, source, true, source.getTypeId(), vipchance);
            }
            e.setResult(qh);
            if (qh != null) {
                // Entries are removed only after qh produced a result, so each stored stone serves
                // one smelt.
                fuelItem.remove(loc);
                Player p = player.get(loc);
                player.remove(loc);
                if (p != null) {
                    p.playSound(p.getLocation(), Sound.ANVIL_USE, 1f, 1f);
                }
            }
        }
    }
}
