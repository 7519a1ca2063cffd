/*
 * Draws a backpack on players, caching one ModelBackpack per biped model in a static map.
 * renderBackpack looks up or creates the instance for the biped. render then asks BackpackChecker
 * for a type, binds the matching texture, copies the biped's body rotation onto the backpack body
 * and draws it inside a pushed matrix.
 */
package brad16840.backpackrenderer;

import brad16840.backpacks.BackpackChecker;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.WeakHashMap;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

import unnamed.bbj;
import unnamed.bbo;
import unnamed.bcu;
import unnamed.bgl;
import unnamed.bjo;
import unnamed.uf;

@SideOnly(Side.CLIENT)
public class ModelBackpack extends bbo
{
	public bcu backpackBody;
    public bcu backpackPouch1;
    public bcu backpackPouch2;
    public bcu backpackClasp;
    public bcu backpackHood;
    
    public bbj biped;
    
    /**
     * The static block below fills only entries 0 to 16, and render indexes this array directly
     * with the type from BackpackChecker.
     */
    public static bjo[] textures = new bjo[717];
    
    static
    {
    	for(int i=0; i<17; i++)
    		textures[i] = new bjo("backpacks", "textures/models/backpack-"+i+".png");
    }
    
    /**
     * Weak keys let an entry drop once its biped model is no longer referenced elsewhere.
     */
    public static WeakHashMap<bbj,ModelBackpack> instances = new WeakHashMap<bbj,ModelBackpack>();
    
    // One backpack model is kept per biped model
    public static void renderBackpack(ModelBiped biped, Entity entity, float scale)
    {
    	// Entities that are not uf get no backpack and no cached model.
    	if(!(entity instanceof uf))
    		return;
    	if(!instances.containsKey(biped))
    		instances.put(biped, new ModelBackpack(biped));
    	instances.get(biped).render((uf)entity, scale);
    }
    
    
    private void setRotation(bcu model, float x, float y, float z)
    {
        model.f = x;
        model.g = y;
        model.h = z;
    }
    
    public ModelBackpack(bbj biped)
    {
        this.biped=biped;
        // Texture size
        this.t = 64;
        this.u = 32;
        
        // Backpack Body
        this.backpackBody = new bcu(this,18,0);
        this.backpackBody.a(-3.0F, -5.0F, 4.0F, 6, 9,  2);
        this.backpackBody.a(0.0F, 6.0F, -2.0F);
        setRotation(backpackBody, 0F, 0F, 0F);
        
        // Backpack Pouch 1 (Top)
        this.backpackPouch1 = new bcu(this, 0, 12);
        backpackPouch1.a(-2.5F, -0.25F, 4.75F, 5, 4, 2);
        
        
        // Backpack Pouch 2 (Bottom)
        this.backpackPouch2 = new bcu(this, 0, 21);
        this.backpackPouch2.a(-2.0F, 0.5F, 5.5F, 4, 3, 2);
        
        // Backpack Clasp
        this.backpackClasp = new bcu(this, 0, 0);
        this.backpackClasp.a(-0.5F, -2.75F, 6.0F, 1, 1, 1);
        
        this.backpackHood = new bcu(this, 0, 5);
        this.backpackHood.a(-2.5F, -4.25F, 5.75F,5, 3,  1);
        
        // Adding Children
        this.backpackBody.a(backpackClasp);
        this.backpackBody.a(backpackHood);
        this.backpackBody.a(backpackPouch1);
        this.backpackBody.a(backpackPouch2);
    }
	
	public void render(uf entity, float scale)
	{
		int type = BackpackChecker.getBackpackType(entity);
		// A type of -1 means there is nothing to draw, so this returns before any texture is bound
		// or matrix pushed.
		if(type == -1)
			return;
		bgl.a.e.a(textures[type]);
		// The rotation is copied before drawing so the body matches the biped's current pose.
		this.setRotationAngles();
		// This push and the matching pop keep the translation below from shifting anything drawn
		// after the backpack.
		GL11.glPushMatrix();
		// The offset depends on biped.n and on whether entity.o(2) is non-null. When both are
		// false, the backpack is drawn with no extra translation.
		if(this.biped.n)
		{
			if(entity.o(2)!=null)
				GL11.glTranslatef(0, 0, 0.274F);
			else
				GL11.glTranslatef(0, 0.04F, 0.2F);
		}
		else
		{
			if(entity.o(2)!=null)
				GL11.glTranslatef(0, 0, 0.074F);
		}
        this.backpackBody.a(scale);
        GL11.glPopMatrix();
	}
	
	public void setRotationAngles()
	{
		// Follows the rotation of the biped's body
		this.backpackBody.f = biped.e.f;
		this.backpackBody.g = biped.e.g;
		this.backpackBody.h = biped.e.h;
	}
	
}
