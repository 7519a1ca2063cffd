// Stand-in for FML's event bus: post calls each registered object's @SubscribeEvent methods whose
// parameter takes the event.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
    private List<Object> listeners = new ArrayList<Object>();

    public void register(Object listener)
    {
        listeners.add(listener);
    }

    public void post(Object event)
    {
        // Any object counts as an event here; FML's register rejects parameters that aren't Event
        // subclasses.
        for (Object listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event))
                    try
                    {
                        method.invoke(listener, event);
                    }
                    catch (ReflectiveOperationException e)
                    {
                        throw new RuntimeException(e);
                    }
    }
}
