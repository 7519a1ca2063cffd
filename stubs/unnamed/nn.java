// Stand-in for the game's base entity class, under its obfuscated name.
package unnamed;

public class nn
{
}
