// 服务器 API 替身: 插件主类的父类; 数据文件夹为插件 jar 旁的 <名字>/
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File file;
    private String name;
    private FileConfiguration config;

    public final void init(Server server, File file, String name) {//由服务器在 onLoad 之前调用
        this.server = server;
        this.file = file;
        this.name = name;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    private File configFile() {
        return new File(new File(file.getParentFile(), name), "config.yml");
    }

    public void saveDefaultConfig() {//文件不存在时从插件中复制 config.yml
        File out = configFile();
        if (out.exists())
            return;
        out.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, out.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    /**
     * Unlike Bukkit's, sets no defaults from the jar's config.yml.
     */
    public void reloadConfig() {//读入新的配置对象, getConfig 此后返回它
        config = new FileConfiguration();
        try {
            config.load(configFile().getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
