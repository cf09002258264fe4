// Stand-in for the Spigot server API: a command declared in a plugin's plugin.yml.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Hands the command to its executor; false when none is set or the executor says so. */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (executor == null) {
            return false;
        }
        return executor.onCommand(sender, this, commandLabel, args);
    }
}
