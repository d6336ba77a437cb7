/*
 * Builds the chat input's plugin list: it takes the default list for the conversation type and
 * target, removes the file and image plugins, and returns the rest in their original order.
 */
package cc.ralnenex.v3.carcondition;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

/**
 * 自定义扩展插件
 */
public class MyExtensionConfig extends DefaultExtensionConfig {

    /**
     * 移除文件和图片插件
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
        // ListIterator.remove drops entries during the walk without a
        // ConcurrentModificationException; the list from the base class must be modifiable for
        // this to work.
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        while (iterator.hasNext()) {
            IPluginModule module = iterator.next();
            if (module instanceof FilePlugin) {
                iterator.remove();
            }
            if (module instanceof ImagePlugin) {
                iterator.remove();
            }
        }
        return pluginModules;
    }
}
