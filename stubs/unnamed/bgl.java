// Stand-in for the game's client, under its obfuscated name: a is the running client, e its
// texture manager, which records in bound each texture that a(location) binds.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class bgl
{
    public static bgl a = new bgl();

    public TextureManager e = new TextureManager();

    public static class TextureManager
    {
        public List<String> bound = new ArrayList<String>();

        public void a(bjo location)
        {
            bound.add(location.toString());
        }
    }
}
