// Stand-in for the game's biped model, under its obfuscated name: e is the body, n is true while
// the entity sneaks.
package unnamed;

public class bbj extends bbo
{
    public bcu e = new bcu(this, 16, 16);
    public boolean n;
}
