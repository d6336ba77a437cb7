/*
 * Presenter that decides which bike model a scanned string belongs to and turns address text into
 * colon form. The XC650, EF1 and R1 checks match regular expressions from BikeRegex, while the
 * others test fixed length, prefix and comma position. It can also ask the repository to validate
 * a code and report the outcome through CodeScanView.
 */
package cc.ralnenex.v3.activity.codescan;

import cc.ralnenex.config.BikeRegex;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.v3.activity.base.mvp.BasePresent;
import cc.ralnenex.v3.model.vo.QicycleXC650;
import cc.ralnenex.v3.repository.bike.BikeRepository;

class CodeScanPresent extends BasePresent<CodeScanView> {
    private BikeRepository mBikeRepository;

    CodeScanPresent(CodeScanView mView, BikeRepository mBikeRepository) {
        super(mView);
        this.mBikeRepository = mBikeRepository;
    }


    boolean isQiCYCLEXC650QrCode(String result) {
        return result.matches(BikeRegex.getInstance().getXC650().getExpression());
    }


    boolean isEFQrCode(String result) {
        return result.matches(BikeRegex.getInstance().getEF1().getExpression());
    }


    boolean isR1QrCode(String result) {
        return result.matches(BikeRegex.getInstance().getR1().getExpression());
    }

    boolean isEF2QrCode(String s) {
        // Each fixed-format check tests length before substring, so the indexes are always in
        // range; the 28-character form has a 4-digit prefix, a comma at index 15 and address text
        // from index 16.
        return s.length() == 28 && s.substring(0, 4).equals("1221") && s.substring(15, 16).equals(",");
    }

    boolean isEC1QrCode(String s) {
        if (s.length() == 28 && s.substring(0, 4).equals("1211") && s.substring(15, 16).equals(",")) {
            return true;
        }
        // The 15-character forms need either prefix "1011", or prefix "50132" with "11" at indexes
        // 7 and 8.
        if (s.length() == 15 && (s.substring(0, 4).equals("1011"))) {
            return true;
        }
        return s.length() == 15 && s.substring(0, 5).equals("50132") && s.substring(7, 9).equals("11");
    }

    boolean isT2QrCode(String s) {
        return s.length() == 28 && s.substring(0, 4).equals("1230") && s.substring(15, 16).equals(",");
    }


    boolean isEC2QrCode(String s) {
        if (s.length() == 28 && (s.substring(0, 4).equals("1216") || s.substring(0, 4).equals("1215"))
                && s.substring(15, 16).equals(",")) {
            return true;
        }
        return s.length() == 15 && s.substring(0, 5).equals("20122") && s.substring(7, 9).equals("11");
    }


    // 每两个字符一组，用冒号连接成蓝牙地址
    String StrToAdr(String result) {
        // Example: "A1B2C3" gives "A1:B2:C3"; an odd-length input drops its last character, and an
        // empty input gives "".
        String Adr = "";
        for (int i = 0; i < result.length() / 2; i++) {
            Adr = Adr + result.substring(i * 2, i * 2 + 2) + ((i == result.length() / 2 - 1) ? "" : ":");
        }
        return Adr;
    }

    void checkQiCYCLEXC650(String result) {
        // Bound to the presenter lifecycle; an error is turned into a message and reported as an
        // invalid result with null data.
        mBikeRepository.checkQrCode(result).compose(this.bindToLifecycle()).compose(RxHelper.io2ui())
                .subscribe((QicycleXC650 data) -> {
                    getView().onCheckQcodeResult(true, data, null);
                }, e -> {
                    getView().onCheckQcodeResult(false, null, ThrowableUtil.parseThrowableMessage(e));
                });
    }
}
