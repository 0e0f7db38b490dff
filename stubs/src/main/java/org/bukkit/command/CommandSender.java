// 服务器 API 替身: 命令发送者; 控制台本身的消息直接打印
package org.bukkit.command;

public class CommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
