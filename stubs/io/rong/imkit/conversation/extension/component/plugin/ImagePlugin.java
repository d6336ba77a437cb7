// Stand-in for the RongCloud IMKit SDK (not served): the picture sending plugin.
package io.rong.imkit.conversation.extension.component.plugin;

public class ImagePlugin implements IPluginModule {
}
