// Stand-in for the parent mod's BackpackChecker, which knows who carries which backpack: update
// looks through a player's carried items for a Backpack and keeps its type (-1 for none), and
// counts in checks how often each player was looked at.
package brad16840.backpacks;

import java.util.WeakHashMap;

import unnamed.uf;

public class BackpackChecker
{
    public static boolean serverCheckingBackpacks = false;
    public static WeakHashMap<uf, Integer> checks = new WeakHashMap<uf, Integer>();
    private static WeakHashMap<uf, Integer> types = new WeakHashMap<uf, Integer>();

    public static void update(uf player)
    {
        checks.merge(player, 1, Integer::sum);
        types.put(player, -1);
        for (Object item : player.items)
            if (item instanceof Backpack)
                types.put(player, ((Backpack)item).type);
    }

    public static int getBackpackType(uf player)
    {
        return types.getOrDefault(player, -1);
    }

    public static class Backpack
    {
        public int type;

        public Backpack(int type)
        {
            this.type = type;
        }
    }
}
