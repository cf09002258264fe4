// Stand-in for the Spigot server API: the console, named CONSOLE, allowed everything.
package org.bukkit.craftbukkit.v1_17_R1;

import org.bukkit.command.ConsoleCommandSender;

public final class CraftConsoleCommandSender implements ConsoleCommandSender {
    private final CraftServer server;

    CraftConsoleCommandSender(CraftServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        // Bukkit's console logs the bare message, without this "CONSOLE chat:" prefix.
        server.print(getName() + " chat: " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
