// Stand-in for the game's biped model, under its readable name. render ends with the headwear's
// render call, which is what the coremod's transformer looks for.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

import unnamed.bbj;

public class ModelBiped extends bbj
{
    public ModelRenderer bipedHeadwear = new ModelRenderer(this, 32, 0);

    public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
    {
        // The body turns with the head's yaw, given in degrees.
        this.e.g = f3 / (180F / (float)Math.PI);
        this.bipedHeadwear.render(f5);
    }
}
