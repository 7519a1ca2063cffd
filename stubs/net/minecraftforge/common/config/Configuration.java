// Stand-in for Forge's configuration file: load reads it as java.util.Properties, with keys
// "category.key"; save writes each property asked for since, under its comment.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class Configuration
{
    private File file;
    private Properties loaded = new Properties();
    private Map<String, Property> properties = new LinkedHashMap<String, Property>();

    public Configuration(File file)
    {
        this.file = file;
    }

    public void load()
    {
        if (file.exists())
            try (Reader in = new FileReader(file))
            {
                loaded.load(in);
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
    }

    public Property get(String category, String key, int defaultValue, String comment)
    {
        String name = category + "." + key;
        Property property = new Property(loaded.getProperty(name, Integer.toString(defaultValue)), comment);
        properties.put(name, property);
        return property;
    }

    public void save()
    {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file))
        {
            // Writes plain category.key=value lines, whereas Forge nests each category in braces
            // and prefixes each value with a type letter, as I:key=value.
            for (Map.Entry<String, Property> entry : properties.entrySet())
                out.println("# " + entry.getValue().comment + "\n" + entry.getKey() + "=" + entry.getValue().value);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
