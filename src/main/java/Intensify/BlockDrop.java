/*
 * Listens for block breaks and, when drop.enable is set, may drop one of the plugin's four
 * upgrade-stone items at the broken block. Each entry of the plugin's BlockId list is a
 * space-separated string of block id, stone type and percent chance. The first entry whose id
 * matches the broken block is used, and a random 0 to 99 roll below its chance drops the stone and
 * tells the player through the plugin's message helpers.
 */
package Intensify;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockDrop implements Listener {

    private Intensify_2 plugin;

    public BlockDrop(Intensify_2 plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        if (!plugin.config.getBoolean("drop.enable"))//判断是否开启掉落功能
            return;//如果未开启则返回
        Block block = e.getBlock();//获取被破坏的方块
        Player p = e.getPlayer();//获取破坏的玩家
        int id = -1;//定义方块合法性判断条件
        // Only the first matching entry counts, so a later entry with the same block id is never
        // used.
        for (int index = 0; index < plugin.BlockId.size(); index++) {//以 方块id 空格 种类 空格 爆率 格式对配置进行分割
            int a = Integer.parseInt(plugin.BlockId.get(index).split(" ")[0]);//取出方块id
            if (a == block.getTypeId()) {//判断方块id是否为合法id(存在于List中)
                id = index;//合法则赋值为编号
                break;
            }
        }
        if (id != -1) {//判断是否为配置所定义的方块
            ItemStack item = null;
            // nextInt(100) yields 0 to 99, so a chance of 25 drops on 25 of the 100 values, and a
            // chance of 100 or more drops every time.
            int key = plugin.rm.nextInt(100);
            String type = plugin.BlockId.get(id).split(" ")[1].toLowerCase();
            int chance = Integer.parseInt(plugin.BlockId.get(id).split(" ")[2]);
            // A type other than these four names leaves item null, so nothing drops even when the
            // roll succeeds.
            switch (type) {//对强化石种类及其对应的爆率触发掉落
                case "normal":
                    item = plugin.normalItem;
                    break;
                case "luck":
                    item = plugin.luckItem;
                    break;
                case "safe":
                    item = plugin.safeItem;
                    break;
                case "vip":
                    item = plugin.vipItem;
                    break;
            }
            if (item != null && key < chance) {//是否触发掉落
                plugin.show(p, plugin.get(8).replace("{0}", item.getItemMeta().getDisplayName()));//告知玩家掉落物品
                block.getWorld().dropItem(block.getLocation(), item);//掉落物品
            }
        }
    }
}
