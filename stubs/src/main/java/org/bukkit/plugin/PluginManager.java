// Stand-in for Bukkit's PluginManager: registered listeners get each event their @EventHandler methods take.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<String> enabledPlugins;

    public PluginManager(Set<String> enabledPlugins) {
        this.enabledPlugins = enabledPlugins;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public boolean isPluginEnabled(String name) {
        return enabledPlugins.contains(name);
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order, with no priority or ignoreCancelled
                // handling, and only public methods count.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
