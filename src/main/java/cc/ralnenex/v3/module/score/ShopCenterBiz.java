package cc.ralnenex.v3.module.score;

import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONObject;

/**
 * Turns the shop page's WeChat pay info (JSON) into a pay request; null when it cannot be read.
 */
public class ShopCenterBiz {

    public static PayReq getPayReq(String payInfo) {
        try {
            JSONObject jsonObject = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = jsonObject.getString("appid");
            return req;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
