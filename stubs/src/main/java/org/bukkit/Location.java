// Stand-in: a position in a world.
package org.bukkit;

public class Location {
    private double x;
    private double y;
    private double z;

    /**
     * World is dropped, unlike Bukkit's Location.
     */
    public Location(World world, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }
}
