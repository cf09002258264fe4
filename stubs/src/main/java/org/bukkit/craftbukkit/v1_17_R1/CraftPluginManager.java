// Stand-in for the Spigot server API: remembers @EventHandler methods and calls them for events.
package org.bukkit.craftbukkit.v1_17_R1;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class CraftPluginManager implements PluginManager {
    private record Handler(Listener listener, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    CraftPluginManager() {
    }

    /** Remembers each public @EventHandler method with one parameter, in method-name order. */
    @Override
    public synchronized void registerEvents(Listener listener, Plugin plugin) {
        if (listener == null || plugin == null) {
            throw new IllegalArgumentException("listener and plugin cannot be null");
        }
        // getMethods finds only public methods; Bukkit also registers non-public handlers declared
        // on the listener's class.
        Method[] methods = listener.getClass().getMethods();
        // Handlers run in method-name order; the priority and ignoreCancelled settings of
        // EventHandler are not read, while Bukkit orders handlers by priority.
        Arrays.sort(methods, Comparator.comparing(Method::getName).thenComparing(Method::toGenericString));
        for (Method method : methods) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method));
            }
        }
    }

    /** Calls each registered method whose parameter type accepts the event, in registration order. */
    @Override
    public void callEvent(Event event) {
        List<Handler> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(handlers);
        }
        for (Handler handler : snapshot) {
            if (!handler.method().getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace(System.err);
            } catch (IllegalAccessException e) {
                e.printStackTrace(System.err);
            }
        }
    }
}
