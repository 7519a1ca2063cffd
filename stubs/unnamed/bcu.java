// Stand-in for the game's model part, under its obfuscated name. Nothing is rasterised: a(scale)
// draws by recording, in drawn, the part (by its texture offset), its rotation f, g, h and the GL
// modelview offset in force, then draws its children.
package unnamed;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class bcu
{
    public static List<String> drawn = new ArrayList<String>();
    private static FloatBuffer matrix = BufferUtils.createFloatBuffer(16);

    public float f;
    public float g;
    public float h;
    private int textureX;
    private int textureY;
    private List<bcu> children = new ArrayList<bcu>();

    public bcu(bbo model, int textureX, int textureY)
    {
        this.textureX = textureX;
        this.textureY = textureY;
    }

    // Adds a box; the record of a draw doesn't show its size.
    public void a(float x, float y, float z, int width, int height, int depth)
    {
    }

    // Sets the rotation point; the record of a draw doesn't show it.
    public void a(float x, float y, float z)
    {
    }

    public void a(bcu child)
    {
        children.add(child);
    }

    public void a(float scale)
    {
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrix);
        drawn.add(String.format("part %d,%d rotation (%.2f, %.2f, %.2f) offset (%.3f, %.3f, %.3f)",
                                textureX, textureY, f, g, h, matrix.get(12), matrix.get(13), matrix.get(14)));
        // Unlike the game's part, no translation or rotation is applied before the children, so
        // they record the parent's offset.
        for (bcu child : children)
            child.a(scale);
    }
}
