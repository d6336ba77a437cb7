package cc.ralnenex.sdk.pay.wechatpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat's answer to a pay request: paid only when WeChat reports ERR_OK.
 */
public class WeChatPayResult {
    private int errCode;

    public static WeChatPayResult transformat(BaseResp resp) {
        WeChatPayResult result = new WeChatPayResult();
        result.errCode = resp == null ? BaseResp.ErrCode.ERR_COMM : resp.errCode;
        return result;
    }

    public boolean isSuccess() {
        return errCode == BaseResp.ErrCode.ERR_OK;
    }
}
