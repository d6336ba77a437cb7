/*
 * Three dialog callbacks with empty bodies, so a subclass can override only the ones it needs and
 * the rest do nothing.
 */
package cc.ralnenex.v3.model;

public class OnDialogClick {
    public  void OnConfirm()
    {
        //用户确定了
    }
    public  void OnNeutral()
    {
        //用户选择了忽略

    }
    public  void OnCancel(){
        //用户选择了取消
    }
}
