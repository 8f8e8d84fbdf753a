// Stand-in: the server console; what it is sent goes to the log.
package standin;

import org.bukkit.command.ConsoleCommandSender;

public class StandInConsoleSender implements ConsoleCommandSender {
    private final StandInServer server;

    StandInConsoleSender(StandInServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.getLogger().info(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
