// Stand-in for the game's model part, under its readable name.
package net.minecraft.client.model;

import unnamed.bbo;
import unnamed.bcu;

public class ModelRenderer extends bcu
{
    public ModelRenderer(bbo model, int textureX, int textureY)
    {
        super(model, textureX, textureY);
    }

    public void render(float scale)
    {
        a(scale);
    }
}
