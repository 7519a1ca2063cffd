// Stand-in for FML's mod metadata: the fields a mod container fills in.
package cpw.mods.fml.common;

import java.util.List;

public class ModMetadata
{
    public String modId;
    public String name;
    public String version;
    public List<String> authorList;
    public String description;
    public String url;
    public String credits;
    public String parent;
}
