// 服务器 API 替身: 服务器, 保存玩家、配方与事件监听
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    public final List<FurnaceRecipe> recipes = new ArrayList<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public boolean addRecipe(FurnaceRecipe recipe) {
        return recipes.add(recipe);
    }

    public int broadcastMessage(String message) {//控制台打印一次, 再发给每个玩家
        System.out.println("[broadcast] " + message);
        for (Player p : players.values())
            p.sendMessage(message);
        return players.size();
    }

    /**
     * Bukkit's getPlayer gives null for an offline name instead of creating a player.
     */
    public Player player(String name) {//按名字取玩家, 没有则让其上线, 每人站在不同坐标
        Player p = players.get(name);
        if (p == null)
            players.put(name, p = new Player(name, new Location(world, players.size(), 64, 0)));
        return p;
    }
}
