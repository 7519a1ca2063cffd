// Stand-in for the game's model base class, under its obfuscated name: t and u are the texture's
// width and height.
package unnamed;

public class bbo
{
    public int t = 64;
    public int u = 32;
}
