// Stand-in for the game's resource location, under its obfuscated name: a domain and a path.
package unnamed;

public class bjo
{
    private String domain;
    private String path;

    public bjo(String domain, String path)
    {
        this.domain = domain;
        this.path = path;
    }

    @Override
    public String toString()
    {
        return domain + ":" + path;
    }
}
