// Stand-in: what the server keeps of a player between visits: name, UUID, op and permissions.
package standin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class StandInOfflinePlayer implements OfflinePlayer {
    private final StandInServer server;
    private final String name;
    private final UUID id;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;

    public StandInOfflinePlayer(StandInServer server, String name, UUID id) {
        this.server = server;
        this.name = name;
        this.id = id;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean hasPlayedBefore() {
        return server.isKnown(id);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        // Only sets this field, whereas Bukkit's setOp also updates the server's op list.
        op = value;
    }
}
