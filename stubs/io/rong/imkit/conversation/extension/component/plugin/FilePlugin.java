// Stand-in for the RongCloud IMKit SDK (not served): the file sending plugin.
package io.rong.imkit.conversation.extension.component.plugin;

public class FilePlugin implements IPluginModule {
}
