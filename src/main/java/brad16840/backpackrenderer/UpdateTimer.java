/*
 * Counts player ticks per player in a weak map and calls BackpackChecker.update once every
 * tickCount ticks. On the client, players of type bey are skipped.
 */
package brad16840.backpackrenderer;

import brad16840.backpacks.BackpackChecker;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;

import java.util.EnumSet;
import java.util.WeakHashMap;

import unnamed.bey;
import unnamed.uf;

/*
 * Runs the backpack check for each player once every tickCount player ticks.
 * Other players are skipped on the client side.
 */
public class UpdateTimer implements ITickHandler {

	private EnumSet tickTypes = EnumSet.of(TickType.PLAYER);
	private WeakHashMap<uf,Integer> tickNumbers = new WeakHashMap<uf,Integer>();
	public static int tickCount = 7; 

	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData) {}

	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData) {
		uf player = (uf)tickData[0];
		if(FMLCommonHandler.instance().getEffectiveSide()==Side.CLIENT&&player instanceof bey)
			return;
		// A player not yet in the map starts at tickCount, so the first tick runs the check at
		// once. With tickCount 7, the stored count then goes 0 to 6, and the seventh later tick
		// reaches 7 and runs the check again.
		Integer count = tickNumbers.get(player);
		if(count==null)
			count = tickCount;
		else
			count++;
		if(count >= tickCount)
		{
			count=0;
			BackpackChecker.update(player);
		}
		tickNumbers.put(player, count);
	}

	@Override
	public EnumSet<TickType> ticks() {
		return tickTypes;
	}

	@Override
	public String getLabel() {
		return "BackpackUpdateTimer";
	}

}
