// Stand-in for Forge's configuration property: its value as written in the file, and its comment.
package net.minecraftforge.common.config;

public class Property
{
    String value;
    String comment;

    Property(String value, String comment)
    {
        this.value = value;
        this.comment = comment;
    }

    public int getInt(int defaultValue)
    {
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }
}
