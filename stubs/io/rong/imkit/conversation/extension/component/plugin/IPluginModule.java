// Stand-in for the RongCloud IMKit SDK (not served): an input bar plugin.
package io.rong.imkit.conversation.extension.component.plugin;

public interface IPluginModule {
}
